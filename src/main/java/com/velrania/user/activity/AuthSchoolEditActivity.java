/*
 * Edits an existing school record, or starts an empty one, using the same name, school,
 * department, major and month form as the add screen, but every change is also written into an
 * EducationInfo and marks the form as modified. When a record arrives in the intent, the form is
 * prefilled from it, each picker list is rebuilt as a one-entry RadioList, and the toolbar save is
 * replaced by an authenticate button. Save sends AuthUpdateApi.updateEducation with the record's
 * auth id. The authenticate button either saves first and then opens the graduate step, or, for an
 * unchanged record whose auth state isn't 0, opens that step directly. Success posts the same
 * RxBus event as adding and closes the screen.
 */
package com.velrania.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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
import com.velrania.user.bean.EducationInfo;
import com.velrania.user.bean.RadioInfo;
import com.velrania.user.bean.RadioList;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.AuthUpdateApi;
import com.velrania.user.rx.AuthSchoolEvent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.view.DatePickerDialog2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

// 学校认证-----编辑信息
public class AuthSchoolEditActivity extends BaseActivity implements View.OnClickListener{
    TextView nameView;
    TextView schoolView;
    RadioList schoolList;
    TextView departmentView;
    RadioList departmentList;
    TextView majorView;
    RadioList majorList;
    TextView startTimeView;
    DatePickerDialog2 datePicker;

