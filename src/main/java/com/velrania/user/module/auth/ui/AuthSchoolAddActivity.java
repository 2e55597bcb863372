/*
 * Collects a real name, school, department, major and enrolment month for a university
 * authentication and sends them in one request. Each choice except the month is made in a child
 * activity started for result. Its "DATA" extra comes back through onActivityResult and is kept in
 * the school, department and major fields, or for the name only in its label. The choices form a
 * chain: a department needs a school, and a major needs both. Picking a new school clears the
 * department and major, and a new department clears the major. submit() reads the current labels
 * and selections, checks them in order, and on a 200 reply posts a user event and closes.
 */
package com.velrania.user.module.auth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.DatePicker;
import com.dorvabex.weight.DatePickerHelper;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.RequestCodes;
import com.velrania.user.module.auth.api.AuthSchoolAddApi;
import com.velrania.user.module.common.entity.RadioInfoVO;
import com.velrania.user.module.common.entity.RadioListVO;
import com.velrania.user.module.common.ui.DepartmentActivity;
import com.velrania.user.module.common.ui.InfoEditActivity;
import com.velrania.user.module.common.ui.MarjorActivity;
import com.velrania.user.module.common.ui.ProvinceActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * 功能：信息认证:高校
 */

public class AuthSchoolAddActivity extends BaseActivity implements BaseView {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_school)
  TextView tvSchool;
  @BindView(R.id.tv_department)
  TextView tvDepartment;
  @BindView(R.id.tv_major)
  TextView tvMajor;
  @BindView(R.id.tv_start_time)
  TextView tvStartTime;

  /**
   * Year-month picker bound to tvStartTime; it is created in initView, so it is null only before
   * that call.
   */
  private DatePickerHelper datePicker;
  /**
   * These four fields are assigned only inside submit() and are recomputed on every press from the
   * current labels and selections.
   */
  private String name;
  /**
   * Selected school; its key and label come from the last RadioInfoVO in the list, while
   * department and major use the first one.
   */
  private RadioListVO school;
  private String schoolKey;
  private RadioListVO department;
  private String departmentKey;
  private RadioListVO major;
  private String majorKey;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_auth_school_add);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    tvTitle.setText(R.string.information_authentication);
    tvRight.setText(R.string.save);
    tvRight.setVisibility(View.VISIBLE);
    // 入学时间
    datePicker = new DatePickerHelper(this, tvStartTime);
    // The range runs from a fixed lower bound set here up to the moment the screen opens; the
    // picker starts at that upper bound and offers only year and month.
    Calendar minCalendar = Calendar.getInstance();
    minCalendar.set(1930, Calendar.JANUARY, 1);
    datePicker.getDatePicker().setmMinCalendar(minCalendar);
    final Calendar maxCalendar = Calendar.getInstance();
    datePicker.getDatePicker().setmMaxCalendar(maxCalendar);
    datePicker.getDatePicker().init(maxCalendar, DatePicker.Type.YEAR_MONTH);
    datePicker.setOnDateSelectListener(new DatePickerHelper.DateSelectListener() {
      @Override
      public void onDateSelected(Date date) {
        // Stored as text in yyyy-MM form (a four-digit year, a dash and a two-digit month);
        // submit() sends this label text as the start time.
        tvStartTime.setText(DateUtils.format(date,"yyyy-MM"));
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every branch ignores cancelled results and null intents, so the previous choice stays in
    // place.
    switch (requestCode){
      case RequestCodes.REQUEST_CODE_105: // 姓名
        if(resultCode == RESULT_OK && data != null){
          tvName.setText(data.getStringExtra("DATA"));
        }
        break;
      case RequestCodes.REQUEST_CODE_107: // 学校
        if(resultCode == RESULT_OK && data != null){
          school = (RadioListVO) data.getSerializableExtra("DATA");
          // A school whose last entry has partner flag 0 is refused: the selection is dropped and
          // the method returns before any label or later choice is touched.
          if( school.getRadioInfoVOS().get(school.getRadioInfoVOS().size()-1).getPartnerSchool() == 0){
            ToastUtils.show(context,R.string.universities_are_not_open);
            school = null;
            return;
          }
          tvSchool.setText(school.getRadioInfoVOS().get(school.getRadioInfoVOS().size()-1).getValue());
          // A new school clears the chosen department and major, because the department list is
          // requested by SCHOOL_ID.
          department = null;
          tvDepartment.setText("");
          major = null;
          tvMajor.setText("");
        }
        break;
      case RequestCodes.REQUEST_CODE_108: // 院系
        if(resultCode == RESULT_OK && data != null){
          department = (RadioListVO) data.getSerializableExtra("DATA");
          tvDepartment.setText(department.getRadioInfoVOS().get(0).getValue());
          // The major list is requested by FACULTY_ID from the department, so a new department
          // clears the major.
          major = null;
          tvMajor.setText("");
        }
        break;
      case RequestCodes.REQUEST_CODE_109: // 专业
        if(resultCode == RESULT_OK && data != null){
          major = (RadioListVO) data.getSerializableExtra("DATA");
          tvMajor.setText(major.getRadioInfoVOS().get(0).getValue());
        }
        break;
      default:
        break;
    }

  }

  /**
   * Clicks arrive through the binder, which forwards each listed view here; the switch dispatches
   * on the view id.
   */
  @OnClick({R.id.rly_school, R.id.rly_name, R.id.rly_department, R.id.rly_major, R.id.rly_start_time,
      R.id.lly_back, R.id.tv_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rly_name: // 姓名
        editName();
        break;
      case R.id.rly_school: // 学校
        chooseSchool();
        break;
      case R.id.rly_department: // 院系
        chooseDepartment();
        break;
      case R.id.rly_major: // 专业
        chooseMajor();
        break;
      case R.id.rly_start_time: // 入学时间
        showStartTimePicker();
        break;
      case R.id.lly_back:
        goBack();
        break;
      case R.id.tv_right:
        submit();
        break;
    }
  }

  private void chooseMajor() { // 选择专业
    // Both earlier choices are required because the department's first key is passed to the major
    // picker as FACULTY_ID.
    if(school == null || department == null){
      ToastUtils.show(context,R.string.please_choose_school_and_department_first);
      return;
    }
    Intent intent = new Intent(this,MarjorActivity.class);
    intent.putExtra("FACULTY_ID",department.getRadioInfoVOS().get(0).getKey());
    startActivityForResult(intent,RequestCodes.REQUEST_CODE_109);
  }

  private void chooseDepartment() { // 选择院系
    if( school == null ){
      ToastUtils.show(context,R.string.please_choose_the_school_first);
      return;
    }
    Intent intent = new Intent(this,DepartmentActivity.class);
    // Uses the key of the school's last RadioInfoVO, the same key that submit() sends as
    // schoolKey.
    intent.putExtra("SCHOOL_ID",school.getRadioInfoVOS().get(school.getRadioInfoVOS().size()-1).getKey());
    startActivityForResult(intent,RequestCodes.REQUEST_CODE_108);
  }

  private void chooseSchool() {
    Intent intent = new Intent(this, ProvinceActivity.class);
    // Opens the province picker with a fixed country id and IS_SELECT_SCHOOL set to true; its
    // result arrives under REQUEST_CODE_107.
    intent.putExtra("COUNTRY_ID", "40");
    intent.putExtra("IS_SELECT_SCHOOL",true);
    startActivityForResult(intent, RequestCodes.REQUEST_CODE_107);

  }

  private void editName() {
    Intent intent = new Intent(this, InfoEditActivity.class);
    intent.putExtra("TITLE", getString(R.string.edit_the_name));
    // DATA carries the please-enter-name string to the editor, and REQUESTCODE passes along the
    // code it was started with; the entered name comes back under REQUEST_CODE_105.
    intent.putExtra("DATA", getString(R.string.please_enter_the_real_name));
    intent.putExtra("REQUESTCODE", RequestCodes.REQUEST_CODE_105);
    startActivityForResult(intent, RequestCodes.REQUEST_CODE_105);
  }

  private void goBack() {
    finish();
  }

  private void showStartTimePicker() {
    if(datePicker != null){
      datePicker.show();
    }
  }

  private void submit() {
    name = tvName.getText().toString().trim();
    // Keys default to empty strings, so a missing selection fails the isEmpty checks below instead
    // of throwing.
    schoolKey = "";
    if(school != null){
      schoolKey = school.getRadioInfoVOS().get(school.getRadioInfoVOS().size()-1).getKey();
    }
    departmentKey = "";
    if(department != null){
      departmentKey = department.getRadioInfoVOS().get(0).getKey();
    }
    majorKey = "";
    if(major != null){
      majorKey = major.getRadioInfoVOS().get(0).getKey();
    }
    String startTime = tvStartTime.getText().toString().trim();
    // Checks run in form order and only the first failure is shown; for example, with a name and
    // school but no department, the department message appears and no request is sent.
    if(StringUtils.isEmpty(name)){
      ToastUtils.showError(context,R.string.please_enter_the_real_name);
    }else if(StringUtils.isEmpty(schoolKey)){
      ToastUtils.showError(context,R.string.please_choose_the_school);
    }else if(StringUtils.isEmpty(departmentKey)){
      ToastUtils.showError(context,R.string.please_choose_department);
    }else if(StringUtils.isEmpty(majorKey)){
      ToastUtils.showError(context,R.string.please_choose_a_professional);
    }else if(StringUtils.isEmpty(startTime)){
      ToastUtils.showError(context,R.string.please_choose_enrolment_time);
    }else{
      AuthSchoolAddApi.submitAuthInfo(context, NetworkHelper.getAccessToken(context),
          name,schoolKey,departmentKey,majorKey,startTime,this,true, new HttpCallback<JavaBaseResponse<Object>>() {
            @Override
            public void onSuccess(JavaBaseResponse<Object> response) {
              // A null response does nothing. Code 200 posts RxUser(5) on the USER_EVENT channel
              // and closes the screen; any other code shows the server message, or a fixed
              // fallback text when that is empty.
              if(response != null){
                switch (response.getCode()){
                  case 200:
                    RxBus.getDefault().post("USER_EVENT", new RxUser(5));
                    finish();
                    break;
                  default:
                    if( StringUtils.isNotEmpty(response.getMsg())){
                      ToastUtils.showError(context,response.getMsg());
                    }else{
                      ToastUtils.showError(context,"操作失败");
                    }
                    break;
                }
              }
            }
          });
    }

  }
}
