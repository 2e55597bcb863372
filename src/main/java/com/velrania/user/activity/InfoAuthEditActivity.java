/*
 * Collects the fields of a student information-authentication request (name, school, faculty,
 * major, grade, class and student number) and submits them through StudentAuthApi. Each row opens
 * another screen with startActivityForResult, and onActivityResult stores the returned RadioList
 * or text under its request code. The selections form a chain. A picker can only be opened once
 * the levels above it are set, because each picker is given the key of the previous level.
 * Changing a level clears every level below it. submit reads the views and lists, checks each
 * value in order, and on a successful response opens the pending-result screen.
 */
package com.velrania.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.task.TaskExecutor;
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
import com.velrania.user.bean.InfoAuth;
import com.velrania.user.bean.RadioInfo;
import com.velrania.user.bean.RadioList;
import com.velrania.user.bean.StudentAuthInfoEditResult;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.StudentAuthApi;

import java.util.ArrayList;

/**
 * 信息认证提交界面
 *
 */
public class InfoAuthEditActivity extends BaseActivity implements View.OnClickListener {

    TextView nameView;
    TextView schoolView;
    /**
     * Null until a school is picked or prefilled. Unlike the other lists, its last entry (not
     * entry 0) supplies both the school key and the shown text.
     */
    RadioList schoolList;
    TextView departmentView;
    RadioList facultyList;
    TextView majorView;
    RadioList majorList;
    TextView yearView;
    RadioList gradeList;
    TextView classView;
    RadioList classList;
    TextView numView;

    /**
     * Copied from the "DATA" extra (an empty record without it) and passed on unchanged to the
     * result screen after a successful submit. Its auth id is sent with the edit request.
     */
    InfoAuth authInfo;

