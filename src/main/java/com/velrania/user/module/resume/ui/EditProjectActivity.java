/*
 * Screen for adding or editing one project-experience entry on a resume. onCreate reads an
 * optional entry ("DATA") and a mode ("TYPE") from the intent. setupViews then fills the form,
 * builds two year-month pickers and attaches watchers that set the shared dataChanged flag. Save
 * checks the dates and the project name, then calls the add or update API depending on type. On
 * success it copies the form values into projectExperience, posts RxResume events on the
 * "RESUME_EVENT" bus channel and closes. Delete calls its API after a confirm dialog, and both the
 * back row and the back key ask before unsaved edits are thrown away.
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
import com.dorvabex.weight.CommonDialog;
import com.dorvabex.weight.DatePicker;
import com.dorvabex.weight.DatePickerHelper;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.api.AddProjectApi;
import com.velrania.user.module.resume.api.DeleteProjectApi;
import com.velrania.user.module.resume.api.UpdateProjectApi;
import com.velrania.user.module.resume.entity.AddProjectExpVO;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.resume.entity.ResumeScoreVO;

import java.util.Calendar;
import java.util.Date;

/**
 * 功能：编辑项目经验
 */

public class EditProjectActivity extends BaseActivity implements BaseView {

    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.lly_start_time)
    LinearLayout lly_start_time;

    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.lly_end_time)
    LinearLayout lly_end_time;
    @BindView(R.id.ev_project_name)
    EditText ev_project_name;

    @BindView(R.id.ev_project_zz)
    EditText ev_project_zz;

    @BindView(R.id.et_project_ms)
    EditText et_project_ms;
    @BindView(R.id.tv_project_ms_num)
    TextView tv_project_ms_num;
    @BindView(R.id.lly_project_delete)
    LinearLayout lly_project_delete;

    /**
     * Both pickers are created in setupViews, and the show methods check them for null before use.
     */
    private DatePickerHelper startPicker;
    private DatePickerHelper endPicker;

    /**
     * Set to true by either picker and by typing in any of the three text fields, and never reset
     * here. Back handling reads it to decide whether to ask, and save reads it to decide whether
     * to send a request at all.
     */
    private boolean dataChanged;// 数据是否已修改

    /**
     * Null until the user picks a date. When they are null, save builds them from
     * projectExperience's stored year and month, so both are set by the time save compares them.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Holds either the entry from the intent or an empty one made in setupViews. Success callbacks
     * write the saved values into it before posting it, so it is never null after setupViews.
     */
    private ResumeDetailVO.ProjectExperience projectExperience;
    /**
     * Stays 1 when the intent has no "TYPE" extra.
     */
    private int type = 1;// 1：添加    2：编辑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_project);
        ButterKnife.bind(this);

        // A missing "DATA" extra gives null, which setupViews treats as a new entry.
        projectExperience = (ResumeDetailVO.ProjectExperience) getIntent().getSerializableExtra("DATA");
        type = getIntent().getIntExtra("TYPE", 1);
        // Must run after ButterKnife.bind, because it uses the bound views.
        setupViews();
    }

    /**
     * 功能：设置视图
     */
    private void setupViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("项目经验");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);

        // The fields are filled before the text watchers are added at the end of this method, so
        // filling them does not set dataChanged. Adding the watchers earlier would show the
        // discard prompt on a form the user never touched.
        if (projectExperience != null) {
            ev_project_name.setText(projectExperience.getName());
            // Shows the stored strings as they are, so "2019" and "3" give "2019-3". A picker
            // selection is formatted "yyyy-MM" instead, giving "2019-03".
            tv_start_time.setText(projectExperience.getStartYear() + "-" + projectExperience.getStartMonth());
            tv_end_time.setText(projectExperience.getEndYear() + "-" + projectExperience.getEndMonth());
            ev_project_zz.setText(projectExperience.getDuty());
            et_project_ms.setText(projectExperience.getContent());
            tv_project_ms_num.setText(String.valueOf(projectExperience.getContent() != null ? projectExperience.getContent().length() : 0));

            // The delete row is made visible only when an existing entry was passed in.
            lly_project_delete.setVisibility(View.VISIBLE);
        } else {
            // A new entry starts empty, and its inner ProjectExperience instance is created
            // through an outer ResumeDetailVO. Its id stays unset until an add succeeds.
            projectExperience = new ResumeDetailVO().new ProjectExperience();
        }

        // 开始年月选择
        startPicker = new DatePickerHelper(this, tv_start_time);
        // Both pickers share mincalendar (1 January 1930) and maxcalendar (the time setupViews
        // ran). Neither can go past the current month, and init opens each picker on the current
        // month.
        Calendar mincalendar = Calendar.getInstance();
        mincalendar.set(1930, Calendar.JANUARY, 1);
        startPicker.getDatePicker().setmMinCalendar(mincalendar);
        Calendar maxcalendar = Calendar.getInstance();
        startPicker.getDatePicker().setmMaxCalendar(maxcalendar);
        startPicker.getDatePicker().init(maxcalendar, DatePicker.Type.YEAR_MONTH);
        startPicker.setDateSelectListener(new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                // Updates the label, keeps the date for save and marks the form as changed.
                tv_start_time.setText(DateUtils.format(date, "yyyy-MM"));
                startDate = date;
                dataChanged = true;
            }
        });

        // 结束年月选择
        endPicker = new DatePickerHelper(this, tv_end_time);
        // Uses the same bounds as the start picker, and nothing here ties the end picker to the
        // chosen start date. The order of the two dates is checked only in save.
        endPicker.getDatePicker().setmMinCalendar(mincalendar);
        endPicker.getDatePicker().setmMaxCalendar(maxcalendar);
        endPicker.getDatePicker().init(maxcalendar, DatePicker.Type.YEAR_MONTH);
        endPicker.setDateSelectListener(new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                tv_end_time.setText(DateUtils.format(date, "yyyy-MM"));
                endDate = date;
                dataChanged = true;
            }
        });

        ev_project_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ev_project_zz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_project_ms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataChanged = true;
                // The counter shows the raw length, spaces included, while save trims the text
                // before sending it.
                tv_project_ms_num.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.lly_back, R.id.tv_right, R.id.lly_start_time, R.id.lly_end_time, R.id.lly_project_delete})
    public void onClick(View view) {
        // Handles the five ids listed in @OnClick. The back row goes straight to finish only when
        // nothing has changed.
        switch (view.getId()) {
            case R.id.lly_back:// 返回
                if (dataChanged) {
                    showDiscardConfirm();
                } else {
                    finish();
                }
                break;
            case R.id.lly_start_time:// 开始日期
                showStartPicker();
                break;
            case R.id.lly_end_time:// 结束日期
                showEndPicker();
                break;
            case R.id.tv_right:// 保存
                save();
                break;
            case R.id.lly_project_delete:// 删除
                showDeleteConfirm();
                break;
            default:
                break;
        }
    }

    /**
     * 功能：保存
     */
    private void save() {
        // Each date comes from the picker selection if there was one, otherwise from the year and
        // month strings stored in projectExperience. If both stored parts are empty the user is
        // asked to pick a date. If only one is empty, a format error is shown and save stops.
        String startYear;
        String startMonth;
        if (startDate == null) {
            startYear = projectExperience.getStartYear();
            startMonth = projectExperience.getStartMonth();
            if (StringUtils.isEmpty(startYear) && StringUtils.isEmpty(startMonth)) {
                ToastUtils.show(context, "请选择开始时间");
                return;
            }
            if (StringUtils.isEmpty(startYear) || StringUtils.isEmpty(startMonth)) {
                ToastUtils.show(context, "开始时间格式错误，请重新选择");
                return;
            }
            // Worked example: "2019" and "3" give new Date(119, 2, 1), which is 1 March 2019. A
            // stored value that is not a number makes parseInt throw NumberFormatException.
            startDate = new Date(Integer.parseInt(startYear) - 1900, Integer.parseInt(startMonth) - 1, 1);// Date：year-1900, month-1, day
        } else {
            // Turns the picked date back into strings with no zero padding, so March 2019 gives
            // "2019" and "3".
            startYear = String.valueOf(startDate.getYear() + 1900);
            startMonth = String.valueOf(startDate.getMonth() + 1);
        }
        String endYear;
        String endMonth;
        if (endDate == null) {
            endYear = projectExperience.getEndYear();
            endMonth = projectExperience.getEndMonth();
            if (StringUtils.isEmpty(endYear) && StringUtils.isEmpty(endMonth)) {
                ToastUtils.show(context, "请选择结束时间");
                return;
            }
            if (StringUtils.isEmpty(endYear) || StringUtils.isEmpty(endMonth)) {
                ToastUtils.show(context, "结束时间格式错误，请重新选择");
                return;
            }
            // Same conversion as for the start date, for example "2020" and "12" give new
            // Date(120, 11, 1).
            endDate = new Date(Integer.parseInt(endYear) - 1900, Integer.parseInt(endMonth) - 1, 1);// Date：year-1900, month-1, day
        } else {
            endYear = String.valueOf(endDate.getYear() + 1900);
            endMonth = String.valueOf(endDate.getMonth() + 1);
        }
        // All three texts are trimmed before use. Only the name is required, so duty and content
        // may be empty.
        String name = ev_project_name.getText().toString().trim();
        String duty = ev_project_zz.getText().toString().trim();
        String content = et_project_ms.getText().toString().trim();
        if (StringUtils.isEmpty(startYear)) {
            ToastUtils.show(context, "请选择开始时间");
        } else if (StringUtils.isEmpty(endYear)) {
            ToastUtils.show(context, "请选择结束时间");
        } else if (startDate.getYear() > endDate.getYear() ||
                (startDate.getYear() == endDate.getYear() && startDate.getMonth() > endDate.getMonth())) {// 结束时间不能早于开始时间
            // Months are compared only when the years match. For start 2020-05 and end 2020-03,
            // the years are equal and month index 4 is greater than 2, so the entry is rejected.
            // An equal start and end month is allowed.
            ToastUtils.show(context, "结束时间不能早于开始时间");
        } else if (StringUtils.isEmpty(name)) {
            ToastUtils.show(context, "请填写项目名称");
        } else {
            // An unchanged form closes without a request, even in add mode. A type other than 1 or
            // 2 sends nothing and leaves the screen open.
            if (dataChanged) {
                if (type == 1) {
                    // 定义final变量给内部类使用
                    final String startYearValue = startYear;
                    final String startMonthValue = startMonth;
                    final String endYearValue = endYear;
                    final String endMonthValue = endMonth;
                    // Sends the user id from UserSession along with the trimmed fields, and passes
                    // this activity as the BaseView. onSuccess then branches on the response code.
                    AddProjectApi.request(context, UserSession.getUid(context), startYear, startMonth, endYear, endMonth,
                            name, duty, content, this, true, new HttpCallback<JavaBaseResponse<AddProjectExpVO>>() {
                                @Override
                                public void onSuccess(JavaBaseResponse<AddProjectExpVO> response) {
                                    switch (response.getCode()) {
                                        case 200:
                                            MobclickAgent.onEvent(context, "Stu_Recruit_NumberPerfectResume");
                                            // The new entry takes its id from the response data,
                                            // so a later update or delete of it can refer to it.
                                            projectExperience.setId(response.getData().getProExpId());
                                            projectExperience.setStartYear(startYearValue);
                                            projectExperience.setStartMonth(startMonthValue);
                                            projectExperience.setEndYear(endYearValue);
                                            projectExperience.setEndMonth(endMonthValue);
                                            projectExperience.setName(name);
                                            projectExperience.setDuty(duty);
                                            projectExperience.setContent(content);

                                            // Posts two events in order: code 12 carrying the
                                            // entry, then code 24 carrying the resume score from
                                            // the response.
                                            RxResume resume = new RxResume(12, projectExperience);
                                            RxBus.getInstance().post("RESUME_EVENT", resume);
                                            RxResume resume1 = new RxResume(24, response.getData().getResumeScore());
                                            RxBus.getInstance().post("RESUME_EVENT", resume1);
                                            ToastUtils.show(context, "添加成功");
                                            finish();
                                            break;
                                        // Code 1 and any unlisted code show the add-failure toast,
                                        // 2 shows a parameter error, and 418 shows an
                                        // unexpected-value message. In each of these cases the
                                        // screen stays open so the user can retry.
                                        case 1:
                                            ToastUtils.show(context, "添加失败");
                                            break;
                                        case 2:
                                            ToastUtils.show(context, "参数错误");
                                            break;
                                        case 418:
                                            ToastUtils.show(context, "参数不是期望的数值");
                                            break;
                                        default:
                                            ToastUtils.show(context, "添加失败");
                                            break;
                                    }
                                }
                            });
                } else if (type == 2) {
                    // 定义final变量给内部类使用
                    final String startYearValue = startYear;
                    final String startMonthValue = startMonth;
                    final String endYearValue = endYear;
                    final String endMonthValue = endMonth;
                    // Sends the existing entry's id. The id does not change, so the success path
                    // does not set it again.
                    UpdateProjectApi.request(context, UserSession.getUid(context), projectExperience.getId(), startYear, startMonth, endYear, endMonth,
                            name, duty, content, this, true, new HttpCallback<JavaBaseResponse<Object>>() {
                                @Override
                                public void onSuccess(JavaBaseResponse<Object> response) {
                                    switch (response.getCode()) {
                                        case 200:
                                            projectExperience.setStartYear(startYearValue);
                                            projectExperience.setStartMonth(startMonthValue);
                                            projectExperience.setEndYear(endYearValue);
                                            projectExperience.setEndMonth(endMonthValue);
                                            projectExperience.setName(name);
                                            projectExperience.setDuty(duty);
                                            projectExperience.setContent(content);

                                            // Posts only code 11 with the updated entry, and no
                                            // score event follows an edit.
                                            RxResume resume = new RxResume(11, projectExperience);
                                            RxBus.getInstance().post("RESUME_EVENT", resume);
                                            ToastUtils.show(context, "编辑成功");
                                            finish();
                                            break;
                                        default:
                                            // Any non-200 code shows the server's message when it
                                            // is not empty, and a generic failure text otherwise.
                                            String msg = response.getMsg();
                                            if (StringUtils.isNotEmpty(msg)) {
                                                ToastUtils.showError(context, msg);
                                            } else {
                                                ToastUtils.showError(context, "操作失败");
                                            }
                                            break;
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
     * 功能：显示删除确认框
     */
    private void showDeleteConfirm() {
        // The delete request runs only after the positive button is pressed.
        new CommonDialog.Builder(this)
                .setMessage("确定要删除此项目经验吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Uses projectExperience's id, which exists because the delete row is
                        // shown only for an entry passed in through the intent.
                        DeleteProjectApi.request(context, UserSession.getUid(context), projectExperience.getId(),
                                EditProjectActivity.this, true, new HttpCallback<JavaBaseResponse<ResumeScoreVO>>() {
                                    @Override
                                    public void onSuccess(JavaBaseResponse<ResumeScoreVO> response) {
                                        switch (response.getCode()) {
                                            case 200:
                                                // Posts code 13 with the removed entry and then code
                                                // 24 with the new score before closing.
                                                RxResume resume = new RxResume(13, projectExperience);
                                                RxBus.getInstance().post("RESUME_EVENT", resume);
                                                RxResume resume1 = new RxResume(24, response.getData().getResumeScore());
                                                RxBus.getInstance().post("RESUME_EVENT", resume1);
                                                finish();
                                                break;
                                            default:
                                                String msg = response.getMsg();
                                                if (StringUtils.isNotEmpty(msg)) {
                                                    ToastUtils.showError(context, msg);
                                                } else {
                                                    ToastUtils.showError(context, "操作失败");
                                                }
                                                break;
                                        }
                                    }
                                });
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
     * 功能：显示结束年月的选择框
     */
    private void showEndPicker() {
        // Does nothing if the picker has not been created yet.
        if (endPicker != null) {
            endPicker.show();
        }
    }

    /**
     * 功能：显示开始年月的选择框
     */
    private void showStartPicker() {
        if (startPicker != null) {
            startPicker.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With unsaved changes the key is consumed (returns true), so the default close is skipped
        // and the dialog decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dataChanged) {
                showDiscardConfirm();
                return true;
            }
        }
        // Without unsaved changes the key gets its normal handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 功能：显示放弃编辑的确认框
     */
    private void showDiscardConfirm() {
        // The positive button closes the screen without saving. The negative button keeps editing,
        // and dataChanged stays true.
        new CommonDialog.Builder(this)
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

}
