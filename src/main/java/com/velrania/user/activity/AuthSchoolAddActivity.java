/*
 * Collects a new school record (name, school, department, major and enrollment month) through a
 * form whose rows open picker screens and a month dialog, then sends it with AuthApi.addEducation.
 * Each picker runs under its own request code (105 name, 107 school, 108 department, 109 major),
 * and onActivityResult stores the returned RadioList in the matching field. The selections
 * cascade: department needs a school and major needs both, while a new school clears department
 * and major and a new department clears major. The save action reads those fields and the view
 * texts, validates them in order, and on success posts an event and closes.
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

import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.DatePicker;
import com.velrania.user.R;
import com.velrania.user.activity.select.DepartmentActivity;
import com.velrania.user.activity.select.MarjorActivity;
import com.velrania.user.activity.select.ProvinceActivity;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.RadioList;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.AuthApi;
import com.velrania.user.rx.AuthSchoolEvent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.view.DatePickerDialog2;

import java.util.Calendar;
import java.util.Date;

// 学校认证-----添加信息
public class AuthSchoolAddActivity extends BaseActivity implements View.OnClickListener{
    TextView nameView;
    TextView schoolView;
    /**
     * Set from the school picker result. The last entry of its list is treated as the chosen
     * school, and null means no school is picked.
     */
    RadioList schoolList;
    TextView departmentView;
    /**
     * Set from the department picker result. Only entry 0 is read, and the field is cleared
     * whenever the school changes.
     */
    RadioList departmentList;
    TextView majorView;
    /**
     * Set from the major picker result. Only entry 0 is read, and the field is cleared when the
     * school or department changes.
     */
    RadioList majorList;
    TextView startTimeView;
    DatePickerDialog2 datePicker;

    /**
     * These four are filled only in submit, from the views and RadioLists, just before validation.
     */
    String name;
    String schoolId;
    String departmentId;
    String majorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_school_add);

        initUi();
    }

    // 初始化UI
    private void initUi() {
        initToolbar(); // 初始化toolbar
        initViews();
    }

    private void initViews() {
        RelativeLayout rlyName = (RelativeLayout) findViewById(R.id.rly_name);
        rlyName.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.tv_name);
        RelativeLayout rlySchool = (RelativeLayout) findViewById(R.id.rly_school);
        rlySchool.setOnClickListener(this);
        schoolView = (TextView) findViewById(R.id.tv_school);
        RelativeLayout rlyDepartment = (RelativeLayout) findViewById(R.id.rly_department);
        rlyDepartment.setOnClickListener(this);
        departmentView = (TextView) findViewById(R.id.tv_department);
        RelativeLayout rlyMajor = (RelativeLayout) findViewById(R.id.rly_major);
        rlyMajor.setOnClickListener(this);
        majorView = (TextView) findViewById(R.id.tv_major);
        RelativeLayout rlyStartTime = (RelativeLayout) findViewById(R.id.rly_start_time);
        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        rlyStartTime.setOnClickListener(this);

        // The dialog is given the enrollment-month view, and the listener below writes the chosen
        // month into it.
        datePicker = new DatePickerDialog2(this,startTimeView);

        Calendar minCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here is January, and the picker cannot go
        // before this day.
        minCalendar.set(1930, 0, 1);
        datePicker.getDatePicker().setMinCalendar(minCalendar);
        Calendar endCalendar = Calendar.getInstance(); // 日期控件最大时间设置为当前时间
        datePicker.getDatePicker().setMaxCalendar(endCalendar);
        // The picker opens on the current moment, and with the YEAR_MONTH type the user picks a
        // year and a month, matching the format written below.
        datePicker.getDatePicker().setCalendar(endCalendar, DatePicker.Type.YEAR_MONTH);

        // The "yyyy-MM" pattern gives a four-digit year, a hyphen and a two-digit month, and
        // submit later sends that text unchanged as the start time.
        datePicker.setOnDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                // 入学时间
                String selectDate = DateUtils.format(date, "yyyy-MM");
                startTimeView.setText(selectDate);
            }
        });
    }

    /**
     * The right-hand toolbar text acts as the save button and reaches onClick through the tv_right
     * id.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("信息认证");

        LinearLayout llyBack = (LinearLayout) findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_name:
                editName();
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
            case R.id.rly_start_time:
                showDatePicker();
                break;
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_right: // 保存
                submit();
                break;
            default:
                break;
        }
    }

    private void openMajorSelect() {
        // The guard checks the RadioLists rather than the view texts, so majors are only requested
        // under a known department; after a school change departmentList is null again and this
        // check blocks.
        if(schoolList == null || departmentList == null){
            ToastUtils.showLong(context, "请先选择学校和院系");
            return;
        }
        Intent intent = new Intent(this, MarjorActivity.class);
        // The department key is sent as FACULTY_ID, which is the filter for the major list.
        intent.putExtra("FACULTY_ID", departmentList.getRadioInfos().get(0).getKey());
        startActivityForResult(intent, 109);

    }

    private void openDepartmentSelect() {
        if(schoolList == null){
            ToastUtils.showLong(context, "请先选择学校");
            return;
        }
        Intent intent = new Intent(this, DepartmentActivity.class);
        // This passes the key of the last school entry, the same entry that submit sends; with a
        // three-entry list that is index 2.
        intent.putExtra("SCHOOL_ID", schoolList.getRadioInfos().get(schoolList.getRadioInfos().size()-1).getKey());
        startActivityForResult(intent, 108);

    }

    // 打开学校选择页面
    private void openSchoolSelect() {
        Intent intent = new Intent(this, ProvinceActivity.class);
        // The country key is a fixed value, and IS_SELECT_SCHOOL asks the picker chain to end with
        // a school, whose list comes back under request code 107.
        intent.putExtra("COUNTRY_ID", "40");
        intent.putExtra("IS_SELECT_SCHOOL", true);
        startActivityForResult(intent, 107);
    }

    // 编辑姓名
    private void editName() {
        Intent intent = new Intent(this, InfoEditActivity.class);
        // DATA carries the hint text for the edit screen, and the edited name comes back under
        // DATA with code 105.
        intent.putExtra("TITLE", "编辑姓名");
        intent.putExtra("DATA", "请输入真实姓名");
        intent.putExtra("REQUESTCODE", 105);
        startActivityForResult(intent, 105);
    }

    // 提交认证
    private void submit(){
        // The ids default to empty strings, so a missing selection fails its emptiness check below
        // instead of throwing.
        name = nameView.getText().toString().trim();
        schoolId = "";
        if(schoolList != null)
            schoolId = schoolList.getRadioInfos().get(schoolList.getRadioInfos().size() - 1).getKey();
        departmentId = "";
        if(departmentList != null)
            departmentId = departmentList.getRadioInfos().get(0).getKey();
        majorId = "";
        if(majorList != null)
            majorId = majorList.getRadioInfos().get(0).getKey();
        String startTime = startTimeView.getText().toString().trim();
        // The checks run in form order and only the first failure is reported. For example, with a
        // name and a school but no department, the user sees the department message.
        if(StringUtils.isEmpty(name)) {
            ToastUtils.showShort(context,"请填写姓名。");
        }else if(StringUtils.isEmpty(schoolId)){
            ToastUtils.showShort(context,"请选择学校。");
        }else if(StringUtils.isEmpty(departmentId)){
            ToastUtils.showShort(context,"请选择院系。");
        }else if(StringUtils.isEmpty(majorId)){
            ToastUtils.showShort(context,"请选择专业。");
        }else if(StringUtils.isEmpty(startTime)){
            ToastUtils.showShort(context,"请选择入学时间。");
        }else {
            // The user id is read from the session at send time; every other value comes from the
            // fields filled just above.
            AuthApi.addEducation(context, UserSession.getUserId(context), name, schoolId,
                    departmentId, majorId, startTime, new ResponseCallback<BaseResponse<String>>(context, true) {
                @Override
                public void onResponse(BaseResponse<String> response) {
                    super.onResponse(response);
                    // State 0 is success and state 3 means the same education record already
                    // exists. Any other state shows a generic failure message and the screen stays
                    // open.
                    switch (response.getStates()){
                        case 0:
                            // Screens listening on this RxBus tag can react to the new record; the
                            // post happens before finish closes this screen.
                            RxBus.getInstance().post("AUTH_SCHOOL_EVENT", new AuthSchoolEvent(1));
                            finish();
                            break;
                        case 3:// 有相同的教育信息
                            ToastUtils.showShort(AuthSchoolAddActivity.this.context,"操作失败，存在相同的教育信息。");
                            break;
                        default:
                            ToastUtils.showShort(AuthSchoolAddActivity.this.context,"操作失败，请重试。");
                            break;
                    }
                }
            });
        }
    }

    // 显示日期选择框
    private void showDatePicker() {
        // The dialog is created in initViews, so this check only matters if a click arrives before
        // that runs.
        if (datePicker != null) {
            datePicker.show();
        }
    }

    // 返回
    private void goBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 105:
                // A cancelled or empty result leaves the current value untouched.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    nameView.setText(data.getStringExtra("DATA"));
                }
                break;
            case 107:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    schoolList = (RadioList) data.getSerializableExtra("DATA");
                    // A school whose partner flag is 0 is rejected: the list is dropped and the
                    // method returns before the school text or the dependent fields change.
                    if(schoolList.getRadioInfos().get(schoolList.getRadioInfos().size()-1).getPartnerSchool() == 0){
                        ToastUtils.showLong(context, "目前学籍认证仅对示例合作院校开放，其他院校暂不开放，具体开放时间敬请期待");
                        schoolList = null;
                        return;
                    }
                    schoolView.setText(schoolList.getRadioInfos().get(schoolList.getRadioInfos().size()-1).getValue());
                    // 键值重置
                    departmentList = null;
                    // Department and major belonged to the previous school, so both lists and
                    // their texts are cleared and must be picked again.
                    departmentView.setText("");
                    majorList = null;
                    majorView.setText("");
                }
                break;
            case 108:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    departmentList = (RadioList) data.getSerializableExtra("DATA");
                    departmentView.setText(departmentList.getRadioInfos().get(0).getValue());
                    // A new department makes the chosen major invalid, so the major is cleared.
                    majorList = null;
                    majorView.setText("");
                }
                break;
            case 109:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    majorList = (RadioList) data.getSerializableExtra("DATA");
                    majorView.setText(majorList.getRadioInfos().get(0).getValue());
                }
                break;
            default:
                break;
        }
    }
}
