/*
 * Drives the resume editing screen: it loads the user's resume, holds the picked values in fields,
 * opens pickers and selection screens, and validates and saves the form. showError fetches the
 * resume detail and seeds birthplace, education, open style and the job intention fields. The
 * pickers and the setters then overwrite those fields one at a time. onSaveSuccess reads them all,
 * together with the email and birthday from the view, and sends them in one edit request. The
 * education and job type pickers need option lists first, so an empty list triggers a load whose
 * success re-enters the same click handler.
 */
package com.velrania.user.auth.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.imagepicker.ImagePicker;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.FormatUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.DatePicker;
import com.dorvabex.weight.DatePickerWindow;
import com.velrania.user.auth.api.BaseInfoSettingApi;
import com.velrania.user.auth.api.JobsIntensionApi;
import com.velrania.user.auth.api.ResumeDetailApi;
import com.velrania.user.auth.api.ResumeEditRequest;
import com.velrania.user.auth.contract.ResumeFormView;
import com.velrania.user.auth.contract.ResumeInfoView;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.base.view.address_select.AddressSelector;
import com.velrania.user.base.view.list_data_select.IdNamePopup;
import com.velrania.user.common.view.ResumeOpenStylePopup;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.auth.entity.BaseInfoSettingVO;
import com.velrania.user.module.auth.entity.JobsIntensionSettingVO;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.auth.ui.CityMultiSelectActivity;
import com.velrania.user.module.auth.ui.JobExpectancySelectActivity;
import com.velrania.user.module.auth.ui.JobPostMultiSelectedActivity;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ResumeEditPresenter extends ActivityPresenter<ResumeInfoView> implements ResumeFormView {


    /**
     * Set only by the birthplace picker, where it supplies the province half of the displayed
     * name. It is never sent on save.
     */
    private Id8NameVO province;


    private Id8NameVO education;    // 学历
    private ArrayList<Id8NameVO> educationList;
    private IdNamePopup educationPicker;

    private Id8NameVO jobType;
    private ArrayList<Id8NameVO> jobTypeList;
    private IdNamePopup jobTypePicker;

    private DatePickerWindow datePicker;
    private AddressSelector addressPicker;
    private ResumeOpenStylePopup resumeOpenPicker;

    private Id8NameVO birthplace;   // 籍贯
    private Id8NameVO resumeOpenStyle;    // 简历公开方式


    /**
     * Filled from the loaded resume, or created on demand by the list setters. It is passed as the
     * DATA extra to the three selection screens.
     */
    private ResumeDetailVO.JobsIntension jobsIntension;    // 求职意向。
    private List<Id8NameVO> positionApplied;                // 期望岗位
    private List<Id8NameVO> jobsExpectancy;
    private List<Id8NameVO> expectedWorkPlace;             // 期望城市

    /**
     * Null until showError succeeds. isValid and the education picker's preselection read it.
     */
    private ResumeDetailVO resumeDetail;        // 所有的数据

    /**
     * Picks and isValid only ever set this to true. Only setSaveEnabled can set it
     * back to false.
     */
    private boolean dataChanged = false;
    /**
     * Stays null until setSummary is called, and is passed to the save request as it is.
     */
    private String resumeId;


    public ResumeEditPresenter(Activity activity, ResumeInfoView baseView) {
        super(activity, baseView);

    }

    @Override
    public void showLoading() {
        // Shows no loading state; it opens ImagePicker's crop album instead.
        ImagePicker.openCropAlbum(activity, 2, 200, 200);
    }

    @Override
    public boolean isValid() {

        // The mobile is compared first, and the email only when the mobile matches. With no loaded
        // resume or basic info, the stored flag is returned unchanged.
        if (resumeDetail != null) {
            ResumeDetailVO.BasicInfo basicInfo = resumeDetail.getBasicInfo();
            if (basicInfo != null)
                if (!baseView.getMobileNumber().equals(basicInfo.getMobile())) {
                    dataChanged = true;
                } else if (!baseView.getEmailNumber().equals(basicInfo.getEmail())) {
                    dataChanged = true;
                }
        }

        return dataChanged;
    }

    @Override
    public void hideLoading() {

        // Opens the multi-city screen with at most 5 picks. The DATA extra is left out while
        // jobsIntension is still null.
        Intent intent = new Intent(activity, CityMultiSelectActivity.class);

        if (jobsIntension != null) {
            intent.putExtra("DATA", jobsIntension);
        }
        intent.putExtra("MAX_NUM", 5);

        activity.startActivity(intent);

    }

    @Override
    public void showError() {

        // 获取用户数据
        ResumeDetailApi.requestResumeDetail(activity, baseView, true, UserSession.getUid(activity), new HttpCallback<XybJavaResponseBean<ResumeDetailVO>>() {

            // On 200 the response replaces resumeDetail even when it is null, and
            // setAuthResumeInfo receives whatever arrived. Other codes leave all fields untouched.
            @Override
            public void onSuccess(XybJavaResponseBean<ResumeDetailVO> t) {

                if (t.getCode() == 200) {

                    resumeDetail = t.getData();

                    if (resumeDetail != null) {

                        ResumeDetailVO.BasicInfo basicInfo = resumeDetail.getBasicInfo();
                        if (basicInfo != null) {

                            birthplace = basicInfo.getBirthplace();
                            education = basicInfo.getTopEducation();
                            // The id is the public-resume code and the name is one of three fixed
                            // labels for 0, 1 and 2. Any other code, including null, leaves
                            // resumeOpenStyle null, and the view is told either way.
                            resumeOpenStyle = new Id8NameVO();
                            resumeOpenStyle.setId(basicInfo.getPublicResume());
                            if ("0".equals(basicInfo.getPublicResume())) {
                                resumeOpenStyle.setName("关闭简历");
                            } else if ("1".equals(basicInfo.getPublicResume())) {
                                resumeOpenStyle.setName("公开简历并隐藏联系方式");
                            } else if ("2".equals(basicInfo.getPublicResume())) {
                                resumeOpenStyle.setName("公开完整简历");
                            } else {
                                resumeOpenStyle = null;
                            }
                            baseView.setResumeOpenStyle(resumeOpenStyle);
                        }

                        // This overwrites any intention built earlier by setJobTypeList or the
                        // other setters. If the response has no intention, jobsIntension becomes
                        // null, but the separate pick fields keep their old values.
                        jobsIntension = resumeDetail.getJobsIntension();

                        if (jobsIntension != null) {

                            // These are copied into separate fields so the pickers and
                            // onSaveSuccess can read them directly. The list setters later update
                            // both these fields and jobsIntension.
                            jobType = jobsIntension.getPositionType();
                            positionApplied = jobsIntension.getPositionApplied();
                            jobsExpectancy = jobsIntension.getJobsExpectancy();
                            expectedWorkPlace = jobsIntension.getExpectedWorkPlace();
                        }
                    }

                    baseView.setAuthResumeInfo(resumeDetail);

                } else{
                    ResponseErrorHandler.handle(activity, t);
                }

            }
        });

    }

    @Override
    public void onSaveSuccess() {

        // 基本信息
        String email = baseView.getEmailNumber();
        // Missing picks become empty strings, which the checks below reject.
        String birthDate = baseView.getBirthday();
        String birthPlaceCode = birthplace != null ? birthplace.getId() : "";
        String eduCode = education != null ? education.getId() : "";
        String eduName = education != null ? education.getName() : "";


        String jobsExpectancyCode = jobType != null ? jobType.getId() : "";
        String jobsExpectancyText = "";

        // 期望城市
        Gson gson = new Gson();
        // For example, two cities with ids "110100" and "310100" become the JSON text
        // ["110100","310100"]. A null or empty list leaves the empty string, which fails the city
        // check.
        String expectedWorkPlaceCode = "";
        if (expectedWorkPlace != null && expectedWorkPlace.size() > 0) {

            List<String> list = new ArrayList<>();
            for (Id8NameVO id8NameVO : expectedWorkPlace) {
                list.add(id8NameVO.getId());
            }
            expectedWorkPlaceCode = gson.toJson(list);
        }

        // 期望工作
        String positionAppliedCode = "";
        if (positionApplied != null && positionApplied.size() > 0) {

            List<String> list = new ArrayList<>();
            for (Id8NameVO id8NameVO : positionApplied) {
                list.add(id8NameVO.getId());
            }
            positionAppliedCode = gson.toJson(list);
        }


        // Checks run in this order and only the first failure is shown. For example, a form
        // missing both birthday and email shows only the birthday prompt. Birthplace and open
        // style are not checked.
        if (StringUtils.isNullOrEmpty(birthDate)) {
            baseView.toast("请选择出生日期");
        } else if (StringUtils.isNullOrEmpty(eduCode) || StringUtils.isNullOrEmpty(eduName)) {
            baseView.toast("请选择最高学历");
        } else if (StringUtils.isNullOrEmpty(email)) {
            baseView.toast("请填写邮箱");
        } else if (!FormatUtils.isEmail(email)) {
            baseView.toast("请填写正确的邮箱");
        } else if (StringUtils.isNullOrEmpty(jobsExpectancyCode)) {
            baseView.toast("请选择求职类型");
        } else if (StringUtils.isNullOrEmpty(positionAppliedCode)) {
            baseView.toast("请选择期望岗位");
        } else if (StringUtils.isNullOrEmpty(expectedWorkPlaceCode)) {
            baseView.toast("请选择期望城市");
        } else {


            // 保存用户数据
            ResumeEditRequest.editResume(activity, baseView, true, UserSession.getUid(activity), resumeId, birthDate,
                    birthPlaceCode, "", email, eduCode, jobsExpectancyCode, jobsExpectancyText, expectedWorkPlaceCode,
                    positionAppliedCode, resumeOpenStyle, new HttpCallback<XybJavaResponseBean<Object>>() {

                        // A 200 reply shows a toast and opens the web home page built from
                        // UrlConfig.studentUrl. Other codes go to ResponseErrorHandler and the
                        // form stays as it is.
                        @Override
                        public void onSuccess(XybJavaResponseBean<Object> t) {

                            if (t.getCode() == 200) {
                                baseView.toastNew("简历已完善，快去投递吧", " ", 0);
                                WebActivity.startActivity(activity, UrlConfig.studentUrl + "Home", false);
                            } else{
                                ResponseErrorHandler.handle(activity, t);
                            }
                        }
                    });
        }

    }

    @Override
    public void onClickJobType(View view) {

        // The window is built once and reused. Its upper bound and starting date are fixed at the
        // moment of first creation, and later clicks only show it again.
        if (datePicker == null) {

            datePicker = new DatePickerWindow(activity, view);
            datePicker.setTitle("出生年月");

            Calendar calendarMin = Calendar.getInstance();
            // Calendar months are zero-based, so JANUARY with 1 gives a lower bound of 1 January
            // 1930.
            calendarMin.set(1930, Calendar.JANUARY, 1);
            datePicker.getDatePicker().setmMinCalendar(calendarMin);
            Calendar calendarMax = Calendar.getInstance();
            datePicker.getDatePicker().setmMaxCalendar(calendarMax);
            datePicker.getDatePicker().setDate(calendarMax, DatePicker.Type.YEAR_MONTH_DAY);
            datePicker.setOnDateSelectedListener(new DatePickerWindow.OnDateSelectedListener() {

                @Override
                public void onDateSelected(Date date) {
                    dataChanged = true;
                    // A pick of 5 March 1999 is shown as "1999-03-05". onSaveSuccess reads this
                    // text back through getBirthday.
                    baseView.setBirthday(DateUtils.formatDate(date, "yyyy-MM-dd"));
                }
            });

        }
        datePicker.show();
    }

    @Override
    public void onClickCity(View view) {

        // With no options yet, the click becomes a load with code 1. The load's success calls this
        // method again, which then passes this check.
        if (jobTypeList == null || jobTypeList.size() < 1) {
            loadJobTypeOptions(1, view);
            return;
        }

        if (jobTypePicker == null) {

            // Built only once the list is non-empty, and it keeps the list it was built with.
            jobTypePicker = new IdNamePopup(activity, jobTypeList, view);
            jobTypePicker.setTitle("求职类型");
            jobTypePicker.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {

                @Override
                public void onSelected(Id8NameVO id8NameVO) {

                    jobType = id8NameVO;
                    baseView.setJobType(jobType);
                }
            });
        }

        // A picked jobType wins over the loaded intention's position type for preselection. Picks
        // in this popup do not set dataChanged.
        if (this.jobType != null) {
            jobTypePicker.selectItem(jobType);
        } else if (jobsIntension != null && jobsIntension.getPositionType() != null) {
            jobTypePicker.selectItem(jobsIntension.getPositionType());
        }

        jobTypePicker.show();
    }

    @Override
    public void onClickBirthday(View view) {

        if (addressPicker == null) {

            // Built once with a level argument of 2. Its listener ignores the area argument.
            addressPicker = new AddressSelector(activity, baseView, 2);
            addressPicker.setTitle("籍贯");
            addressPicker.setListener(new AddressSelector.SelectListener() {

                @Override
                public void onAddressSelected(Id8NameVO province, Id8NameVO city, Id8NameVO area) {

                    // Both fields are assigned before the null check. A pick missing the province
                    // or city clears them, while the view keeps its old text and dataChanged stays
                    // as it was.
                    ResumeEditPresenter.this.province = province;
                    ResumeEditPresenter.this.birthplace = city;

                    if (ResumeEditPresenter.this.province == null || ResumeEditPresenter.this.birthplace == null) {
                        return;
                    }

                    // The names are joined with no separator; province "A" and city "B" show as
                    // "AB".
                    String cityName = ResumeEditPresenter.this.province.getName() + ResumeEditPresenter.this.birthplace.getName();
                    baseView.setCity(cityName);
                    dataChanged = true;
                }

            });
        }

        addressPicker.showNextLevel();
    }

    @Override
    public void onClickEducation(View view) {

        // Same lazy load as the job type picker, using code 3 and the base-info settings request.
        if (educationList == null || educationList.size() < 1) {
            loadEducationOptions(3, view);
            return;
        }

        if (educationPicker == null) {

            educationPicker = new IdNamePopup(activity, educationList, view);
            educationPicker.setTitle("学历");
            educationPicker.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {

                @Override
                public void onSelected(Id8NameVO id8NameVO) {

                    education = id8NameVO;
                    baseView.setEducation(education);
                    dataChanged = true;
                }
            });
        }

        // Preselection falls back to the loaded resume's top education when nothing has been
        // picked.
        if (this.education != null) {
            educationPicker.selectItem(education);
        } else if (resumeDetail != null && resumeDetail.getBasicInfo() != null && resumeDetail.getBasicInfo().getTopEducation() != null) {
            educationPicker.selectItem(resumeDetail.getBasicInfo().getTopEducation());
        }

        educationPicker.show();
    }

    @Override
    public void onClickOpenStyle(View view) {

        if (resumeOpenPicker == null) {

            // The starting code is read only when the popup is first built. A later change to
            // resumeOpenStyle, such as from a resume loaded afterwards, is not passed to the
            // popup.
            String openStyleCode = "";
            if (resumeOpenStyle != null) {
                openStyleCode = resumeOpenStyle.getId();
            }
            resumeOpenPicker = new ResumeOpenStylePopup(activity, view, openStyleCode);
            resumeOpenPicker.setListener(new ResumeOpenStylePopup.OnStyleSelectedListener() {

                @Override
                public void onSelected(Id8NameVO id8NameVO) {

                    // Does not set dataChanged. The whole Id8NameVO, not just its code, is later
                    // passed to the save request.
                    resumeOpenStyle = id8NameVO;
                    baseView.setResumeOpenStyle(resumeOpenStyle);
                }
            });
        }

        resumeOpenPicker.show();
    }

    @Override
    public void clearForm() {

        // Opens the multi-select position screen with at most 5 picks, attaching the current
        // intention when there is one.
        Intent intent = new Intent(activity, JobPostMultiSelectedActivity.class);
        intent.putExtra("MAX_NUM", 5);
        if (jobsIntension != null) {
            intent.putExtra("DATA", jobsIntension);
        }
        activity.startActivity(intent);
    }

    /**
     * Caches the education options from the base-info settings. Only operationCode 3 reopens the
     * picker, and an empty list then shows a retry toast instead of looping into another load.
     */
    private void loadEducationOptions(int operationCode, View view) {

        // 获取基本信息配置
        BaseInfoSettingApi.requestBaseInfoSetting(activity, baseView, true, UserSession.getUid(activity),
                new HttpCallback<XybJavaResponseBean<BaseInfoSettingVO>>() {

                    @Override
                    public void onSuccess(XybJavaResponseBean<BaseInfoSettingVO> t) {

                        if (t.getCode() == 200) {

                            educationList = t.getData().getTopEducation();

                            if (operationCode == 3) {
                                if (educationList != null && educationList.size() >= 1) {
                                    onClickEducation(view);
                                } else {
                                    ToastUtils2.showToast(activity, "服务器错误，请重试！");
                                }
                            }

                        } else{
                            ResponseErrorHandler.handle(activity, t);
                        }
                    }
                });
    }

    /**
     * Caches the job type options from the intention settings. Only operationCode 1 reopens the
     * picker, and an empty result shows a toast rather than requesting again.
     */
    private void loadJobTypeOptions(int operationCode, View view) {

        // 获取求职类型
        JobsIntensionApi.requestJobsIntension(activity, baseView, true, UserSession.getUid(activity),
                new HttpCallback<XybJavaResponseBean<JobsIntensionSettingVO>>() {

                    @Override
                    public void onSuccess(XybJavaResponseBean<JobsIntensionSettingVO> t) {

                        if (t.getCode() == 200) {

                            jobTypeList = t.getData().getPostType();

                            if (operationCode == 1) {
                                if (jobTypeList != null && jobTypeList.size() >= 1) {
                                    onClickCity(view);
                                } else {
                                    ToastUtils2.showToast(activity, "服务器错误，请重试！");
                                }
                            }

                        } else{
                            ResponseErrorHandler.handle(activity, t);
                        }
                    }
                });

    }

    @Override
    public void onBackPressed() {

        // Opens the job expectancy screen with at most 3 picks, fewer than the 5 used for cities
        // and positions.
        Intent intent = new Intent(activity, JobExpectancySelectActivity.class);
        if (jobsIntension != null) {
            intent.putExtra("DATA", jobsIntension);
        }
        intent.putExtra("MAX_NUM", 3);
        activity.startActivity(intent);
    }

    @Override
    public void setSummary(String summary) {
        resumeId = summary;
    }

    @Override
    public void setJobTypeList(List<Id8NameVO> list) {
        // Despite its name, this fills positionApplied and mirrors it into jobsIntension, so the
        // next selection screen gets it through DATA.
        positionApplied = list;
        if (jobsIntension == null) {
            // JobsIntension is an inner class, so a throwaway ResumeDetailVO is created to own the
            // new instance. The other two list setters do the same.
            jobsIntension = new ResumeDetailVO().new JobsIntension();
        }
        jobsIntension.setPositionApplied(list);
    }

    @Override
    public void setSaveEnabled(boolean enable) {
        dataChanged = enable;
    }

    @Override
    public void setEducation(Id8NameVO id8NameVO) {

        // Stores the value without updating the view or dataChanged.
        education = id8NameVO;
    }

    @Override
    public void setResumeOpenList(List<Id8NameVO> list) {
        // Fills expectedWorkPlace, which onSaveSuccess turns into the city-code JSON, and mirrors
        // it into jobsIntension.
        expectedWorkPlace = list;
        if (jobsIntension == null) {
            jobsIntension = new ResumeDetailVO().new JobsIntension();
        }
        jobsIntension.setExpectedWorkPlace(list);
    }

    @Override
    public void setEducationList(List<Id8NameVO> list) {

        // Fills jobsExpectancy and mirrors it into jobsIntension for the DATA extra.
        jobsExpectancy = list;
        if (jobsIntension == null) {
            jobsIntension = new ResumeDetailVO().new JobsIntension();
        }
        jobsIntension.setJobsExpectancy(list);
    }

    @Override
    public void setEducation2(Id8NameVO id8NameVO) {

        // Sets birthplace, whose id becomes birthPlaceCode on save. The province field is left as
        // it was.
        birthplace = id8NameVO;
    }

    @Override
    public void setJobType(Id8NameVO id8NameVO) {

        // Sets jobType, whose id is the required job type code on save, without updating the view.
        jobType = id8NameVO;
    }
}