    /**
     * Values captured by submit just before sending. Each id is "" when its list is null, so the
     * checks in submit can report the first missing one.
     */
    String name;
    String schoolId;
    String facultyId;
    String specialtyId;
    String gradeId;
    String classId;
    String studentNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_auth_edit);
        // May be null here; the empty-record fallback runs only after initViews, which reads the
        // same extra on its own.
        authInfo = (InfoAuth) getIntent().getSerializableExtra("DATA");
        initToolbar();
        initViews();
        if (authInfo == null) {
            authInfo = new InfoAuth();
        }
    }

    private void initToolbar() {
        // The toolbar's own title is cleared and the text goes to a separate TextView. The
        // right-hand TextView becomes the submit button, dispatched in onClick as tv_right.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("信息认证");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
        TextView rightBtn = (TextView) findViewById(R.id.tv_right);
        rightBtn.setText("提交");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
    }

    private void initViews() {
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
        numView = (TextView) findViewById(R.id.tv_num);

        // Prefill happens only when the passed record has a non-empty school name. Then every
        // level gets a one-entry RadioList built from the record's id and name, so the lower
        // pickers and submit work without choosing each level again.
        InfoAuth info = (InfoAuth) getIntent().getSerializableExtra("DATA");
        if (info != null && StringUtils.isNotEmpty(info.getSchool_name())) {
            nameView.setText(info.getNickname());
            schoolView.setText(info.getSchool_name());
            schoolList = new RadioList();
            ArrayList<RadioInfo> schools = new ArrayList<>();
            schools.add(new RadioInfo(info.getSchool_id(), info.getSchool_name()));
            schoolList.setRadioInfos(schools);
            departmentView.setText(info.getFaculty_name());
            facultyList = new RadioList();
            ArrayList<RadioInfo> faculties = new ArrayList<>();
            faculties.add(new RadioInfo(info.getFaculty_id(), info.getFaculty_name()));
            facultyList.setRadioInfos(faculties);
            majorView.setText(info.getSpecialty_name());
            majorList = new RadioList();
            ArrayList<RadioInfo> majors = new ArrayList<>();
            majors.add(new RadioInfo(info.getSpecialty_id(), info.getSpecialty_name()));
            majorList.setRadioInfos(majors);
            yearView.setText(info.getGrade_name());
            gradeList = new RadioList();
            ArrayList<RadioInfo> grades = new ArrayList<>();
            grades.add(new RadioInfo(info.getGrade_id(), info.getGrade_name()));
            gradeList.setRadioInfos(grades);
            classView.setText(info.getClass_name());
            classList = new RadioList();
            ArrayList<RadioInfo> classes = new ArrayList<>();
            classes.add(new RadioInfo(info.getClass_id(), info.getClass_name()));
            classList.setRadioInfos(classes);
            numView.setText(info.getStudent_number());
        }
    }

    @Override
    public void onClick(View v) {
        // Each row opens its editor or picker. Results arrive later in onActivityResult, not here.
        switch (v.getId()) {
            case R.id.rly_name:
                openNameEdit();
                break;
            case R.id.rly_school:
                openSchoolSelect();
                break;
            case R.id.rly_department:
                openDepartmentSelect();
                break;
            case R.id.rly_major:
                openMajorSelect();
                break;
            case R.id.rly_year:
                openGradeSelect();
                break;
            case R.id.rly_class:
                openClassSelect();
                break;
            case R.id.rly_num:
                openStudentNumberEdit();
                break;
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_right:
                submit();
                break;
        }
    }

    private void openStudentNumberEdit() {
        // Reuses InfoEditActivity with a title and a prompt. The request code 113 is passed both
        // as an extra and to startActivityForResult, and onActivityResult puts the returned "DATA"
        // string into numView.
        Intent intent = new Intent(this, InfoEditActivity.class);
        intent.putExtra("TITLE", "编辑学号");
        intent.putExtra("DATA", "请输入学号");
        intent.putExtra("REQUESTCODE", 113);
        startActivityForResult(intent, 113);
    }

    private void openClassSelect() {
        // A class needs all four upper levels, but only the grade key (entry 0 of gradeList) is
        // sent. The chosen class returns under code 112.
        if (schoolList == null || facultyList == null || majorList == null || gradeList == null) {
            ToastUtils.show(context, "请先选择学校、院系、专业和入学年份。");
        } else {
            Intent intent = new Intent(InfoAuthEditActivity.this, ClassActivity.class);
            intent.putExtra("GRADE_ID", gradeList.getRadioInfos().get(0).getKey());
            startActivityForResult(intent, 112);
        }
    }

    private void openGradeSelect() {
        // A grade needs school, faculty and major set, and the picker receives the major's key
        // from entry 0.
        if (schoolList == null || facultyList == null || majorList == null) {
            ToastUtils.show(context, "请先选择学校、院系和专业。");
        } else {
            Intent intent = new Intent(InfoAuthEditActivity.this, GradeActivity.class);
            intent.putExtra("SPECIALTY_ID", majorList.getRadioInfos().get(0).getKey());
            startActivityForResult(intent, 110);
        }
    }

    private void openMajorSelect() {
        // A major needs school and faculty set, and the picker receives the faculty key from entry
        // 0.
        if (schoolList == null || facultyList == null) {
            ToastUtils.show(context, "请先选择学校和院系。");
        } else {
            Intent intent = new Intent(InfoAuthEditActivity.this, MarjorActivity.class);
            intent.putExtra("FACULTY_ID", facultyList.getRadioInfos().get(0).getKey());
            startActivityForResult(intent, 109);
        }
    }

    private void openDepartmentSelect() {
        if (schoolList == null) {
            ToastUtils.show(context, "请先选择学校。");
        } else {
            Intent intent = new Intent(InfoAuthEditActivity.this, DepartmentActivity.class);
            // The school key is taken from the last entry of schoolList, the same entry whose
            // value onActivityResult shows in the school row.
            intent.putExtra("SCHOOL_ID", schoolList.getRadioInfos().get(schoolList.getRadioInfos().size() - 1).getKey());
            startActivityForResult(intent, 108);
        }
    }

    private void openSchoolSelect() {
        // The school pick starts at ProvinceActivity with a fixed "COUNTRY_ID" and
        // IS_SELECT_SCHOOL set to true. The RadioList it returns is handled under code 107.
        Intent intent = new Intent(InfoAuthEditActivity.this, ProvinceActivity.class);
        intent.putExtra("COUNTRY_ID", "40");
        intent.putExtra("IS_SELECT_SCHOOL", true);
        startActivityForResult(intent, 107);
    }

    private void openNameEdit() {
        // Same editor as the student number, with request code 105 so the result lands in
        // nameView.
        Intent intent = new Intent(this, InfoEditActivity.class);
        intent.putExtra("TITLE", "编辑姓名");
        intent.putExtra("DATA", "请输入真实姓名");
        intent.putExtra("REQUESTCODE", 105);
        startActivityForResult(intent, 105);
    }

    private void submit() {
        // Name and student number come from the row texts, trimmed, so prefilled values count the
        // same as edited ones.
        name = nameView.getText().toString().trim();
        schoolId = "";
        if (schoolList != null) {
            schoolId = schoolList.getRadioInfos().get(schoolList.getRadioInfos().size() - 1).getKey();
        }
        facultyId = "";
        if (facultyList != null) {
            facultyId = facultyList.getRadioInfos().get(0).getKey();
        }
        specialtyId = "";
        if (majorList != null) {
            specialtyId = majorList.getRadioInfos().get(0).getKey();
        }
        gradeId = "";
        if (gradeList != null) {
            gradeId = gradeList.getRadioInfos().get(0).getKey();
        }
        classId = "";
        if (classList != null) {
            classId = classList.getRadioInfos().get(0).getKey();
        }
        studentNumber = numView.getText().toString().trim();
        // Checks run top to bottom and toast only the first gap. For example, with a name and a
        // school but no faculty, only the faculty prompt is shown and no request is sent.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show(context, "请填写姓名。");
        } else if (StringUtils.isEmpty(schoolId)) {
            ToastUtils.show(context, "请选择学校。");
        } else if (StringUtils.isEmpty(facultyId)) {
            ToastUtils.show(context, "请选择院系。");
        } else if (StringUtils.isEmpty(specialtyId)) {
            ToastUtils.show(context, "请选择专业。");
        } else if (StringUtils.isEmpty(gradeId)) {
            ToastUtils.show(context, "请选择年份。");
        } else if (StringUtils.isEmpty(classId)) {
            ToastUtils.show(context, "请选择班级。");
        } else if (StringUtils.isEmpty(studentNumber)) {
            ToastUtils.show(context, "请填写学号。");
        } else {
            // The auth id comes from authInfo, which is the empty InfoAuth when no record was
            // passed. The user id is read from UserSession for this context.
            StudentAuthApi.editStudentAuthInfo(InfoAuthEditActivity.this, authInfo.getAuth_id(), UserSession.getUserId(InfoAuthEditActivity.this), name, schoolId, facultyId, specialtyId, gradeId, classId, studentNumber, new ResponseCallback<BaseResponse<StudentAuthInfoEditResult>>(context, true) {
                @Override
                public void onResponse(BaseResponse<StudentAuthInfoEditResult> response) {
                    super.onResponse(response);
                    // Only states 0 counts as success; any other response leaves this screen open
                    // for another try. TYPE 3 makes InfoAuthPResultActivity show the in-progress
                    // icon and text, and the same authInfo is forwarded.
                    if (response.getStates() == 0) {
                        Intent intent = new Intent();
                        intent.setClass(InfoAuthEditActivity.this, InfoAuthPResultActivity.class);
                        intent.putExtra("TYPE", 3);
                        intent.putExtra("DATA", authInfo);
                        startActivity(intent);
                        // This screen is finished half a second after the result screen is
                        // started, from a TaskExecutor task. If the sleep is interrupted, the
                        // stack trace is printed and finish still runs.
                        TaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                InfoAuthEditActivity.this.finish();
                            }
                        });
                    }
                }
            });
        }
    }

    private void goBack() {
        // Leaves without saving; anything entered but not submitted is lost.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case ignores cancelled results and null data. A picker result replaces the list for
        // its level and clears every lower level in both fields and views. Submit and the later
        // pickers therefore cannot use a lower choice made under the old parent.
        switch (requestCode) {
            case 105:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    nameView.setText(data.getStringExtra("DATA"));
                }
                break;
            case 107:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    schoolList = (RadioList) data.getSerializableExtra("DATA");
                    // The school row shows the value of the list's last entry, while the other
                    // levels show entry 0.
                    schoolView.setText(schoolList.getRadioInfos().get(schoolList.getRadioInfos().size() - 1).getValue());
                    facultyList = null;
                    departmentView.setText("");
                    majorList = null;
                    majorView.setText("");
                    gradeList = null;
                    yearView.setText("");
                    classList = null;
                    classView.setText("");
                }
                break;
            case 108:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    facultyList = (RadioList) data.getSerializableExtra("DATA");
                    departmentView.setText(facultyList.getRadioInfos().get(0).getValue());
                    majorList = null;
                    majorView.setText("");
                    gradeList = null;
                    yearView.setText("");
                    classList = null;
                    classView.setText("");
                }
                break;
            case 109:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    majorList = (RadioList) data.getSerializableExtra("DATA");
                    majorView.setText(majorList.getRadioInfos().get(0).getValue());
                    gradeList = null;
                    yearView.setText("");
                    classList = null;
                    classView.setText("");
                }
                break;
            case 110:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    gradeList = (RadioList) data.getSerializableExtra("DATA");
                    yearView.setText(gradeList.getRadioInfos().get(0).getValue());
                    classList = null;
                    classView.setText("");
                }
                break;
            case 112:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Class is the last level of the chain, so nothing below it needs clearing.
                    classList = (RadioList) data.getSerializableExtra("DATA");
                    classView.setText(classList.getRadioInfos().get(0).getValue());
                }
                break;
            case 113:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    numView.setText(data.getStringExtra("DATA"));
                }
                break;
        }
    }

}
