/*
 * Drives a student identity-verification form. The user picks a school, enters a name and student
 * number, and walks a four-level dialog of department, major, enrolment year and class, where each
 * level's list is fetched from the server using the parent choice. The current selections live in
 * presenter fields that are written by the dialog callbacks, the dismiss handler and the
 * single-field setters. hideProgress validates the form and calls setEnabled(true), which fetches
 * or reuses the student record for the school and number. verifyAuthInfo then compares every field
 * with that record and sends the edit request only when all of them match and submission was asked
 * for.
 */
package com.velrania.user.auth.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.linkage_data_selecte.LinkageDataDialog;
import com.dorvabex.weight.linkage_data_selecte.LinkageListener;
import com.dorvabex.weight.linkage_data_selecte.LinkageListener.DataCallback;
import com.velrania.user.R;
import com.velrania.user.auth.api.AuthEditRequest;
import com.velrania.user.auth.api.AuthStudentApi;
import com.velrania.user.auth.api.ChildListApi;
import com.velrania.user.auth.api.ParentIdNameApi;
import com.velrania.user.auth.api.RegionListRequest;
import com.velrania.user.auth.api.SchoolYearIdNameApi;
import com.velrania.user.auth.contract.AreaSelectView;
import com.velrania.user.auth.contract.StudentInfoView;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.auth.entity.AuthEditResultBean;
import com.velrania.user.module.auth.entity.AuthStudentBean;
import com.velrania.user.module.auth.view.AuthErrorDialog;
import com.velrania.user.module.common.ui.SchoolListActivity;

import java.util.List;

import okhttp3.Call;

public class AuthInfoPresenterImpl extends ActivityPresenter<StudentInfoView> implements AreaSelectView {
    /**
     * 院系、专业、入学年份、班级联动选择弹框
     */
    private LinkageDataDialog linkageDialog;
    /**
     * Labels for the dialog's four levels in level order. The showLevel calls below open index 0
     * once a school exists, 1 after a department, 2 after a major and 3 after a year.
     */
    private String[] fieldLabels={"院系","专业","入学年份","班级"};
    /**
     * Current selections, shared by the dialog callbacks, the dismiss handler, the setters,
     * validation, verification and the list loaders.
     */
    private Id8NameVO department;
    private Id8NameVO major;
    private Id8NameVO year;
    /**
     * Written only by setSelected. It gates the first-level list, the department level and the
     * student lookup.
     */
    private Id8NameVO school;
    private Id8NameVO schoolClass;
    /**
     * Record returned for lastSchoolId and lastStudentNum. It stays null until a lookup succeeds
     * and is reset to null on a failed one, which forces the next setEnabled to ask again.
     */
    private AuthStudentBean authStudent;
    /**
     * Key of the last lookup. It is compared only when authStudent is non-null, and that can
     * happen only after these fields were assigned, so they are never read while null.
     */
    private String lastSchoolId;
    private String lastStudentNum;
    /**
     * Created on the first click and reused after that.
     */
    private AuthErrorDialog errorDialog;

