/*
 * Creates, edits or deletes one on-campus job entry of a resume. onCreate reads the entry from the
 * "DATA" extra and the mode from "TYPE": 1 sends a create request and 2 sends an update. initView
 * fills the form when an entry was passed and otherwise creates a blank one, sets up two
 * year-month pickers, and attaches watchers that mark the form as edited. On success, saving and
 * deleting copy the final values into schoolJob and post it on the "RESUME_EVENT" bus: 15 after a
 * create, 14 after an update, 16 after a delete. Create and delete also post 24 with the resume
 * score from the response. Leaving with unsaved edits asks for confirmation first.
 */
package com.velrania.user.module.resume.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.api.AddSchoolJobApi;
import com.velrania.user.module.resume.api.DeleteSchoolJobApi;
import com.velrania.user.module.resume.api.UpdateSchoolJobApi;
import com.velrania.user.module.resume.entity.AddSchoolJobVO;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.resume.entity.ResumeScoreVO;

import java.util.Calendar;
import java.util.Date;

public class EditSchoolJobActivity extends BaseActivity implements BaseView {
    //ResumeDetail
    private ResumeDetailVO.SchoolJobs schoolJob;
    /**
     * Mode taken from the "TYPE" extra, defaulting to 1; saveSchoolJob sends a request only for 1
     * (create) or 2 (update).
     */
    private int type = 1;

    //Views
    @BindView(R.id.lly_back)
    LinearLayout lly_back;          //返回按钮
    @BindView(R.id.tv_title)
    TextView tv_title;      //中间标题内容
    @BindView(R.id.toolbar)
    Toolbar toolbar;        //toolbar
    @BindView(R.id.lly_delete)
    LinearLayout lly_delete;        //删除按钮
    @BindView(R.id.tv_right)
    TextView tv_right;          //右侧保存按钮
    @BindView(R.id.lly_start_time)
    LinearLayout lly_start_time;        //开始时间
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;             //开始时间内容
    @BindView(R.id.lly_end_time)
    LinearLayout lly_end_time;          //结束时间
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;               //结束时间内容
    @BindView(R.id.et_name)
    EditText et_name;       //职务名称
    @BindView(R.id.tv_content_num)
    TextView tv_content_num;       //校内职务内容字数
    @BindView(R.id.et_content)
    EditText et_content;        //校内职务内容

    //Other
    private boolean edited;

    /**
     * These stay null until the user picks a date; saveSchoolJob then derives them from the year
     * and month strings stored in schoolJob.
     */
    private Date startDate;
    private Date endDate;

    private DatePickerHelper startTimePicker; //开始时间选择器
    private DatePickerHelper endTimePicker;   //结束时间选择器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_school_job2);
        ButterKnife.bind(this);

