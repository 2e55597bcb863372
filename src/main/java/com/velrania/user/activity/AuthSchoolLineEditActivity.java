/*
 * Edits one school-record authentication entry: name, school, department, major, entry year, class
 * and student number. Each row opens a text editor or a picker with startActivityForResult, and
 * onActivityResult writes the result into the row's view and into `info`. The pickers form a chain
 * (school, department, major, grade, class): each one is launched with its parent's id, and
 * choosing a parent clears every level below it. `save` reads the current RadioList selections,
 * validates them in chain order and sends one `StudentAuthApi.editStudentAuthInfo` request. On
 * success it posts "AUTH_SCHOOL_EVENT", which makes AuthSchoolListActivity reload, and then
 * finishes.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.activity.select.ClassActivity;
import com.velrania.user.activity.select.DepartmentActivity;
import com.velrania.user.activity.select.GradeActivity;
import com.velrania.user.activity.select.MarjorActivity;
import com.velrania.user.activity.select.ProvinceActivity;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.EducationInfo;
import com.velrania.user.bean.RadioInfo;
import com.velrania.user.bean.RadioList;
import com.velrania.user.bean.StudentAuthInfoEditResult;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.StudentAuthApi;
import com.velrania.user.rx.AuthSchoolEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AuthSchoolLineEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Visible only when no record was passed in; bindViews hides it and shows the submit button
     * when editing an existing record.
     */
    TextView saveView;              //保存按钮
    TextView nameView;              //姓名
    TextView schoolView;            //学校
    TextView departmentView;        //院系
    TextView majorView;             //专业
    TextView yearView;              //年份
    TextView classView;             //班级
    TextView numberView;            //学号
    /**
     * Set from the "DATA" extra, or left empty for a new record. When passed in it seeds every
     * field and every selection list.
     */
    EducationInfo info;             //传入的信息

    /**
     * Picker results, one RadioList per chain level; null means that level is not chosen yet, and
     * the select methods use that null as a gate. School is read from the last entry of its list,
     * the other levels from their first entry.
     */
    RadioList schoolList;
    RadioList departmentList;
    RadioList specialtyList;
    RadioList gradeList;
    RadioList classList;

    /**
     * Filled only inside save, from the views and lists, just before validation and the request.
     */
    String name;                        //姓名
    String schoolId;                    //选中的学校id
    String facultyId;                   //选中的院系id
    String specialtyId;                 //选中的专业id
    String gradeId;                     //选中的年级id
    String classId;                     //选中的班级id
    String studentNumber;               //学号
    boolean changed;                // 信息是否发生变化

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_school_line_edit);
        // Null when the activity is opened to create a new record rather than edit one passed from
        // the list.
        info = (EducationInfo) getIntent().getSerializableExtra("DATA");
        // Runs before the fallback below, so bindViews still sees the original null and leaves the
        // form empty with the toolbar save button showing.
        init();
        // The fallback gives onActivityResult a non-null target; without it every result branch
        // would throw on its info.setXxx call.
        if (info == null) {
            info = new EducationInfo();
        }
    }

    private void init() {
        // setupToolbar must run first because it assigns saveView, which bindViews hides;
        // reversing the order would throw when an existing record is passed in.
        setupToolbar();
        bindViews();
    }

    private void bindViews() {
        ((RelativeLayout) findViewById(R.id.rly_name)).setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.tv_name);
        ((RelativeLayout) findViewById(R.id.rly_school)).setOnClickListener(this);
        schoolView = (TextView) findViewById(R.id.tv_school);
        ((RelativeLayout) findViewById(R.id.rly_department)).setOnClickListener(this);
        departmentView = (TextView) findViewById(R.id.tv_department);
        ((RelativeLayout) findViewById(R.id.rly_major)).setOnClickListener(this);
        majorView = (TextView) findViewById(R.id.tv_major);
        ((RelativeLayout) findViewById(R.id.rly_year)).setOnClickListener(this);
        yearView = (TextView) findViewById(R.id.tv_year);
        ((RelativeLayout) findViewById(R.id.rly_class)).setOnClickListener(this);
        classView = (TextView) findViewById(R.id.tv_class);
        ((RelativeLayout) findViewById(R.id.rly_num)).setOnClickListener(this);
        numberView = (TextView) findViewById(R.id.tv_num);
        // Looked up unconditionally but wired and shown only in the existing-record branch below.
        Button btnAuth = (Button) findViewById(R.id.btn_auth);
        // Prefill seeds each RadioList with a single RadioInfo built from info. This unlocks every
        // picker and lets save find ids without reselecting. With one entry, the school's "last
        // entry" and "first entry" are the same item, so both lookups agree.
        if (info != null) {
            nameView.setText(info.getNickname());
            schoolView.setText(info.getSchool_name());
            schoolList = new RadioList();
            ArrayList<RadioInfo> schoolInfoList = new ArrayList<>();
            schoolInfoList.add(new RadioInfo(info.getSchool_id(), info.getSchool_name()));
            schoolList.setRadioInfos(schoolInfoList);

            departmentView.setText(info.getFaculty_name());
            departmentList = new RadioList();
            ArrayList<RadioInfo> departmentInfoList = new ArrayList<>();
            departmentInfoList.add(new RadioInfo(info.getFaculty_id(), info.getFaculty_name()));
            departmentList.setRadioInfos(departmentInfoList);

            majorView.setText(info.getSpecialty_name());
            specialtyList = new RadioList();
            ArrayList<RadioInfo> specialtyInfoList = new ArrayList<>();
            specialtyInfoList.add(new RadioInfo(info.getSpecialty_id(), info.getSpecialty_name()));
            specialtyList.setRadioInfos(specialtyInfoList);

            yearView.setText(info.getGrade_name());
            gradeList = new RadioList();
            ArrayList<RadioInfo> gradeInfoList = new ArrayList<>();
            gradeInfoList.add(new RadioInfo(info.getGrade_id(), info.getGrade_name()));
            gradeList.setRadioInfos(gradeInfoList);

            classView.setText(info.getClass_name());
            classList = new RadioList();
            ArrayList<RadioInfo> classInfoList = new ArrayList<>();
            classInfoList.add(new RadioInfo(info.getClass_id(), info.getClass_name()));
            classList.setRadioInfos(classInfoList);
            numberView.setText(info.getStudent_number());
            // An existing record swaps the toolbar save for the submit button; both routes end in
            // the same save validation and request.
            saveView.setVisibility(View.GONE);
            btnAuth.setVisibility(View.VISIBLE);
            btnAuth.setOnClickListener(this);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // title
        ((TextView) findViewById(R.id.tv_title)).setText("学籍认证");
        // back
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
        // save
        saveView = (TextView) findViewById(R.id.tv_right);
        saveView.setText("保存");
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back finishes without saving; tv_right calls save(false) and btn_auth calls save(true)
        // through submit.
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_right:
                save(false);
                break;
            case R.id.rly_name:
                editName();
                break;
            case R.id.rly_school:
                selectSchool();
                break;
            case R.id.rly_department:
                selectDepartment();
                break;
            case R.id.rly_major:
                selectMajor();
                break;
            case R.id.rly_year:
                selectGrade();
                break;
            case R.id.rly_class:
                selectClass();
                break;
            case R.id.rly_num:
                editStudentNumber();
                break;
            case R.id.btn_auth:
                submit();
                break;
        }
    }

    private void submit() {
        save(true);
    }

    /**
     * The same request code 0x71 goes both into the extra and into startActivityForResult; the
     * typed text returns in the "DATA" extra, handled in onActivityResult.
     */
    private void editStudentNumber() {
        Intent intent = new Intent(this, InfoEditActivity.class);
        intent.putExtra("TITLE", "编辑学号");
        intent.putExtra("DATA", "请输入学号");
        intent.putExtra("REQUESTCODE", 0x71);
        startActivityForResult(intent, 0x71);
    }

    /**
     * Class is the last level, so all four upstream lists must be set. The grade key (first entry)
     * scopes the class list, and the result returns under 0x70.
     */
    private void selectClass() {
        if (schoolList == null || departmentList == null || specialtyList == null || gradeList == null) {
            ToastUtils.show(context, "请先选择学校、院系、专业和入学年份");
            return;
        }
        Intent intent = new Intent(this, ClassActivity.class);
        intent.putExtra("GRADE_ID", gradeList.getRadioInfos().get(0).getKey());
        startActivityForResult(intent, 0x70);
    }

    /**
     * Needs school, department and major; the grade picker is scoped by the major's key and
     * returns under 0x6e.
     */
    private void selectGrade() {
        if (schoolList == null || departmentList == null || specialtyList == null) {
            ToastUtils.show(context, "请先选择学校、院系和专业");
            return;
        }
        Intent intent = new Intent(this, GradeActivity.class);
        intent.putExtra("SPECIALTY_ID", specialtyList.getRadioInfos().get(0).getKey());
        startActivityForResult(intent, 0x6e);
    }

    /**
     * Needs school and department; the major picker is scoped by the department's key and returns
     * under 0x6d.
     */
    private void selectMajor() {
        if (schoolList == null || departmentList == null) {
            ToastUtils.show(context, "先选择学校和院系");
            return;
        }
        Intent intent = new Intent(this, MarjorActivity.class);
        intent.putExtra("FACULTY_ID", departmentList.getRadioInfos().get(0).getKey());
        startActivityForResult(intent, 0x6d);
    }

    private void selectDepartment() {
        if (schoolList == null) {
            ToastUtils.show(context, "请先选择学校");
            return;
        }
        Intent intent = new Intent(this, DepartmentActivity.class);
        // Uses the last entry of schoolList, matching how the school result is read in
        // onActivityResult and save.
        intent.putExtra("SCHOOL_ID", schoolList.getRadioInfos().get(schoolList.getRadioInfos().size() - 1).getKey());
        startActivityForResult(intent, 0x6c);
    }

    /**
     * School is reached through the province picker with a fixed country id and the
     * IS_SELECT_SCHOOL flag; the returned RadioList arrives under 0x6b.
     */
    private void selectSchool() {
        Intent intent = new Intent(this, ProvinceActivity.class);
        intent.putExtra("COUNTRY_ID", "40");
        intent.putExtra("IS_SELECT_SCHOOL", true);
        startActivityForResult(intent, 0x6b);
    }

    /**
     * Name editing reuses InfoEditActivity with its own title, hint and request code 0x69.
     */
    private void editName() {
        Intent intent = new Intent(this, InfoEditActivity.class);
        intent.putExtra("TITLE", "编辑姓名");
        intent.putExtra("DATA", "请输入真实姓名");
        intent.putExtra("REQUESTCODE", 0x69);
        startActivityForResult(intent, 0x69);

    }

    /**
     * Unset levels become "" so validation can treat them uniformly. Checks run in chain order,
     * and the first failure shows a message and sends nothing. Example: school and department
     * chosen, major null gives specialtyId "", so "请选择专业。" is shown and no request is made.
     */
    private void save(final boolean isSubmit) {
        name = nameView.getText().toString().trim();
        schoolId = "";
        if (schoolList != null) {
            schoolId = schoolList.getRadioInfos().get(schoolList.getRadioInfos().size() - 1).getKey();
        }
        facultyId = "";
        if (departmentList != null) {
            facultyId = departmentList.getRadioInfos().get(0).getKey();
        }
        specialtyId = "";
        if (specialtyList != null) {
            specialtyId = specialtyList.getRadioInfos().get(0).getKey();
        }
        gradeId = "";
        if (gradeList != null) {
            gradeId = gradeList.getRadioInfos().get(0).getKey();
        }
        classId = "";
        if (classList != null) {
            classId = classList.getRadioInfos().get(0).getKey();
        }
        studentNumber = numberView.getText().toString().trim();
        if (StringUtils.isEmpty((CharSequence) name)) {
            ToastUtils.showMessage(context, "请填写姓名。");
        } else if (StringUtils.isEmpty((CharSequence) schoolId)) {
            ToastUtils.showMessage(context, "请选择学校。");
        } else if (StringUtils.isEmpty((CharSequence) facultyId)) {
            ToastUtils.showMessage(context, "请选择院系。");
        } else if (StringUtils.isEmpty((CharSequence) specialtyId)) {
            ToastUtils.showMessage(context, "请选择专业。");
        } else if (StringUtils.isEmpty((CharSequence) gradeId) || "0".equals(gradeId)) {
            ToastUtils.showMessage(context, "请选择年份。");
        } else if (StringUtils.isEmpty((CharSequence) classId) || "0".equals(classId)) {
            ToastUtils.showMessage(context, "请选择班级。");
        } else if (StringUtils.isEmpty((CharSequence) studentNumber)) {
            ToastUtils.showMessage(context, "请填写学号。");
        } else {
            // The callback is built with true as its second argument, the same flag
            // AuthSchoolListActivity passes as isShowLoading.
            StudentAuthApi.editStudentAuthInfo(this, info.getAuth_id(), UserSession.getUserId(this), name, schoolId, facultyId, specialtyId, gradeId, classId, studentNumber,
                    new ResponseCallback<BaseResponse<StudentAuthInfoEditResult>>(context, true) {
                        @Override
                        public void onSuccess(BaseResponse<StudentAuthInfoEditResult> response) {
                            super.onSuccess(response);
                            // State 0 is success, 3 means the same information is already
                            // authenticated, and any other state is a generic failure.
                            switch (response.getStates()) {
                                case 0:
                                    // When auth_state comes back true, the cached session user's
                                    // role type is set to 3 before the event is posted and the
                                    // screen closes.
                                    if (response.getData().isAuth_state()) {
                                        UserSession.getUser(context).setRole_type(3);
                                        RxBus.getInstance().post("AUTH_SCHOOL_EVENT", new AuthSchoolEvent(1));
                                        finish();
                                    } else {
                                        // Otherwise the graduate screen opens with info, which
                                        // holds every pick made here because onActivityResult
                                        // mirrors each result into it.
                                        Intent intent = new Intent(context, AuthSchoolGraduateActivity.class);
                                        intent.putExtra("DATA", info);
                                        startActivity(intent);
                                        RxBus.getInstance().post("AUTH_SCHOOL_EVENT", new AuthSchoolEvent(1));
                                        finish();
                                    }
                                    break;
                                case 3:
                                    ToastUtils.show(context, "该信息已认证，请勿重复提交");
                                    break;
                                default:
                                    ToastUtils.showMessage(context, "操作失败");
                                    break;
                            }
                        }
                    });
        }
    }

    private void goBack() {
        finish();
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the default locale.
     */
    private String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 收结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every branch acts only on RESULT_OK with non-null data, so a cancelled picker leaves
        // both the lists and the views unchanged.
        switch (requestCode) {
            case 0x69:
                if (resultCode == RESULT_OK && data != null) {
                    nameView.setText(data.getStringExtra("DATA"));
                    info.setNickname(data.getStringExtra("DATA"));
                    changed = true;
                }
                break;
            case 0x6b:
                if (resultCode == RESULT_OK && data != null) {
                    // Each later level depends on the school, so department, major, grade and
                    // class are cleared, and the pickers must be redone in order. If a class was
                    // already set, save would now stop at "请选择院系。".
                    schoolList = ((RadioList) data.getSerializableExtra("DATA"));
                    schoolView.setText(schoolList.getRadioInfos().get(schoolList.getRadioInfos().size() - 1).getValue());
                    info.setSchool_id(schoolList.getRadioInfos().get(schoolList.getRadioInfos().size() - 1).getKey());
                    info.setSchool_name(schoolList.getRadioInfos().get(schoolList.getRadioInfos().size() - 1).getValue());

                    departmentList = null;
                    departmentView.setText("");
                    specialtyList = null;
                    majorView.setText("");
                    gradeList = null;
                    yearView.setText("");
                    classList = null;
                    classView.setText("");
                    changed = true;
                }
                break;

            // A new department invalidates major, grade and class.
            case 0x6c:
                if (resultCode == RESULT_OK && data != null) {
                    departmentList = ((RadioList) data.getSerializableExtra("DATA"));
                    departmentView.setText(departmentList.getRadioInfos().get(0).getValue());
                    info.setFaculty_id(departmentList.getRadioInfos().get(0).getKey());
                    info.setFaculty_name(departmentList.getRadioInfos().get(0).getValue());
                    specialtyList = null;
                    majorView.setText("");
                    gradeList = null;
                    yearView.setText("");
                    classList = null;
                    classView.setText("");
                    changed = true;
                }
                break;
            // A new major invalidates grade and class.
            case 0x6d:
                if (resultCode == RESULT_OK && data != null) {
                    specialtyList = ((RadioList) data.getSerializableExtra("DATA"));
                    majorView.setText(specialtyList.getRadioInfos().get(0).getValue());
                    info.setSpecialty_id(specialtyList.getRadioInfos().get(0).getKey());
                    info.setSpecialty_name(specialtyList.getRadioInfos().get(0).getValue());
                    gradeList = null;
                    yearView.setText("");
                    classList = null;
                    classView.setText("");
                    changed = true;
                }
                break;
            // A new grade invalidates only the class.
            case 0x6e:
                if (resultCode == RESULT_OK && data != null) {
                    gradeList = ((RadioList) data.getSerializableExtra("DATA"));
                    yearView.setText(gradeList.getRadioInfos().get(0).getValue());
                    info.setGrade_id(gradeList.getRadioInfos().get(0).getKey());
                    info.setGrade_name(gradeList.getRadioInfos().get(0).getValue());
                    classList = null;
                    classView.setText("");
                    changed = true;
                }
                break;
            // Class is the end of the chain, so nothing below it is cleared.
            case 0x70:
                if (resultCode == RESULT_OK && data != null) {
                    classList = ((RadioList) data.getSerializableExtra("DATA"));
                    classView.setText(classList.getRadioInfos().get(0).getValue());
                    info.setClass_id(classList.getRadioInfos().get(0).getKey());
                    info.setClass_name(classList.getRadioInfos().get(0).getValue());
                    changed = true;
                }
                break;
            // The student number is plain text from InfoEditActivity, stored as returned; save
            // trims it only when it reads the view.
            case 0x71:
                if (resultCode == RESULT_OK && data != null) {
                    numberView.setText(data.getStringExtra("DATA"));
                    info.setStudent_number(data.getStringExtra("DATA"));
                    changed = true;
                }
                break;
            default:
                break;
        }
    }
}
