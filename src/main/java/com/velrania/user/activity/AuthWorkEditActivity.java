/*
 * Edits an existing work-experience entry, passed in as a VocationInfo under "DATA", and saves it
 * with WorkExperienceUpdateApi.update under its vocation_auth_id. bindViews copies the entry into
 * the views and into new EnterpriseInfo and IndystryInfoItem holders, so an untouched entry
 * already passes the save checks. Each change from a picker or child activity is written to the
 * view and to vocationInfo, and sets changed. The toolbar save text saves and stays on this
 * screen. The btn_auth button saves only when something changed, then opens AuthWorkPicActivity
 * with the updated entry and finishes this screen.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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
import com.velrania.user.bean.VocationInfo;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.WorkExperienceUpdateApi;
import com.velrania.user.view.DatePickerDialog2;

import java.util.Calendar;
import java.util.Date;

public class AuthWorkEditActivity extends BaseActivity implements View.OnClickListener {

    TextView companyView, industryView, jobView, startTimeView, endTimeView;
    EditText contentEdit;
    /**
     * Built from vocationInfo in bindViews; replaced by the company search result.
     */
    EnterpriseInfo enterpriseInfo;
    DatePickerDialog2 startPicker, endPicker;
    IndystryInfoItem industryInfo;
    /**
     * Parsed from the stored months in bindViews, then replaced by picker selections; save uses
     * both for the order check.
     */
    Date startDate, endDate;
    /**
     * True once a field differs from what was loaded or last saved; cleared after a successful
     * save. onSubmitClick uses it to decide whether to save before leaving.
     */
    boolean changed;
    /**
     * The entry being edited, read from the starting intent. It is updated in place and handed to
     * AuthWorkPicActivity, so each edit must also be copied into it.
     */
    VocationInfo vocationInfo;
    /**
     * Shared by both picker listeners, which move it to the last chosen date; bindViews first sets
     * it to the current time.
     */
    Calendar calendar;
    int currentYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_work_edit);
        // bindViews reads this entry straight away, so the activity has to be started with a
        // VocationInfo under "DATA".
        vocationInfo = (VocationInfo) getIntent().getSerializableExtra("DATA");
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
        companyView.setText(vocationInfo.getEnterprise_name());
        // Rebuilt from the stored entry so that save's null checks pass without reopening the
        // company search.
        enterpriseInfo = new EnterpriseInfo();
        enterpriseInfo.setEnterprise_name(vocationInfo.getEnterprise_name());
        enterpriseInfo.setEnterprise_id(vocationInfo.getEnterprise_id());
        enterpriseInfo.setEnterprise_img_url(vocationInfo.getEnterprise_img_url());

        // 行业
        RelativeLayout industryLayout = (RelativeLayout) findViewById(R.id.rly_industry);
        industryView = (TextView) findViewById(R.id.tv_industry);
        industryLayout.setOnClickListener(this);
        industryView.setText(vocationInfo.getIndustry_name());
        // Rebuilt from the stored entry in the same way, so the industry check in save passes
        // without a new pick.
        industryInfo = new IndystryInfoItem();
        industryInfo.setId(vocationInfo.getIndustry_id());
        industryInfo.setName(vocationInfo.getIndustry_name());

        // 岗位
        RelativeLayout jobLayout = (RelativeLayout) findViewById(R.id.rly_job);
        jobView = (TextView) findViewById(R.id.tv_job);
        jobLayout.setOnClickListener(this);
        jobView.setText(vocationInfo.getVocation());

        // 开始时间
        RelativeLayout startTimeLayout = (RelativeLayout) findViewById(R.id.rly_start_time);
        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        startTimeLayout.setOnClickListener(this);
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        currentYear = calendar.get(Calendar.YEAR);

        startPicker = new DatePickerDialog2(this, startTimeView);
        Calendar calendarMin = Calendar.getInstance();
        calendarMin.set(1930, 0, 1);
        startPicker.getDatePicker().setMinCalendar(calendarMin);
        Calendar calendarMax = Calendar.getInstance();
        startPicker.getDatePicker().setMaxCalendar(calendarMax);
        startPicker.getDatePicker().setCalendar(calendarMax, DatePicker.Type.YEAR_MONTH);
        startPicker.setDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelect(Date date) {
                startDate = date;
                calendar.setTime(startDate);
                String startTimeStr = DateUtils.format(date, "yyyy-MM");
                startTimeView.setText(startTimeStr);
                startTimeView.setText(startTimeStr);
                // Keeps vocationInfo in step with the view, so the picture screen receives the new
                // month.
                vocationInfo.setStart_time(startTimeStr);
                changed = true;
            }
        });
        // A stored start of "1970-01" is shown as "至今", the same label that save turns back into
        // "1970-01".
        if ("1970-01".equals(vocationInfo.getStart_time())) {
            startTimeView.setText("至今");
        } else {
            startTimeView.setText(vocationInfo.getStart_time());
        }
        // Parsed from the raw stored text, so a stored "1970-01" gives January 1970, which is
        // never after any end month.
        startDate = DateUtils.parse(vocationInfo.getStart_time(), "yyyy-MM");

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
        endPicker.getDatePicker().setCalendar(calendarMax, DatePicker.Type.YEAR_MONTH);
        endPicker.setDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelect(Date date) {
                endDate = date;
                calendar.setTime(endDate);
                String endTimeStr = DateUtils.format(date, "yyyy-MM");
                endTimeView.setText(endTimeStr);
                endTimeView.setText(endTimeStr);
                vocationInfo.setEnd_time(endTimeStr);
                changed = true;
            }
        });
        if ("1970-01".equals(vocationInfo.getEnd_time())) {
            endTimeView.setText("至今");
            // An open end ("1970-01") is compared as January 2100; for example, a start of 2018-03
            // is not after 2100-01, so the order check in save passes.
            endDate = DateUtils.parse("2100-01", "yyyy-MM");
        } else {
            endTimeView.setText(vocationInfo.getEnd_time());
            endDate = DateUtils.parse(vocationInfo.getEnd_time(), "yyyy-MM");
        }

        // 描述
        contentEdit = (EditText) findViewById(R.id.et_content);
        // The EditText has no listener; onSubmitClick compares this text with the stored
        // achievement to detect edits to the description.
        contentEdit.setText(vocationInfo.getAchievement());
        Button btn = (Button) findViewById(R.id.btn_auth);
        btn.setOnClickListener(this);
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
        actionView.setText("保存");
        actionView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id; any id not listed here does nothing.
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.rly_company:
                openCompanySearch();
                break;
            case R.id.rly_industry:
                pickIndustry();
                break;
            case R.id.rly_job:
                openJobEditor();
                break;
            case R.id.rly_start_time:
                showStartPicker();
                break;
            case R.id.rly_end_time:
                showEndPicker();
                break;
            case R.id.tv_right:
                // The toolbar save stays on this screen after success, while btn_auth may open the
                // picture screen.
                save(false);
                break;
            case R.id.btn_auth:
                onSubmitClick();
                break;
        }
    }

    private void onSubmitClick() {
        // Description edits are detected only here, by comparing the trimmed text with
        // vocationInfo; the toolbar save sends the text but does not copy it into vocationInfo.
        String content = contentEdit.getText().toString().trim();
        if (!content.equals(vocationInfo.getAchievement())) {
            changed = true;
            vocationInfo.setAchievement(content);
        }
        if (changed) {
            save(true);
        } else {
            // With nothing changed, no request is made; the unchanged entry goes to
            // AuthWorkPicActivity and this screen closes.
            Intent intent = new Intent(context, AuthWorkPicActivity.class);
            intent.putExtra("DATA", vocationInfo);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 提交数据
     */
    private void save(final boolean openPicAfterSave) {
        // The flag decides what happens after a state 0 response: true opens AuthWorkPicActivity
        // and finishes, false shows a success toast and stays.
        String job = jobView.getText().toString().trim();
        String startTime = startTimeView.getText().toString().trim();
        String endTime = endTimeView.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();

        // Turns the "至今" label back into the stored "1970-01" before sending.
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
            // vocation_auth_id identifies the entry to update; the other values come from the
            // views and the holder objects.
            WorkExperienceUpdateApi.update(context, UserSession.getSession(context),
                vocationInfo.getVocation_auth_id(),
                enterpriseInfo.getEnterprise_id(), enterpriseInfo.getEnterprise_name(),
                job, industryInfo.getId(), startTime, endTime, content,
                new ResponseCallback<BaseResponse<String>>(context, true) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        super.onSuccess(response);
                        switch (response.getStates()) {
                            case 0:
                                // Clearing changed means a later btn_auth click with no new edits
                                // skips the request.
                                changed = false;
                                // RESULT_OK is set in both branches, so the caller sees the save
                                // even when this screen stays open.
                                setResult(RESULT_OK);
                                if (openPicAfterSave) {
                                    Intent intent = new Intent(AuthWorkEditActivity.this.context, AuthWorkPicActivity.class);
                                    intent.putExtra("DATA", vocationInfo);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtils.showToast(AuthWorkEditActivity.this.context, "操作成功。");
                                }
                                break;
                            // State 1 shows a retry toast; any other state shows nothing and
                            // leaves changed as it was.
                            case 1:
                                ToastUtils.showToast(AuthWorkEditActivity.this.context, "操作失败，请重试。");
                                break;
                        }
                    }
                });
        }
    }

    private void pickIndustry() {
        Intent intent = new Intent(context, IndustryActivity.class);
        startActivityForResult(intent, 122);
    }

    private void showEndPicker() {
        if (endPicker != null) {
            endPicker.show();
        }
    }

    private void showStartPicker() {
        if (startPicker != null) {
            startPicker.show();
        }
    }

    private void openJobEditor() {
        Intent intent = new Intent(AuthWorkEditActivity.this, InfoEditActivity.class);
        intent.putExtra("TITLE", "编辑岗位");
        intent.putExtra("DATA", "请填写岗位");
        intent.putExtra("REQUESTCODE", 120);
        startActivityForResult(intent, 120);
    }

    private void openCompanySearch() {
        Intent intent = new Intent(context, AuthSearchCompanyActivity.class);
        startActivityForResult(intent, 121);
    }

    private void goBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 120:
                if (resultCode == RESULT_OK && data != null) {
                    String jobName = data.getStringExtra("DATA");
                    jobView.setText(jobName);
                    changed = true;
                    // The new job is also copied into vocationInfo, so the picture screen receives
                    // it.
                    vocationInfo.setVocation(jobName);
                }
                break;
            case 121:
                if (resultCode == RESULT_OK) {
                    // Only a non-null result updates the view, changed and vocationInfo; a null
                    // extra still makes enterpriseInfo null, so save then asks for the company.
                    enterpriseInfo = (EnterpriseInfo) data.getSerializableExtra("DATA");
                    if (enterpriseInfo != null) {
                        companyView.setText(enterpriseInfo.getEnterprise_name());
                        changed = true;
                        vocationInfo.setEnterprise_id(enterpriseInfo.getEnterprise_id());
                        vocationInfo.setEnterprise_name(enterpriseInfo.getEnterprise_name());
                        vocationInfo.setEnterprise_img_url(enterpriseInfo.getEnterprise_img_url());
                    }
                }
                break;
            case 122:
                if (resultCode == RESULT_OK) {
                    // Same pattern as the company: a null extra makes industryInfo null and save
                    // asks for the industry, while a chosen item is copied into vocationInfo.
                    industryInfo = (IndystryInfoItem) data.getSerializableExtra("DATA");
                    if (industryInfo != null) {
                        industryView.setText(industryInfo.getName());
                        changed = true;
                        vocationInfo.setIndustry_id(industryInfo.getId());
                        vocationInfo.setIndustry_name(industryInfo.getName());
                    }
                }
                break;
        }
    }
}