        //Intent
        schoolJob = (ResumeDetailVO.SchoolJobs) getIntent().getSerializableExtra("DATA");
        // Without a "TYPE" extra, the screen behaves as a create form.
        type = getIntent().getIntExtra("TYPE", 1);
        initView();
    }

    /**
     * 初始化Views
     */
    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        tv_title.setText("校内职务");

        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
        // Stored dates are joined unpadded, e.g. year "2019" and month "9" show as "2019-9", while
        // picker choices show as "2019-09"; the delete button is made visible only on this branch.
        if (schoolJob != null) {
            tv_start_time.setText(schoolJob.getStartYear() + "-" + schoolJob.getStartMonth());
            tv_end_time.setText(schoolJob.getEndYear() + "-" + schoolJob.getEndMonth());

            et_content.setText(schoolJob.getContent());
            et_name.setText(schoolJob.getName());
            // A null content counts as 0 characters.
            tv_content_num.setText(String.valueOf(schoolJob.getContent()!=null? schoolJob.getContent().length():0));
            lly_delete.setVisibility(View.VISIBLE);
        }else {
            // A blank entry so that save can read its empty year and month and fill it in later;
            // the inner class needs an outer instance, hence new ResumeDetailVO().new.
            schoolJob = new ResumeDetailVO().new SchoolJobs();
        }

        startTimePicker = new DatePickerHelper(this, tv_start_time);
        Calendar calendarStart = Calendar.getInstance();
        // Both pickers allow 1 January 1930 up to the current moment and open at the current year
        // and month; the two Calendar objects are shared between them.
        calendarStart.set(1930, Calendar.JANUARY, 1);
        startTimePicker.getDatePicker().setmMinCalendar(calendarStart);
        Calendar calendarEnd = Calendar.getInstance();
        startTimePicker.getDatePicker().setmMaxCalendar(calendarEnd);
        startTimePicker.getDatePicker().setDate(calendarEnd, DatePicker.Type.YEAR_MONTH);
        startTimePicker.setOnDateSelectListener(new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                tv_start_time.setText(DateUtils.format(date, "yyyy-MM"));
                // Records the picked Date so that save uses it instead of the stored strings, and
                // marks the form as edited.
                startDate = date;
                edited = true;
            }
        });
        endTimePicker = new DatePickerHelper(this, tv_end_time);
        endTimePicker.getDatePicker().setmMinCalendar(calendarStart);
        endTimePicker.getDatePicker().setmMaxCalendar(calendarEnd);
        endTimePicker.getDatePicker().setDate(calendarEnd, DatePicker.Type.YEAR_MONTH);
        endTimePicker.setOnDateSelectListener(new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                tv_end_time.setText(DateUtils.format(date, "yyyy-MM"));
                endDate = date;
                edited = true;
            }
        });

        // The watchers are attached after the form is prefilled above, so showing an existing
        // entry does not count as an edit.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edited = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edited = true;
                // The counter shows the raw length including spaces, while save trims the content
                // before sending it.
                tv_content_num.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @OnClick({R.id.lly_back, R.id.lly_delete, R.id.lly_start_time, R.id.lly_end_time, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:     //返回（如果有编辑，需要提示）
                if (edited) {
                    showDiscardDialog();
                } else {
                    finish();
                }
                break;
            case R.id.lly_start_time:       //开始时间按钮
                showStartTimePicker();
                break;
            case R.id.lly_end_time:         //结束时间按钮
                showEndTimePicker();
                break;
            case R.id.lly_delete:           //删除按钮
                showDeleteDialog();
                break;
            case R.id.tv_right:             //保存按钮
                saveSchoolJob();
                break;
        }
    }

    /**
     * 删除提醒框
     */
    private void showDeleteDialog() {
        // Deletion happens only after the user confirms; cancel just closes the dialog.
        new AlertDialogBuilder(this)
                .setMessage("确定要删除此校内职务吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteSchoolJob();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 删除校内职务
     */
    private void deleteSchoolJob() {
        // Deletes by schoolJob's id; the delete button is only made visible when an existing entry
        // was passed in.
        DeleteSchoolJobApi.request(context, NetworkHelper.getAccessToken(context), schoolJob.getId(), this, true, new HttpCallback<JavaBaseResponse<ResumeScoreVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<ResumeScoreVO> response) {
                // Code 200 is success; any other code shows the server message, or a generic
                // failure text if the message is empty.
                switch (response.getCode()) {
                    case 200:
                        //创建删除事件
                        RxResume rxResume = new RxResume(16, schoolJob);
                        RxBus.getInstance().post("RESUME_EVENT", rxResume);
                        //发送积分变动提醒
                        RxResume resumeScoreResume = new RxResume(24, response.getData().getResumeScore());
                        RxBus.getInstance().post("RESUME_EVENT", resumeScoreResume);
                        //Toast和关闭页面
                        ToastUtils.show(context, "删除成功");
                        finish();
                        break;
                    default:
                        String msg = response.getMsg();
                        if (StringUtils.isNotEmpty(msg)) {
                            ToastUtils.showError(context, msg);
                        } else {
                            ToastUtils.showError(context, "操作失败");
                        }
                }
            }
        });
    }

    /**
     * 保存校内职务
     */
    private void saveSchoolJob() {
        // Each date comes either from the picker or from the strings stored in schoolJob; if both
        // year and month are empty, the user is asked to pick a date, and if only one is empty,
        // the user is told the format is wrong.
        String startYear;
        String startMonth;
        //验证开始时间
        if (startDate == null) {
            startYear = schoolJob.getStartYear();
            startMonth = schoolJob.getStartMonth();
            if (StringUtils.isEmpty(startYear) && StringUtils.isEmpty(startMonth)) {
                ToastUtils.show(context, "请选择开始时间");
                return;
            } else if (StringUtils.isEmpty(startYear) || StringUtils.isEmpty(startMonth)) {
                ToastUtils.show(context, "开始时间格式错误，请重新选择");
                return;
            }
            // java.util.Date takes years since 1900 and a zero-based month: "2018" and "9" give
            // new Date(118, 8, 1), which is 1 September 2018. Assigning startDate also lets a
            // later save reuse it.
            startDate = new Date(Integer.parseInt(startYear) - 1900, Integer.parseInt(startMonth) - 1, 1);
        } else {
            // Converts back the other way: a September 2018 pick gives "2018" and "9", with no
            // zero padding.
            startYear = String.valueOf(startDate.getYear() + 1900);
            startMonth = String.valueOf(startDate.getMonth() + 1);
        }
        //验证结束时间
        String endYear;
        String endMonth;
        if (endDate == null) {
            endYear = schoolJob.getEndYear();
            endMonth = schoolJob.getEndMonth();
            if (StringUtils.isEmpty(endYear) && StringUtils.isEmpty(endMonth)) {
                ToastUtils.show(context, "请选择结束时间");
                return;
            } else if (StringUtils.isEmpty(endYear) || StringUtils.isEmpty(endMonth)) {
                ToastUtils.show(context, "结束时间格式错误，请重新选择");
                return;
            }
            // Same conversion as for the start date, e.g. "2020" and "6" give new Date(120, 5, 1).
            endDate = new Date(Integer.parseInt(endYear) - 1900, Integer.parseInt(endMonth) - 1, 1);
        } else {
            endYear = String.valueOf(endDate.getYear() + 1900);
            endMonth = String.valueOf(endDate.getMonth() + 1);
        }

        final String name = et_name.getText().toString().trim();       //职务名称
        final String content = et_content.getText().toString().trim();       //职务内容
        if (StringUtils.isEmpty(startYear)) {
            ToastUtils.show(context, "请选择开始时间");
        } else if (StringUtils.isEmpty(endYear)) {
            ToastUtils.show(context, "请选择结束时间");
        } else if (startDate.getYear() > endDate.getYear()
                || (startDate.getYear() == endDate.getYear()
                && startDate.getMonth() > endDate.getMonth())) {
            // Compares year first and then month, so the same month is allowed; for example, start
            // 2019-03 with end 2019-02 is rejected.
            ToastUtils.show(context, "结束时间不能早于开始时间");
        } else if (StringUtils.isEmpty(name)) {
            ToastUtils.show(context, "请填写职务名称");
        } else {
            // If nothing was edited, save just closes the screen without sending a request.
            if (edited) {
                if (type == 1) {
                    //新建
                    final String startYearCopy = startYear;
                    final String startMonthCopy = startMonth;
                    final String endYearCopy = endYear;
                    final String endMonthCopy = endMonth;
                    AddSchoolJobApi.request(context, NetworkHelper.getAccessToken(context), startYear, startMonth, endYear,
                            endMonth, name, content, this, true, new HttpCallback<JavaBaseResponse<AddSchoolJobVO>>() {
                                @Override
                                public void onSuccess(JavaBaseResponse<AddSchoolJobVO> result) {
                                    switch (result.getCode()) {
                                        case 200:
                                            //新建成功统计
                                            MobclickAgent.onEvent(context, "Stu_Recruit_NumberPerfectResume");
                                            //创建添加事件
                                            schoolJob.setId(result.getData().getSchoolJobsId());
                                            schoolJob.setStartYear(startYearCopy);
                                            schoolJob.setStartMonth(startMonthCopy);
                                            schoolJob.setEndYear(endYearCopy);
                                            schoolJob.setEndMonth(endMonthCopy);
                                            schoolJob.setName(name);
                                            schoolJob.setContent(content);
                                            RxResume rxResume = new RxResume(15, schoolJob);
                                            RxBus.getInstance().post("RESUME_EVENT", rxResume);
                                            //刷新积分
                                            RxResume resumeScoreResume = new RxResume(24, result.getData().getResumeScore());
                                            RxBus.getInstance().post("RESUME_EVENT", resumeScoreResume);
                                            //关闭页面
                                            finish();
                                            break;
                                        default:
                                            String msg = result.getMsg();
                                            if (StringUtils.isNotEmpty(msg)) {
                                                ToastUtils.showError(context, msg);
                                            } else {
                                                ToastUtils.showError(context, "操作失败");
                                            }
                                    }
                                }
                            });
                } else if (type == 2) {
                    //修改
                    final String startYearCopy = startYear;
                    final String startMonthCopy = startMonth;
                    final String endYearCopy = endYear;
                    final String endMonthCopy = endMonth;
                    // Updates by the existing id and, on success, posts only the update event; no
                    // score event follows.
                    UpdateSchoolJobApi.request(context, NetworkHelper.getAccessToken(context), schoolJob.getId(), startYear, startMonth, endYear,
                            endMonth, name, content, this, true, new HttpCallback<JavaBaseResponse<Object>>() {
                                @Override
                                public void onSuccess(JavaBaseResponse<Object> result) {
                                    switch (result.getCode()) {
                                        case 200:
                                            //创建更新事件
                                            schoolJob.setStartYear(startYearCopy);
                                            schoolJob.setStartMonth(startMonthCopy);
                                            schoolJob.setEndYear(endYearCopy);
                                            schoolJob.setEndMonth(endMonthCopy);
                                            schoolJob.setName(name);
                                            schoolJob.setContent(content);
                                            RxResume rxResume = new RxResume(14, schoolJob);
                                            RxBus.getInstance().post("RESUME_EVENT", rxResume);
                                            //关闭页面
                                            finish();
                                            break;
                                        default:
                                            String msg = result.getMsg();
                                            if (StringUtils.isNotEmpty(msg)) {
                                                ToastUtils.showError(context, msg);
                                            } else {
                                                ToastUtils.showError(context, "操作失败");
                                            }
                                    }

                                }
                            });
                }
            } else {
                finish();
            }
        }
    }

    /**
     * 弹出放弃编辑提示框
     */
    private void showDiscardDialog() {
        new AlertDialogBuilder(this)
                .setMessage("您修改的数据还未保存，确定要放弃编辑吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With unsaved edits, the hardware back key opens the discard dialog and consumes the key;
        // otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && edited) {
            showDiscardDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showEndTimePicker() {
        // The picker is null only before initView has run.
        if (endTimePicker != null) endTimePicker.show();
    }

    private void showStartTimePicker() {
        if (startTimePicker != null) startTimePicker.show();
    }

}