    String name;
    String schoolId;
    String departmentId;
    String majorId;
    /**
     * Receives every field change through its setters and is the object passed to the graduate
     * step.
     */
    EducationInfo educationInfo; // 正在编辑或查看的学历信息
    TextView saveView;
    /**
     * False until the name, school, department, major or month is changed on this screen, and it
     * decides whether onAuthClick must save first.
     */
    boolean modified; // 判断信息是否已修改
    int pendingCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_school_edit);

        // initUi runs before the null fallback, so the prefill branch and the button swap happen
        // only when a record was passed; with none, a blank EducationInfo is created afterwards
        // for the setters to use.
        educationInfo = (EducationInfo) getIntent().getSerializableExtra("DATA");
        initUi();
        if (educationInfo == null) {
            educationInfo = new EducationInfo();
        }
    }

    // 初始化UI
    private void initUi() {
        initToolbar(); // 初始化toolbar
        initViewsAndData();
    }

    private void initViewsAndData() {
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

        datePicker = new DatePickerDialog2(this,startTimeView);
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(1930, 0, 1);
        datePicker.getDatePicker().setMinCalendar(minCalendar);
        Calendar endCalendar = Calendar.getInstance();
        datePicker.getDatePicker().setMaxCalendar(endCalendar);
        datePicker.getDatePicker().setCalendar(endCalendar, DatePicker.Type.YEAR_MONTH);

        datePicker.setOnDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                // 入学时间
                String selectDate = DateUtils.format(date, "yyyy-MM");
                startTimeView.setText(selectDate);
                // The month is written into the record too, so the graduate step sees the new
                // value.
                educationInfo.setIn_sch_start_time(selectDate);
                modified = true;
            }
        });
        Button btnAuth = (Button) findViewById(R.id.btn_auth);

        // Each list gets one entry built from the stored id and name, so the last-entry read for
        // the school and the entry-0 read for department and major both reach that entry, and
        // submit and the pickers work without reselecting.
        if (educationInfo!=null) { // 初始化已有数据
            nameView.setText(educationInfo.getNickname());
            schoolView.setText(educationInfo.getSchool_name());
            schoolList = new RadioList();
            ArrayList radioInfos = new ArrayList<RadioInfo>();
            radioInfos.add(new RadioInfo(educationInfo.getSchool_id(), educationInfo.getSchool_name()));
            schoolList.setRadioInfos(radioInfos);

            departmentView.setText(educationInfo.getFaculty_name());
            departmentList = new RadioList();
            ArrayList radioInfos1 = new ArrayList<RadioInfo>();
            radioInfos1.add(new RadioInfo(educationInfo.getFaculty_id(),educationInfo.getFaculty_name()));
            departmentList.setRadioInfos(radioInfos1);

            majorView.setText(educationInfo.getSpecialty_name());
            majorList = new RadioList();
            ArrayList radioInfos2 = new ArrayList<RadioInfo>();
            radioInfos2.add(new RadioInfo(educationInfo.getSpecialty_id(), educationInfo.getSpecialty_name()));
            majorList.setRadioInfos(radioInfos2);

            startTimeView.setText(educationInfo.getIn_sch_start_time());
            // saveView is assigned in initToolbar, which initUi calls first; here the save text is
            // hidden in favour of btn_auth for an existing record.
            saveView.setVisibility(View.GONE);
            btnAuth.setVisibility(View.VISIBLE);
            btnAuth.setOnClickListener(this);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("信息认证");

        LinearLayout llyBack = (LinearLayout) findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);
        // Kept as a field so initViewsAndData can hide it when an existing record is being edited.
        saveView = (TextView) findViewById(R.id.tv_right);
        saveView.setText("保存");
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(this);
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
            case R.id.btn_auth:
                onAuthClick();
                break;
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_right:
                submit(false);
                break;
            default:
                break;
        }
    }

    // 立即认证
    private void onAuthClick() {
        // An auth state of 0 always saves first, as does any change made on this screen. Only an
        // unchanged record in another state skips saving, opens the graduate step with the record
        // as it is and closes this screen.
        if(educationInfo.getAuth_state() == 0){
            submit(true);
        }else if(modified){ // 信息已修改
            submit(true);
        }else{
            Intent intent = new Intent(context, AuthSchoolGraduateActivity.class);
            intent.putExtra("DATA", educationInfo);
            startActivity(intent);
            finish();
        }
    }

    private void openMajorSelect() {
        // Same cascade rule as the add screen; a prefilled record passes because its lists are
        // built at startup.
        if(schoolList == null || departmentList == null){
            ToastUtils.showLong(context, "请先选择学校和院系");
            return;
        }
        Intent intent = new Intent(this, MarjorActivity.class);
        intent.putExtra("FACULTY_ID", departmentList.getRadioInfos().get(0).getKey());
        startActivityForResult(intent, 109);

    }

    private void openDepartmentSelect() {
        if(schoolList == null){
            ToastUtils.showLong(context, "请先选择学校");
            return;
        }
        Intent intent = new Intent(this, DepartmentActivity.class);
        // For a prefilled school the list has one entry, so size()-1 is 0 and the stored school id
        // is sent.
        intent.putExtra("SCHOOL_ID", schoolList.getRadioInfos().get(schoolList.getRadioInfos().size()-1).getKey());
        startActivityForResult(intent, 108);

    }

    // 打开学校选择页面
    private void openSchoolSelect() {
        Intent intent = new Intent(this, ProvinceActivity.class);
        // The country key is fixed and the picker runs in school mode; the chosen school comes
        // back under code 107.
        intent.putExtra("COUNTRY_ID", "40");
        intent.putExtra("IS_SELECT_SCHOOL", true);
        startActivityForResult(intent, 107);
    }

    // 编辑姓名
    private void editName() {
        Intent intent = new Intent(this, InfoEditActivity.class);
        intent.putExtra("TITLE", "编辑姓名");
        // DATA here is the hint text; the returned name comes back under DATA with code 105.
        intent.putExtra("DATA", "请输入真实姓名");
        intent.putExtra("REQUESTCODE", 105);
        startActivityForResult(intent, 105);
    }

    // 提交认证
    private void submit(final boolean toGraduate){
        name = nameView.getText().toString().trim();
        // Empty defaults make a missing selection fail its emptiness check rather than throw; the
        // lists are null only after a school or department change has cleared them.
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
        // Only the first missing field is reported, in form order.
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
            // The auth id identifies which stored record is replaced, and the user id comes from
            // the session at send time.
            AuthUpdateApi.updateEducation(context, educationInfo.getAuth_id(), UserSession.getUserId(context), name, schoolId,
                    departmentId, majorId, startTime, new ResponseCallback<BaseResponse<String>>(context, true) {
                @Override
                public void onResponse(BaseResponse<String> response) {
                    // Only state 0 counts as success; any other state keeps the screen open with a
                    // generic message.
                    switch (response.getStates()){
                        case 0:
                            // The graduate step gets educationInfo, which already holds every
                            // change made through the setters in the pickers and the date
                            // listener. It is started before the event is posted and before
                            // finish.
                            if (toGraduate){
                                Intent intent = new Intent(AuthSchoolEditActivity.this.context, AuthSchoolGraduateActivity.class);
                                intent.putExtra("DATA", educationInfo);
                                startActivity(intent);
                            }
                            RxBus.getInstance().post("AUTH_SCHOOL_EVENT", new AuthSchoolEvent(1));
                            finish();
                            break;
                        default:
                            ToastUtils.showShort(AuthSchoolEditActivity.this.context,"操作失败");
                            break;
                    }
                }
            });
        }
    }

    // 显示日期选择框
    private void showDatePicker() {
        // The dialog is created in initViewsAndData; this check covers a click that arrives before
        // then.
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
                if (resultCode == Activity.RESULT_OK && data != null) {
                    nameView.setText(data.getStringExtra("DATA"));
                    // The name is written to both the view and the record, and the change flag is
                    // set so the authenticate path saves first.
                    educationInfo.setNickname(data.getStringExtra("DATA"));
                    modified = true;
                }
                break;
            case 107:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    schoolList = (RadioList) data.getSerializableExtra("DATA");
                    schoolView.setText(schoolList.getRadioInfos().get(schoolList.getRadioInfos().size()-1).getValue());
                    // The last entry of the returned list is taken as the school, as in submit,
                    // and its key and value are copied into the record's id and name.
                    educationInfo.setSchool_id(schoolList.getRadioInfos().get(schoolList.getRadioInfos().size()-1).getKey());
                    educationInfo.setSchool_name(schoolList.getRadioInfos().get(schoolList.getRadioInfos().size()-1).getValue());
                    // 键值重置
                    departmentList = null;
                    // The department and major of the old school no longer apply, so the lists and
                    // texts are cleared, but the record keeps its old faculty and specialty values
                    // until new ones are picked.
                    departmentView.setText("");
                    majorList = null;
                    majorView.setText("");
                    modified = true;
                }
                break;
            case 108:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    departmentList = (RadioList) data.getSerializableExtra("DATA");
                    departmentView.setText(departmentList.getRadioInfos().get(0).getValue());
                    // Entry 0 of the department result becomes the record's faculty, and the major
                    // chosen under the old department is cleared.
                    educationInfo.setFaculty_id(departmentList.getRadioInfos().get(0).getKey());
                    educationInfo.setFaculty_name(departmentList.getRadioInfos().get(0).getValue());
                    majorList = null;
                    majorView.setText("");
                    modified = true;
                }
                break;
            case 109:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    majorList = (RadioList) data.getSerializableExtra("DATA");
                    majorView.setText(majorList.getRadioInfos().get(0).getValue());
                    // Entry 0 of the major result becomes the record's specialty.
                    educationInfo.setSpecialty_id(majorList.getRadioInfos().get(0).getKey());
                    educationInfo.setSpecialty_name(majorList.getRadioInfos().get(0).getValue());
                    modified = true;
                }
                break;
            default:
                break;
        }
    }
}
