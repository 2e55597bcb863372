/*
 * Lets a student fill in or correct a school authentication form with name, school, department,
 * specialty, enrolment year, class and student number, then submit it. onCreate prefills the form
 * from an optional AuthInfoVO passed as "DATA". Each row click opens a picker or text editor for a
 * result, and onActivityResult writes the answer both to the label and to the shared authInfo and
 * RadioListVO fields. The pickers form a chain in which each level needs the levels above it, and
 * a new choice clears every level below. submitAuth reads these fields, validates them in order
 * and sends one request.
 */
package com.velrania.user.module.auth.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.utils.RxBus;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.auth.api.AuthEditRequest;
import com.velrania.user.module.auth.entity.AuthEditResultBean;
import com.velrania.user.module.auth.entity.AuthInfoVO;
import com.velrania.user.module.common.entity.RadioInfoVO;
import com.velrania.user.module.common.entity.RadioListVO;
import com.velrania.user.module.common.ui.ClassActivity;
import com.velrania.user.module.common.ui.DepartmentActivity;
import com.velrania.user.module.common.ui.GradeActivity;
import com.velrania.user.module.common.ui.InfoEditActivity;
import com.velrania.user.module.common.ui.MarjorActivity;
import com.velrania.user.module.common.ui.ProvinceActivity;
import com.velrania.user.api.RequestCodes;

import java.util.ArrayList;

