/*
 * Collects one work-experience entry and posts it with WorkExperienceApi.add. The entry holds a
 * company, an industry, a job title, a start and end month and a description. Company, industry
 * and job are chosen in child activities started for result with request codes 121, 122 and 120.
 * onActivityResult stores the returned objects in enterpriseInfo and industryInfo, or writes the
 * job text into jobView. Start and end months come from two DatePickerDialog2 dialogs whose
 * listeners fill startDate, endDate and the text views. submit checks the fields in a fixed order
 * and toasts the first one missing; a response state of 0 returns RESULT_OK and closes the screen.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.DatePicker;
import com.velrania.user.R;
import com.velrania.user.activity.select.IndustryActivity;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.EnterpriseInfo;
import com.velrania.user.bean.IndystryInfoItem;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.WorkExperienceApi;
import com.velrania.user.view.DatePickerDialog2;

import java.util.Calendar;
import java.util.Date;

public class AuthWorkAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views hold the chosen values on screen; submit reads the job, start and end strings
     * from their text, so whatever they display is what gets sent.
     */
    TextView companyView, industryView, jobView, startTimeView, endTimeView;
    EditText contentEdit;
    /**
     * Set only from the company search result; it stays null until then, and submit refuses to
     * send while it is null.
     */
    EnterpriseInfo enterpriseInfo;
    DatePickerDialog2 startPicker, endPicker;
    /**
     * Set only from the industry picker result; null blocks submit in the same way.
     */
    IndystryInfoItem industryInfo;
    /**
     * Set only by the picker listeners; if either is still null, submit skips the start-before-end
     * check.
     */
    Date startDate, endDate;
    /**
     * Shared by both pickers: each listener moves it to the last chosen date, and
     * showEndTimePicker resets it to the parsed start month before using it.
     */
    Calendar calendar;

    int yearValue, monthValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_work_add);
        initViews();
    }

    private void initViews() {
        initToolbar();
        bindViews();
    }

    private void bindViews() {
        // 公司
        RelativeLayout companyLayout = (RelativeLayout) findViewById(R.id.rly_company);
        companyView = (TextView) findViewById(R.id.tv_company);
        companyLayout.setOnClickListener(this);
        // 行业
        RelativeLayout industryLayout = (RelativeLayout) findViewById(R.id.rly_industry);
        industryView = (TextView) findViewById(R.id.tv_industry);
        industryLayout.setOnClickListener(this);
        // 岗位
        RelativeLayout jobLayout = (RelativeLayout) findViewById(R.id.rly_job);
        jobView = (TextView) findViewById(R.id.tv_job);
        jobLayout.setOnClickListener(this);
        // 开始时间
        RelativeLayout startTimeLayout = (RelativeLayout) findViewById(R.id.rly_start_time);
        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        startTimeLayout.setOnClickListener(this);
        calendar = Calendar.getInstance();
        startPicker = new DatePickerDialog2(this, startTimeView);
        Calendar calendarMin = Calendar.getInstance();
        // Calendar months are zero-based, so (1930, 0, 1) is 1 January 1930, the earliest date
        // offered; the maximum is the current moment from getInstance.
        calendarMin.set(1930, 0, 1);
        startPicker.getDatePicker().setMinCalendar(calendarMin);
        Calendar calendarMax = Calendar.getInstance();
        startPicker.getDatePicker().setMaxCalendar(calendarMax);
        // Opens the start picker on the current month, in year-and-month mode.
        startPicker.getDatePicker().setCalendar(calendarMax, DatePicker.Type.YEAR_MONTH);
        startPicker.setDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelect(Date date) {
                startDate = date;
                calendar.setTime(date);
                // Formats as year-month, so a date in March 2021 becomes "2021-03"; submit sends
                // this text as shown.
                String startTimeStr = DateUtils.format(date, "yyyy-MM");
                startTimeView.setText(startTimeStr);
            }
        });

        // 结束时间
        RelativeLayout endTimeLayout = (RelativeLayout) findViewById(R.id.rly_end_time);
        endTimeView = (TextView) findViewById(R.id.tv_end_time);
        endTimeLayout.setOnClickListener(this);
        endPicker = new DatePickerDialog2(this, endTimeView);
        Calendar calendarEndMin = Calendar.getInstance();
        calendarEndMin.set(1930, 0, 1);
        endPicker.getDatePicker().setMinCalendar(calendarEndMin);
        Calendar calendarEndMax = Calendar.getInstance();
        endPicker.getDatePicker().setMaxCalendar(calendarEndMax);
        // Starts the end picker on the current month too; showEndTimePicker replaces this with the
        // chosen start month before the dialog shows.
        endPicker.getDatePicker().setCalendar(calendarMax, DatePicker.Type.YEAR_MONTH);
        endPicker.setDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelect(Date date) {
                endDate = date;
                calendar.setTime(date);
                String timeStr = DateUtils.format(date, "yyyy-MM");
                endTimeView.setText(timeStr);
            }
        });

        // 描述
        contentEdit = (EditText) findViewById(R.id.et_content);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("添加工作经历");
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.lly_back);
        backLayout.setOnClickListener(this);
        TextView actionView = (TextView) findViewById(R.id.tv_right);
        actionView.setVisibility(View.VISIBLE);
        actionView.setText("保存");
        actionView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each clickable row and the toolbar save text are routed here by view id; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.rly_company:
                openCompanySearch();
                break;
            case R.id.rly_industry:
                openIndustryPicker();
                break;
            case R.id.rly_job:
                openJobEditor();
                break;
            case R.id.rly_start_time:
                showStartTimePicker();
                break;
            case R.id.rly_end_time:
                showEndTimePicker();
                break;
            case R.id.tv_right:
                submit();
                break;
        }
    }

    /**
     * 提交数据
     */
    private void submit() {
        // Values are the trimmed display texts, so text made only of spaces counts as empty in the
        // checks below.
        String job = jobView.getText().toString().trim();
        String startTime = startTimeView.getText().toString().trim();
        String endTime = endTimeView.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();

        // The "至今" label is sent as "1970-01"; the edit screen turns "1970-01" back into "至今" when
        // it loads an entry.
        if ("至今".equals(startTime)) {
            startTime = "1970-01";
        }
        if ("至今".equals(endTime)) {
            endTime = "1970-01";
        }

        // Checks run in this order and only the first failing one shows a toast; no request is
        // made until all pass.
        if (enterpriseInfo == null) {
            ToastUtils.showToast(context, "请填写单位。");
        } else if (industryInfo == null) {
            ToastUtils.showToast(context, "请选择行业。");
        } else if (StringUtils.isEmpty(job)) {
            ToastUtils.showToast(context, "请填写岗位。");
        } else if (StringUtils.isEmpty(startTime)) {
            ToastUtils.showToast(context, "请选择开始时间。");
        } else if (StringUtils.isEmpty(endTime)) {
            ToastUtils.showToast(context, "请选择结束时间。");
        } else if (startDate != null && endDate != null && startDate.after(endDate)) {
            ToastUtils.showToast(context, "开始时间不能在结束时间后。");
        } else {
            WorkExperienceApi.add(context, UserSession.getSession(context),
                enterpriseInfo.getEnterprise_id(), enterpriseInfo.getEnterprise_name(),
                job, industryInfo.getId(), startTime, endTime, content,
                new ResponseCallback<BaseResponse<String>>(context, true) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        super.onSuccess(response);
                        // Only state 0 closes the screen, with RESULT_OK for the caller; any other
                        // state leaves the form open with its input.
                        switch (response.getStates()) {
                            case 0:
                                setResult(RESULT_OK);
                                finish();
                                break;
                        }
                    }
                });
        }
    }

    private void openIndustryPicker() {
        Intent intent = new Intent(context, IndustryActivity.class);
        // Request code 122 is matched in onActivityResult to read the chosen industry.
        startActivityForResult(intent, 122);
    }

    private void showEndTimePicker() {
        // The end month needs a start month first. The start text is parsed and set as the end
        // picker's minimum and initial month, so a start of "2019-07" makes July 2019 both the
        // lower bound and the month shown.
        String startTime = startTimeView.getText().toString().trim();
        if (StringUtils.isNotEmpty(startTime)) {
            Date date = DateUtils.parse(startTime, "yyyy-MM");
            calendar.setTime(date);
            endPicker.getDatePicker().setMinCalendar(calendar);
            endPicker.getDatePicker().setCalendar(calendar, DatePicker.Type.YEAR_MONTH);
            if (endPicker != null) {
                endPicker.show();
            }
        } else {
            ToastUtils.showToast(context, "请先选择开始时间。");
        }
    }

    private void showStartTimePicker() {
        if (startPicker != null) {
            startPicker.show();
        }
    }

    private void openJobEditor() {
        // InfoEditActivity receives a title, a hint text and request code 120; the "DATA" extra it
        // returns becomes the job text.
        Intent intent = new Intent(AuthWorkAddActivity.this, InfoEditActivity.class);
        intent.putExtra("TITLE", "编辑岗位");
        intent.putExtra("DATA", "请填写岗位");
        intent.putExtra("REQUESTCODE", 120);
        startActivityForResult(intent, 120);
    }

    private void openCompanySearch() {
        Intent intent = new Intent(context, AuthSearchCompanyActivity.class);
        // Request code 121 is matched in onActivityResult to read the chosen company.
        startActivityForResult(intent, 121);
    }

    private void goBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request code used when each child was started; a result other than
        // RESULT_OK leaves the current value unchanged.
        switch (requestCode) {
            case 120:
                if (resultCode == RESULT_OK && data != null) {
                    // The job is kept only in jobView; a null extra shows empty text, which then
                    // fails the job check in submit.
                    String jobName = data.getStringExtra("DATA");
                    jobView.setText(jobName);
                }
                break;
            case 121:
                if (resultCode == RESULT_OK) {
                    // A null "DATA" extra makes enterpriseInfo null, so submit asks for the
                    // company again.
                    enterpriseInfo = (EnterpriseInfo) data.getSerializableExtra("DATA");
                    if (enterpriseInfo != null) {
                        companyView.setText(enterpriseInfo.getEnterprise_name());
                    }
                }
                break;
            case 122:
                if (resultCode == RESULT_OK) {
                    // As with the company, a null extra clears industryInfo and submit then asks
                    // for the industry.
                    industryInfo = (IndystryInfoItem) data.getSerializableExtra("DATA");
                    if (industryInfo != null) {
                        industryView.setText(industryInfo.getName());
                    }
                }
                break;
        }
    }
}