    public AuthInfoPresenterImpl(Activity activity, StudentInfoView baseView) {
        super(activity, baseView);
        linkageDialog = new LinkageDataDialog(activity);
        // Each level selection stores the chosen item and then requests the next level's list. The
        // chain runs school id to departments, department to majors, major to years, and major
        // plus year to classes.
        linkageDialog.init(activity, fieldLabels, new LinkageListener() {
            @Override
            public void onLoadFirstLevel(DataCallback<Id8NameVO> dataCallback) {
                // If no school is chosen, setStreetList sends nothing and this dataCallback is
                // never answered.
                setStreetList(dataCallback);
            }

            @Override
            public void onFirstLevelSelected(Id8NameVO provinceSelected, DataCallback<Id8NameVO> dataCallback) {
                department=provinceSelected;
                setCityList(dataCallback);
            }

            @Override
            public void onThirdLevelSelected(Id8NameVO provinceSelected, DataCallback<Id8NameVO> dataCallback) {
                year=provinceSelected;
                setDistrictList(dataCallback);
            }

            @Override
            public void onSecondLevelSelected(Id8NameVO provinceSelected, DataCallback<Id8NameVO> dataCallback) {
                major = provinceSelected;
                setProvinceList(dataCallback);
            }
        });
        // On close, the dialog's four selections replace the fields, nulls included. A level left
        // empty in the dialog therefore also clears the field and its view slot.
        linkageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                department=linkageDialog.getFirstSelected();
                if (department!=null) {
                    baseView.setDepartmentData(department);
                }else{
                    baseView.setDepartmentData(null);
                }

                major=linkageDialog.getSecondSelected();
                if (major!=null) {
                   baseView.setMajorData(major);
                }else{
                    baseView.setMajorData(null);
                }

                year=linkageDialog.getThirdSelected();
                if (year!=null) {
                    baseView.setYearData(year);
                }else{
                    baseView.setYearData(null);
                }

                schoolClass=linkageDialog.getFourthSelected();
                if (schoolClass!=null) {
                    baseView.setClassData(schoolClass);
                }else{
                    baseView.setClassData(null);
                }

                // False means this only refreshes the mismatch message against the cached record.
                // It never submits and never starts a lookup.
                verifyAuthInfo(false);
            }
        });
    }

    @Override
    public void showProgress() {
        // The enrolment-year level is opened only once a major exists, because its list is loaded
        // by major id.
        if (major != null) {
            linkageDialog.showLevel(2);
        } else {
            baseView.toast(R.string.please_choose_school_department_and_specialty_first);
        }
    }

    @Override
    public void hideProgress() {
        // Submission entry point. The checks run in a fixed order and only the first missing field
        // is reported. For example, with a name and school filled but no department, only the
        // department prompt appears and nothing is sent.
        String studentName = baseView.getStudentName();
        String schoolId = school != null ? school.getId() : "";
        String departmentId = department != null ? department.getId() : "";
        String majorId = major != null ? major.getId() : "";
        String yearId = year != null ? year.getId() : "";
        String classId =  schoolClass != null ? schoolClass.getId() : "";
        String studentNum = baseView.getStudentNum();
        /* =====验证数据===== */
        if (StringUtils.isNullOrEmpty(studentName)) {
            baseView.toast(R.string.please_enter_the_real_name);
        } else if (StringUtils.isNullOrEmpty(schoolId)) {
            baseView.toast(R.string.please_choose_the_school);
        } else if (StringUtils.isNullOrEmpty(departmentId)) {
            baseView.toast(R.string.please_choose_department);
        } else if (StringUtils.isNullOrEmpty(majorId)) {
            baseView.toast(R.string.please_choose_a_professional);
        } else if (StringUtils.isNullOrEmpty(yearId) || "0".equals(yearId)) {
            baseView.toast(R.string.please_choose_enrolment_time);
        } else if (StringUtils.isNullOrEmpty(classId) || "0".equals(classId)) {
            baseView.toast(R.string.please_choose_the_class);
        } else if (StringUtils.isNullOrEmpty(studentNum)) {
            baseView.toast(R.string.please_fill_in_the_school_number);
        } else {
            // All fields are present. Passing true lets verifyAuthInfo submit once the record
            // matches.
            setEnabled(true);
        }
    }

    @Override
    public void clearAddress() {
        if (school!= null) {
            // The department list is fetched by school id, so this level needs a school first.
            linkageDialog.showLevel(0);
        } else {
            baseView.toast(R.string.please_choose_the_school_first);
        }
    }

    @Override
    public void dismiss() {
        SchoolListActivity.startActivity(activity);
    }

    /**
     * 验证用户信息和学籍数据是否一致
     */
    private void verifyAuthInfo(boolean btEnabled) {
        // Reports only the first field that disagrees with authStudent, checking name, department,
        // major, year and class in that order. Name is compared as text and the rest by id. For
        // example, a matching name and department with a different major id shows the major
        // message and blocks submission.
        String studentNum = baseView.getStudentNum();
        boolean enabled = true;
        // 当 学校和学号都填写后, 判断信息和数据是否一致
        if (school != null && StringUtils.hasText(studentNum)) {
            if (authStudent != null) {
                if (!baseView.getStudentName().equals(authStudent.getName())) {
                    baseView.setAuthStudentResult("学号匹配信息与姓名不符");
                    enabled = false;
                } else if (department == null || !department.getId().equals(authStudent.getFacultyId())) {
                    baseView.setAuthStudentResult("学号匹配信息与院系不符");
                    enabled = false;
                } else if (major == null || !major.getId().equals(authStudent.getSpecialtyId())) {
                    baseView.setAuthStudentResult("学号匹配信息与专业不符");
                    enabled = false;
                } else if (year == null || !year.getId().equals(authStudent.getGradeId())) {
                    baseView.setAuthStudentResult("学号匹配信息与入学年份不符");
                    enabled = false;
                } else if (schoolClass == null || !schoolClass.getId().equals(authStudent.getClassId())) {
                    baseView.setAuthStudentResult("学号匹配信息与班级不符");
                    enabled = false;
                } else {
                    baseView.setAuthStudentResult(null);
                }
            } else {
                baseView.setAuthStudentResult("不存在该学号，请检查后重新输入");
                enabled = false;
            }
        } else {
            // With no school or a blank number there is nothing to compare, so the message is
            // cleared and enabled stays true.
            baseView.setAuthStudentResult(null);
        }
        // Submits only when every check passed and the caller asked for it. Otherwise it hides the
        // loading indicator that setEnabled showed.
        if(enabled && btEnabled){
            baseView.getAuthInfo();
            String studentName = baseView.getStudentName();
            String schoolId = school != null ? school.getId() : "";
            String departmentId = department != null ? department.getId() : "";
            String majorId = major != null ? major.getId() : "";
            String yearId = year != null ? year.getId() : "";
            String classId =  schoolClass != null ? schoolClass.getId() : "";
            studentNum = baseView.getStudentNum();
            // 调用认证api
            AuthEditRequest.editAuth(activity, baseView, true, "", UserSession.getUid(activity), studentName, schoolId, departmentId, majorId, yearId, classId, studentNum, new HttpCallback<XybJavaResponseBean<AuthEditResultBean>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<AuthEditResultBean> t) {
                    // A null response is ignored. Loading was already hidden in onStart.
                    if (t != null) {
                        if (t.getCode() == 200) {
                            // 认证通过时更新用户角色
                            if(UserSession.getCurrentUser(activity)!=null&&t.getData()!=null&&t.getData().isAuthState()){
                                UserSession.getCurrentUser(activity).setRole_type(3);
                            }
                            baseView.toAuthSuccess();
                        } else {
                            ResponseErrorHandler.handleError(activity, t);
                        }
                    }
                }

                @Override
                public void onStart() {
                    // Loading is hidden as soon as the request starts, not when its result
                    // arrives.
                    super.onStart();
                    baseView.dissLoading();
                }
            });
        }else{
            baseView.dissLoading();
        }
    }

    @Override
    public void setStreetList(final DataCallback<Id8NameVO> dataCallback) {
        // Only when a school is chosen is a request made and the dialog's callback answered.
        if (school != null) {
            ParentIdNameApi.requestParentIdName(activity, baseView, false, UserSession.getUid(activity), school.getId(),
                    new HttpCallback<XybJavaResponseBean<List<Id8NameVO>>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<List<Id8NameVO>> t) {
                            // A non-200 code and a network error both answer with null, so the
                            // dialog gets a reply on every result path.
                            if (t.getCode() != 200) {
                                dataCallback.onDataLoaded(null);
                            } else {
                                dataCallback.onDataLoaded(t.getData());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            dataCallback.onDataLoaded(null);
                        }
                    });
        }
    }

    @Override
    public void setStreet(Id8NameVO provinceSelected) {
        // Sets only the enrolment-year field. It does not clear lower levels or update the view.
        year = provinceSelected;
    }

    @Override
    public void setSelected(Id8NameVO schoolSelected) {
        // A new school invalidates every lower choice. All four fields are nulled and pushed to
        // the view, and the dialog's loaded data is cleared.
        school = schoolSelected;
        department = null;
        baseView.setDepartmentData(department);
        major = null;
        baseView.setMajorData(major);
        year = null;
        baseView.setYearData(year);
        schoolClass = null;
        baseView.setClassData(schoolClass);
        linkageDialog.clearData();
    }

    @Override
    public void reset() {
        if (year != null) {
            // The class level is opened only after a year, because its list needs both major and
            // year ids.
            linkageDialog.showLevel(3);
        } else {
            baseView.toast(R.string.please_choose_school_department_specialty_and_school_year_first);
        }
    }

    @Override
    public void refresh() {
        if (department != null) {
            // The major level is opened only after a department, because its list is loaded by
            // department id.
            linkageDialog.showLevel(1);
        } else {
            baseView.toast(R.string.please_choose_school_and_department_first);
        }
    }

    @Override
    public void setProvinceList(final DataCallback<Id8NameVO> dataCallback) {
        if (major != null) {
            // The year list is requested by major id. Without a major, no request is made and no
            // reply is given.
            RegionListRequest.loadRegionList(activity, baseView, false,  UserSession.getUid(activity),major.getId(), new HttpCallback<XybJavaResponseBean<List<Id8NameVO>>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<List<Id8NameVO>> t) {
                    if (t.getCode() != 200) {
                        dataCallback.onDataLoaded(null);
                    } else {
                        dataCallback.onDataLoaded(t.getData());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    dataCallback.onDataLoaded(null);
                }
            });
        }
    }

    @Override
    public void setCity(Id8NameVO citySelected) {
        // Sets only the major field, leaving the view and lower levels as they are.
        major = citySelected;
    }

    @Override
    public void setDistrict(Id8NameVO districtSelected) {
        // Sets only the department field, leaving the view and lower levels as they are.
        department = districtSelected;
    }

    @Override
    public void setCityList(final DataCallback<Id8NameVO> dataCallback) {
        if (department != null) {
            // The major list is requested by department id. Without a department, the callback is
            // not answered.
            ChildListApi.requestChildList(activity, baseView, false, UserSession.getUid(activity), department.getId(),
                    new HttpCallback<XybJavaResponseBean<List<Id8NameVO>>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<List<Id8NameVO>> t) {
                            if (t.getCode() != 200) {
                                // 加载失败
                                dataCallback.onDataLoaded(null);
                            } else {
                                dataCallback.onDataLoaded(t.getData());
                            }
                        }


                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            dataCallback.onDataLoaded(null);
                        }
                    });
        }
    }

    @Override
    public void setDistrictList(final DataCallback<Id8NameVO> dataCallback) {
        if (year != null) {
            // The class list is requested with both the major id and the year id.
            SchoolYearIdNameApi.requestSchoolYearIdName(activity, baseView, false, UserSession.getUid(activity), major.getId(), year.getId(),
                    new HttpCallback<XybJavaResponseBean<List<Id8NameVO>>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<List<Id8NameVO>> t) {
                            if (t.getCode() != 200) {
                                // 加载失败
                                dataCallback.onDataLoaded(null);
                            } else {
                                dataCallback.onDataLoaded(t.getData());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            dataCallback.onDataLoaded(null);
                        }
                    });
        }
    }

    @Override
    public void setProvince(Id8NameVO regionSelected) {
        // Sets only the class field, leaving the view as it is.
        schoolClass = regionSelected;
    }

    @Override
    public void setEnabled(final boolean btEnabled) {
        // Every path after showLoading ends in dissLoading: directly when the school or number is
        // missing, in the lookup's failure handlers, or inside verifyAuthInfo.
        baseView.showLoading();
        final String studentNum = baseView.getStudentNum();
        if (school != null && StringUtils.hasText(studentNum)) {
            // The cache is used only when a record exists for the same school id and student
            // number. For example, changing the number triggers a new lookup, while resubmitting
            // the same number reuses the stored record.
            if (authStudent == null || !lastSchoolId.equals(school.getId()) || !lastStudentNum.equals(studentNum)) {
                // These are stored before the request completes; a failed lookup clears the cached
                // record, so a second call with the same values asks again.
                lastSchoolId = school.getId();
                lastStudentNum = studentNum;
                AuthStudentApi.requestAuthStudent(activity, baseView, false, UserSession.getUid(activity), school.getId(), studentNum, new HttpCallback<XybJavaResponseBean<AuthStudentBean>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<AuthStudentBean> t) {
                        if (t.getCode() == 200) {
                            authStudent = t.getData();
                            // The fresh record is checked immediately with the caller's flag, so a
                            // successful lookup can go straight on to submission.
                            verifyAuthInfo(btEnabled);
                        } else {
                            // Shows the server's message, or a generic failure text when the
                            // message is blank.
                            authStudent = null;
                            baseView.dissLoading();
                            String msg = t.getMsg();
                            if (StringUtils.hasText(msg)) {
                                baseView.setAuthStudentResult(msg);
                            } else {
                                baseView.setAuthStudentResult("操作失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        authStudent = null;
                        baseView.dissLoading();
                    }
                });
            } else {
                verifyAuthInfo(btEnabled);
            }
        } else {
            baseView.dissLoading();
        }
    }

    @Override
    public void onClickView(View view) {
        // Any clicked view shows the same error dialog, whatever view was passed in.
        if (errorDialog == null) {
            errorDialog = new AuthErrorDialog(activity);
        }
        errorDialog.show();
    }
}