public class AuthSchoolEditActivity extends BaseActivity implements BaseView {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_school)
  TextView tvSchool;
  @BindView(R.id.tv_department)
  TextView tvDepartment;
  @BindView(R.id.tv_major)
  TextView tvMajor;
  @BindView(R.id.tv_year)
  TextView tvYear;
  @BindView(R.id.tv_class)
  TextView tvClass;
  @BindView(R.id.tv_num) TextView tvNum;

  /**
   * These fields are filled only by submitAuth, just before validation, and hold exactly the
   * values that are sent.
   */
  private String name;
  private String schoolId;
  private String facultyId;
  private String specialtyId;
  private String gradeId;
  private String classId;
  private String studentNumber;
  /**
   * Each list holds the current choice for one level and stays null until that level is picked or
   * prefilled. The pickers and submitAuth read its first entry, except for the school list, whose
   * last entry is the chosen school.
   */
  private RadioListVO schoolList;
  private RadioListVO departmentList;
  private RadioListVO majorList;
  private RadioListVO gradeList;
  private RadioListVO classList;

  /**
   * Kept in step with the labels by onActivityResult; submitAuth reads its auth id.
   */
  private AuthInfoVO authInfo;

  private boolean changed;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_auth_school_line_edit);
    ButterKnife.bind(this);
    // fillSchoolInfo must run before the empty fallback below. With a null extra it leaves every
    // list null, so the picker chain starts at the school. Creating the empty object first would
    // give it one-entry lists that pass the prerequisite checks.
    authInfo = (AuthInfoVO) getIntent().getSerializableExtra("DATA");
    fillSchoolInfo();
    // Lets onActivityResult call setters and submitAuth call getAuthId without a null check.
    if (authInfo == null) {
      authInfo = new AuthInfoVO();
    }
  }

  private void fillSchoolInfo(){
    tvTitle.setText(R.string.auth_school);
    if(authInfo != null){
      tvName.setText(authInfo.getNickname());
      tvSchool.setText(authInfo.getSchoolName());
      // Each prefilled level is wrapped in a one-entry list shaped like a picker result, so the
      // rest of the class treats a prefilled value and a freshly picked one alike.
      schoolList = new RadioListVO();
      ArrayList<RadioInfoVO> schoolVOS = new ArrayList<>();
      schoolVOS.add(new RadioInfoVO(authInfo.getSchoolId(), authInfo.getSchoolName()));
      schoolList.setRadioInfoVOS(schoolVOS);
      tvDepartment.setText(authInfo.getFacultyName());
      departmentList = new RadioListVO();
      ArrayList<RadioInfoVO> departmentVOS = new ArrayList<>();
      departmentVOS.add(new RadioInfoVO(authInfo.getFacultyId(), authInfo.getFacultyName()));
      departmentList.setRadioInfoVOS(departmentVOS);
      tvMajor.setText(authInfo.getSpecialtyName());
      majorList = new RadioListVO();
      ArrayList<RadioInfoVO> majorVOS = new ArrayList<>();
      majorVOS.add(new RadioInfoVO(authInfo.getSpecialtyId(), authInfo.getSpecialtyName()));
      majorList.setRadioInfoVOS(majorVOS);
      tvYear.setText(authInfo.getGradeName());
      gradeList = new RadioListVO();
      ArrayList<RadioInfoVO> gradeVOS = new ArrayList<>();
      gradeVOS.add(new RadioInfoVO(authInfo.getGradeId(), authInfo.getGradeName()));
      gradeList.setRadioInfoVOS(gradeVOS);
      tvClass.setText(authInfo.getClassName());
      classList = new RadioListVO();
      ArrayList<RadioInfoVO> classVOS = new ArrayList<>();
      classVOS.add(new RadioInfoVO(authInfo.getClassId(), authInfo.getClassName()));
      classList.setRadioInfoVOS(classVOS);
      tvNum.setText(authInfo.getStudentNumber());
    }
  }

  private void startSchoolNumberEdit() {
    // The editor receives its title and hint text here and returns the typed value as the "DATA"
    // string extra, which is handled under request code 113.
    Intent intent = new Intent(this, InfoEditActivity.class);
    intent.putExtra("TITLE", this.getString(R.string.edit_school_number));
    intent.putExtra("DATA", this.getString(R.string.please_enter_the_school_number));
    intent.putExtra("REQUESTCODE", RequestCodes.REQUEST_CODE_113);
    this.startActivityForResult(intent, RequestCodes.REQUEST_CODE_113);
  }

  private void startClassPicker() {
    // The class picker needs all four upper levels and passes the grade key behind tvYear. For
    // example, with only school and department chosen, majorList is null and a toast asks for
    // those levels first.
    if(schoolList != null && departmentList != null && majorList != null && gradeList != null) {
      Intent intent = new Intent(this, ClassActivity.class);
      intent.putExtra("GRADE_ID", gradeList.getRadioInfoVOS().get(0).getKey());
      startActivityForResult(intent, RequestCodes.REQUEST_CODE_112);
    } else {
      ToastUtils.show(context, R.string.please_choose_school_department_specialty_and_school_year_first);
    }
  }

  private void startGradePicker() {
    if(schoolList != null && departmentList != null && majorList != null) {
      Intent intent = new Intent(this, GradeActivity.class);
      intent.putExtra("SPECIALTY_ID", majorList.getRadioInfoVOS().get(0).getKey());
      startActivityForResult(intent, RequestCodes.REQUEST_CODE_110);
    } else {
      ToastUtils.show(context, R.string.please_choose_school_department_and_specialty_first);
    }
  }

  private void startMajorPicker() {
    if(schoolList != null && departmentList != null) {
      Intent intent = new Intent(this, MarjorActivity.class);
      intent.putExtra("FACULTY_ID", departmentList.getRadioInfoVOS().get(0).getKey());
      startActivityForResult(intent, RequestCodes.REQUEST_CODE_109);
    } else {
      ToastUtils.show(context, R.string.please_choose_school_and_department_first);
    }
  }

  private void startDepartmentPicker() {
    if(schoolList != null) {
      Intent intent = new Intent(this, DepartmentActivity.class);
      // The school picker returns the chosen school as its last entry, so the key is read at index
      // size - 1 rather than 0.
      intent.putExtra("SCHOOL_ID", schoolList.getRadioInfoVOS().get(schoolList.getRadioInfoVOS().size() - 1).getKey());
      startActivityForResult(intent, RequestCodes.REQUEST_CODE_108);
    } else {
      ToastUtils.show(context, R.string.please_choose_the_school_first);
    }
  }

  private void startSchoolPicker() {
    // School selection starts from the province screen with a fixed country id and a flag marking
    // it as school selection; the result comes back under request code 107.
    Intent intent = new Intent(this, ProvinceActivity.class);
    intent.putExtra("COUNTRY_ID", "40");
    intent.putExtra("IS_SELECT_SCHOOL", true);
    startActivityForResult(intent, RequestCodes.REQUEST_CODE_107);
  }

  private void startNameEdit(){
    Intent intent = new Intent(this, InfoEditActivity.class);
    intent.putExtra("TITLE", this.getString(R.string.edit_the_name));
    intent.putExtra("DATA", this.getString(R.string.please_enter_the_real_name));
    intent.putExtra("REQUESTCODE", RequestCodes.REQUEST_CODE_105);
    this.startActivityForResult(intent, RequestCodes.REQUEST_CODE_105);
  }

  private void submitAuth(){
    // Labels are trimmed, so a name made only of spaces counts as empty.
    name = tvName.getText().toString().trim();
    // Each id defaults to "" so that a level left unchosen fails its own check below instead of
    // throwing.
    schoolId = "";
    if(schoolList != null) schoolId = schoolList.getRadioInfoVOS().get(schoolList.getRadioInfoVOS().size() - 1).getKey();
    facultyId = "";
    if (departmentList != null) facultyId = departmentList.getRadioInfoVOS().get(0).getKey();
    specialtyId = "";
    if (majorList != null) specialtyId = majorList.getRadioInfoVOS().get(0).getKey();
    gradeId = "";
    if (gradeList != null) gradeId = gradeList.getRadioInfoVOS().get(0).getKey();
    classId = "";
    if (classList != null) classId = classList.getRadioInfoVOS().get(0).getKey();
    studentNumber = tvNum.getText().toString().trim();
    // An id of "0" means nothing has been chosen yet
    if (StringUtils.isEmpty(name)) {
      ToastUtils.showMessage(context, R.string.please_enter_the_real_name);
    } else if (StringUtils.isEmpty(schoolId)) {
      ToastUtils.showMessage(context, R.string.please_choose_the_school);
    } else if (StringUtils.isEmpty(facultyId)) {
      ToastUtils.showMessage(context, R.string.please_choose_department);
    } else if (StringUtils.isEmpty(specialtyId)) {
      ToastUtils.showMessage(context, R.string.please_choose_a_professional);
    } else if (StringUtils.isEmpty(gradeId) || "0".equals(gradeId)) {
      ToastUtils.showMessage(context, R.string.please_choose_enrolment_time);
    } else if (StringUtils.isEmpty(classId) || "0".equals(classId)) {
      ToastUtils.showMessage(context, R.string.please_choose_the_class);
    } else if (StringUtils.isEmpty(studentNumber)) {
      ToastUtils.showMessage(context, R.string.please_fill_in_the_school_number);
    } else {
      MobclickAgent.onEvent(context, "Stu_ID_NumberSubmit");
      AuthEditRequest.editAuth(this, this, true, authInfo.getAuthId(), UserSession.getUid(this), name, schoolId, facultyId, specialtyId, gradeId, classId, studentNumber,
        new HttpCallback<XybJavaResponseBean<AuthEditResultBean>>() {
          @Override public void onSuccess(XybJavaResponseBean<AuthEditResultBean> response) {
            if (response != null) {
              // Only code 200 counts as success; a null response is ignored and the form stays
              // open.
              switch (response.getCode()) {
                case 200:
                  MobclickAgent.onEvent(AuthSchoolEditActivity.this.context, "Stu_ID_NumberSucceed");
                  // The cached user is set to role type 3 only when the reply says authentication
                  // is granted. The user event is posted whenever reply data is present, and the
                  // page closes on any 200 reply.
                  if (UserSession.getCurrentUser(AuthSchoolEditActivity.this.context) != null) {
                    if(response.getData() != null) {
                      if(response.getData().isAuthState()) UserSession.getCurrentUser(AuthSchoolEditActivity.this.context).setRole_type(3);
                      RxBus.getDefault().post("USER_EVENT", new RxUser(5));
                    }
                  }
                  AuthSchoolEditActivity.this.finish();
                  break;
                default:
                  // Any other code shows the server's message, or a fixed fallback text when that
                  // message is empty, and leaves the form open for another try.
                  if (StringUtils.isNotEmpty(response.getMsg())) {
                    ToastUtils.showMessage(AuthSchoolEditActivity.this.context, response.getMsg());
                  } else {
                    ToastUtils.showMessage(AuthSchoolEditActivity.this.context, "操作失败");
                  }
                  break;
              }
            }
          }
        });
    }
  }

  private void closePage() {
    finish();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A result is used only when it comes with RESULT_OK and non-null data, so a cancelled picker
    // leaves every field as it was.
    switch (requestCode) {
      case RequestCodes.REQUEST_CODE_105:
        if (resultCode == Activity.RESULT_OK) {
          if (data != null) {
            tvName.setText(data.getStringExtra("DATA"));
            authInfo.setNickname(data.getStringExtra("DATA"));
            changed = true;
          }
        }
        break;
      case RequestCodes.REQUEST_CODE_107:
        if (resultCode == Activity.RESULT_OK) {
          if (data != null) {
            // A new school invalidates everything below it, so department, major, year and class
            // are cleared both in the lists and on screen. The prerequisite checks then force
            // those levels to be picked again in order.
            schoolList = (RadioListVO) data.getSerializableExtra("DATA");
            tvSchool.setText(schoolList.getRadioInfoVOS().get(schoolList.getRadioInfoVOS().size() - 1).getValue());
            authInfo.setSchoolId(schoolList.getRadioInfoVOS().get(schoolList.getRadioInfoVOS().size() - 1).getKey());
            authInfo.setSchoolName(schoolList.getRadioInfoVOS().get(schoolList.getRadioInfoVOS().size() - 1).getValue());
            departmentList = null;
            tvDepartment.setText("");
            majorList = null;
            tvMajor.setText("");
            gradeList = null;
            tvYear.setText("");
            classList = null;
            tvClass.setText("");
            changed = true;
          }
        }
        break;
      case RequestCodes.REQUEST_CODE_108:
        if (resultCode == Activity.RESULT_OK) {
          if (data != null) {
            // This is the same cascade one level down: a new department clears major, year and
            // class.
            departmentList = (RadioListVO) data.getSerializableExtra("DATA");
            tvDepartment.setText(departmentList.getRadioInfoVOS().get(0).getValue());
            authInfo.setFacultyId(departmentList.getRadioInfoVOS().get(0).getKey());
            authInfo.setFacultyName(departmentList.getRadioInfoVOS().get(0).getValue());
            majorList = null;
            tvMajor.setText("");
            gradeList = null;
            tvYear.setText("");
            classList = null;
            tvClass.setText("");
            changed = true;
          }
        }
        break;
      case RequestCodes.REQUEST_CODE_109:
        if (resultCode == Activity.RESULT_OK) {
          if (data != null) {
            // A new major clears year and class.
            majorList = (RadioListVO) data.getSerializableExtra("DATA");
            tvMajor.setText(majorList.getRadioInfoVOS().get(0).getValue());
            authInfo.setSpecialtyId(majorList.getRadioInfoVOS().get(0).getKey());
            authInfo.setSpecialtyName(majorList.getRadioInfoVOS().get(0).getValue());
            gradeList = null;
            tvYear.setText("");
            classList = null;
            tvClass.setText("");
            changed = true;
          }
        }
        break;
      case RequestCodes.REQUEST_CODE_110:
        if (resultCode == Activity.RESULT_OK) {
          if (data != null) {
            // A new year clears only the class.
            gradeList = (RadioListVO) data.getSerializableExtra("DATA");
            tvYear.setText(gradeList.getRadioInfoVOS().get(0).getValue());
            authInfo.setGradeId(gradeList.getRadioInfoVOS().get(0).getKey());
            authInfo.setGradeName(gradeList.getRadioInfoVOS().get(0).getValue());
            classList = null;
            tvClass.setText("");
            changed = true;
          }
        }
        break;
      case RequestCodes.REQUEST_CODE_112:
        if (resultCode == Activity.RESULT_OK) {
          if (data != null) {
            // Class is the last level of the chain, so nothing below it is cleared.
            classList = (RadioListVO) data.getSerializableExtra("DATA");
            tvClass.setText(classList.getRadioInfoVOS().get(0).getValue());
            authInfo.setClassId(classList.getRadioInfoVOS().get(0).getKey());
            authInfo.setClassId(classList.getRadioInfoVOS().get(0).getKey());
            changed = true;
          }
        }
        break;
      case RequestCodes.REQUEST_CODE_113:
        if(resultCode == Activity.RESULT_OK) {
          if(data != null) {
            // The student number comes back as a plain string from the editor and is stored as
            // typed.
            tvNum.setText(data.getStringExtra("DATA"));
            authInfo.setStudentNumber(data.getStringExtra("DATA"));
            changed = true;
          }
        }
        break;
    }
  }

  @OnClick({
    R.id.rly_school, R.id.rly_name, R.id.rly_department, R.id.rly_major, R.id.rly_year,
    R.id.rly_class, R.id.rly_num, R.id.btn_auth, R.id.lly_back
  }) public void onViewClicked(View view) {
    // Every row and button of the form is routed here by id. Each case only opens a screen or
    // submits; state changes happen in onActivityResult and submitAuth.
    switch (view.getId()) {
      case R.id.rly_school:
        startSchoolPicker();
        break;
      case R.id.rly_name:
        startNameEdit();
        break;
      case R.id.rly_department:
        startDepartmentPicker();
        break;
      case R.id.rly_major:
        startMajorPicker();
        break;
      case R.id.rly_year:
        startGradePicker();
        break;
      case R.id.rly_class:
        startClassPicker();
        break;
      case R.id.rly_num:
        startSchoolNumberEdit();
        break;
      case R.id.btn_auth:
        submitAuth();
        break;
      case R.id.lly_back:
        closePage();
        break;
    }
  }
}
