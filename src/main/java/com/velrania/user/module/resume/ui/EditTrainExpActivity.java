/*
 * Edits a single training-experience entry of a resume, either creating a new one or changing or
 * deleting one passed in by the caller. onCreate reads the entry and mode from the intent, and
 * initViews fills the form from that entry and attaches two year-month pickers and text watchers.
 * The watchers and pickers only set the shared changed flag, which decides whether leaving shows a
 * discard prompt and whether save sends anything. save resolves the start and end dates, validates
 * the fields and calls the add or update API. On success it writes the values back into
 * skillTrain, posts RxBus "RESUME_EVENT" messages and finishes; delete follows the same pattern.
 */
package com.velrania.user.module.resume.ui;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.api.AddTrainExpApi;
import com.velrania.user.module.resume.api.ResumeDeleteApi;
import com.velrania.user.module.resume.api.UpdateTrainExpApi;
import com.velrania.user.module.resume.entity.AddTrainExpVO;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.resume.entity.ResumeScoreVO;

import java.util.Calendar;
import java.util.Date;

public class EditTrainExpActivity extends BaseActivity implements BaseView {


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
    @BindView(R.id.et_train_unit)
    EditText et_train_unit;
    @BindView(R.id.ev_train_course)
    EditText ev_train_course;
    @BindView(R.id.et_certificate)
    EditText et_certificate;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_content_num)
    TextView tv_content_num;
    @BindView(R.id.lly_delete)
    LinearLayout lly_delete;

    /**
     * Both pickers are built once in initViews, and their select listeners are the only place that
     * set startDate and endDate.
     */
    private DatePickerHelper startPicker;
    private DatePickerHelper endPicker;

    /**
     * Set by any text edit or date pick after the form is filled; it gates the discard dialog on
     * back and whether save calls the server at all.
     */
    private boolean changed;
    /**
     * Null until the user picks a date, in which case save rebuilds the date from the year and
     * month strings stored on skillTrain; save also assigns it, so after one save attempt the
     * rebuilt date is reused.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Never null after initViews; it is the entry sent in RxBus events after a successful add,
     * update or delete.
     */
    private ResumeDetailVO.SkillTrain skillTrain;

    // 1新增 2修改
    private int editType = 1;

    /**
     * Expects the entry under "DATA" and the mode under "TYPE"; a missing "TYPE" defaults to 1, so
     * the add path is used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_train_exp);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        skillTrain = (ResumeDetailVO.SkillTrain) intent.getSerializableExtra("DATA");
        editType = intent.getIntExtra("TYPE",1);
        initViews();
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("培训经历");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);

        // The fields are filled before the watchers are added further down, so these setText calls
        // do not mark the form as changed.
        if (skillTrain != null) {
            // 有初始值
            tv_start_time.setText(skillTrain.getStartYear() + "-" + skillTrain.getStartMonth());
            tv_end_time.setText(skillTrain.getEndYear() + "-" + skillTrain.getEndMonth());
            et_train_unit.setText(skillTrain.getTrainUnit());
            ev_train_course.setText(skillTrain.getTrainCourse());
            et_certificate.setText(skillTrain.getCertificate());
            et_content.setText(skillTrain.getContent());
            tv_content_num.setText(String.valueOf(skillTrain.getContent() != null ? skillTrain.getContent().length() : 0));// 内容字数
            lly_delete.setVisibility(View.VISIBLE);// 显示删除按钮
        } else {
            // An empty entry lets save and the success callbacks read and write fields without
            // null checks; the delete button stays hidden in this case.
            skillTrain = new ResumeDetailVO().new SkillTrain();
        }

        // 日期选择器
        startPicker = new DatePickerHelper(this, tv_start_time);
        // The range runs from 1 January 1930 to the current moment, and both pickers share these
        // same Calendar objects; each picker opens on the current year and month.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(1930, Calendar.JANUARY, 1);
        startPicker.getPicker().setmMinCalendar(minCalendar);
        Calendar maxCalendar = Calendar.getInstance();
        startPicker.getPicker().setmMaxCalendar(maxCalendar);
        startPicker.getPicker().setDefaultDate(maxCalendar, DatePicker.Type.YEAR_MONTH);
        // Only the picker listener records a new start date, so editing the text view some other
        // way would not reach save.
        startPicker.setDateSelectListener(new DatePickerHelper.DateSelectListener() {// 日期选择事件
            @Override
            public void onDateSelected(Date date) {
                tv_start_time.setText(DateUtils.format(date, "yyyy-MM"));
                startDate = date;
                changed = true;
            }
        });

        endPicker = new DatePickerHelper(this, tv_end_time);
        endPicker.getPicker().setmMinCalendar(minCalendar);
        endPicker.getPicker().setmMaxCalendar(maxCalendar);
        endPicker.getPicker().setDefaultDate(maxCalendar, DatePicker.Type.YEAR_MONTH);
        endPicker.setDateSelectListener(new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                tv_end_time.setText(DateUtils.format(date, "yyyy-MM"));
                endDate = date;
                changed = true;
            }
        });

        //监听文字是否有变化
        et_train_unit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changed = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //监听文字是否有变化
        ev_train_course.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changed = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //监听文字是否有变化
        et_certificate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changed = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //监听文字是否有变化
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changed = true;
                // The counter shows the untrimmed length, while save trims the content before
                // sending it.
                tv_content_num.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The toolbar back item follows the same rule as the hardware back key in onKeyDown.
     */
    @OnClick({R.id.lly_back, R.id.lly_start_time, R.id.lly_end_time, R.id.tv_right, R.id.lly_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                if (changed) {
                    // 数据有改变
                    showDiscardDialog();
                } else {
                    finish();
                }
                break;
            case R.id.lly_start_time:
                showStartPicker();
                break;
            case R.id.lly_end_time:
                showEndPicker();
                break;
            case R.id.lly_delete:
                showDeleteDialog();
                break;
            case R.id.tv_right:
                save();
                break;
        }
    }

    /**
     * Asks for confirmation before deleting; on code 200 it posts the removed entry and the new
     * resume score, then closes, and any other code only shows a message and keeps the screen
     * open.
     */
    private void showDeleteDialog() {
        new AlertDialogBuilder(this)
                .setMessage("确定要删除此培训经历吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 删除
                        ResumeDeleteApi.request(context, UserSession.getCurrentUser(context), skillTrain.getId(), EditTrainExpActivity.this, true, new HttpCallback<JavaBaseResponse<ResumeScoreVO>>() {
                            @Override
                            public void onSuccess(JavaBaseResponse<ResumeScoreVO> response) {

                                switch (response.getCode()) {
                                    case 2:
                                        ToastUtils.show(context, "参数错误");
                                        break;
                                    case 200:
                                        RxResume rxResume = new RxResume(23, skillTrain); // 删除后通知上层刷新列表
                                        RxBus.getDefault().post("RESUME_EVENT", rxResume);
                                        RxResume rxResume1 = new RxResume(24, response.getData().getResumeScore()); // 通知上层更新简历完成度
                                        RxBus.getDefault().post("RESUME_EVENT", rxResume1);
                                        ToastUtils.show(context, "删除成功");
                                        finish();
                                        break;
                                    case 3:
                                        ToastUtils.show(context, "该条数据不存在");
                                        break;
                                    case 401:
                                        ToastUtils.show(context, "不属于当前用户项目经验");
                                        break;
                                    default:
                                        ToastUtils.show(context, "删除失败");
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
                }).create().show();
    }

    /**
     * Runs the checks in a fixed order and shows only the first failing message; nothing is sent
     * while a check fails or when nothing changed.
     */
    private void save() {
        String endYear;
        String endMonth;
        String trainUnit;
        String trainCourse;
        String certificate;
        String content;
        String startYear;
        String startMonth;

        // Without a newly picked date, both stored parts must be present; one empty part is
        // reported as a format error, and both empty as a missing start time.
        if (startDate == null) {
            // 没改
            startYear = skillTrain.getStartYear();
            startMonth = skillTrain.getStartMonth();
            if (StringUtils.isEmpty(startYear) && StringUtils.isEmpty(startMonth)) {
                // 没填写过 开始日期
                ToastUtils.show(context, "请选择开始时间");
                return;
            } else if (StringUtils.isEmpty(startYear) || StringUtils.isEmpty(startMonth)) {
                // 填写过，但字段错误
                ToastUtils.show(context, "开始时间格式错误，请重新选择");
                return;
            } else {
                // 格式正确
                startDate = new Date(Integer.parseInt(startYear) - 1900, Integer.parseInt(startMonth) - 1, 1);
            }
        } else {
            // 改了，取新值
            startYear = String.valueOf(startDate.getYear() + 1900);
            startMonth = String.valueOf(startDate.getMonth() + 1);
        }

        if (endDate == null) {
            // 没改
            endYear = skillTrain.getEndYear();
            endMonth = skillTrain.getEndMonth();
            if (StringUtils.isEmpty(endYear) && StringUtils.isEmpty(endMonth)) {
                // 没填写过 结束日期
                ToastUtils.show(context, "请选择结束时间");
                return;
            } else if (StringUtils.isEmpty(endYear) || StringUtils.isEmpty(endMonth)) {
                // 填写过，但字段错误
                ToastUtils.show(context, "结束时间格式错误，请重新选择");
                return;
            } else {
                // 格式正确
                endDate = new Date(Integer.parseInt(endYear) - 1900, Integer.parseInt(endMonth) - 1, 1);
            }
        } else {
            // 改了，取新值
            endYear = String.valueOf(endDate.getYear() + 1900);
            endMonth = String.valueOf(endDate.getMonth() + 1);
        }

        // Only the training unit and the course are required below; an empty certificate or
        // content is sent as an empty string.
        trainUnit = et_train_unit.getText().toString().trim();
        trainCourse = ev_train_course.getText().toString().trim();
        certificate = et_certificate.getText().toString().trim();
        content = et_content.getText().toString().trim();

        if (StringUtils.isEmpty(startYear)) {
            ToastUtils.show(context, "请选择开始时间");
        } else if (StringUtils.isEmpty(endYear)) {
            ToastUtils.show(context, "请选择结束时间");
        } else if (startDate.getYear() > endDate.getYear() || (startDate.getYear() == endDate.getYear() && startDate.getMonth() > endDate.getMonth())) {
            // 结束时间比开始时间早
            ToastUtils.show(context, "结束时间不能早于开始时间");
        } else if (StringUtils.isEmpty(trainUnit)) {
            ToastUtils.show(context, "请填写机构名称");
        } else if (StringUtils.isEmpty(trainCourse)) {
            ToastUtils.show(context, "请填写课程名称");
        } else if (changed) {
            if (editType == 1) {
                // The date and text locals are assigned exactly once on each path, so the
                // anonymous callback can capture them.
                AddTrainExpApi.request(context, UserSession.getCurrentUser(context), startYear, startMonth, endYear, endMonth, trainUnit, trainCourse, certificate, content, this, true, new HttpCallback<JavaBaseResponse<AddTrainExpVO>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<AddTrainExpVO> response) {
                        switch (response.getCode()) {
                            case 200:
                                MobclickAgent.onEvent(context, "Stu_Recruit_NumberPerfectResume");// 统计完善简历数
                                // 添加培训经历
                                skillTrain.setId(response.getData().getSkillTrainId());
                                skillTrain.setStartYear(startYear);
                                skillTrain.setStartMonth(startMonth);
                                skillTrain.setEndYear(endYear);
                                skillTrain.setEndMonth(endMonth);
                                skillTrain.setTrainUnit(trainUnit);
                                skillTrain.setTrainCourse(trainCourse);
                                skillTrain.setCertificate(certificate);
                                skillTrain.setContent(content);
                                RxResume rxResume = new RxResume(22, skillTrain); // 添加后通知上层刷新列表
                                RxBus.getDefault().post("RESUME_EVENT", rxResume);
                                RxResume rxResume1 = new RxResume(24, response.getData().getResumeScore()); // 通知上层更新简历完成度
                                RxBus.getDefault().post("RESUME_EVENT", rxResume1);
                                finish();
                                break;
                            default:
                                // Any code other than 200 keeps the screen open with the form
                                // intact, showing the server message or a generic fallback.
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
            } else if (editType == 2){
                // The update reuses the id of the entry passed in; its response carries no resume
                // score, so only the list-refresh event is posted.
                UpdateTrainExpApi.request(context, UserSession.getCurrentUser(context), skillTrain.getId(), startYear, startMonth, endYear, endMonth, trainUnit, trainCourse, certificate, content, this, true, new HttpCallback<JavaBaseResponse<Object>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<Object> response) {
                        switch (response.getCode()) {
                            case 200:
                                // 编辑培训经历
                                skillTrain.setStartYear(startYear);
                                skillTrain.setStartMonth(startMonth);
                                skillTrain.setEndYear(endYear);
                                skillTrain.setEndMonth(endMonth);
                                skillTrain.setTrainUnit(trainUnit);
                                skillTrain.setTrainCourse(trainCourse);
                                skillTrain.setCertificate(certificate);
                                skillTrain.setContent(content);
                                RxResume rxResume = new RxResume(21, skillTrain); // 编辑后通知上层刷新列表
                                RxBus.getDefault().post("RESUME_EVENT", rxResume);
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

        } else {
            finish();
        }
    }

    /**
     * Confirming discards all edits by closing the screen; cancelling keeps the form and the
     * changed flag as they are.
     */
    private void showDiscardDialog() {
        new AlertDialogBuilder(EditTrainExpActivity.this).setMessage("您修改的数据还未保存，确定要放弃编辑吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Returning true consumes the back key while the dialog is shown; every other key, and back
     * with no changes, follows the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isGoBack;
        if (keyCode == KeyEvent.KEYCODE_BACK && changed) {
            showDiscardDialog();
            isGoBack = true;
        } else {
            isGoBack = super.onKeyDown(keyCode, event);
        }
        return isGoBack;
    }

    /**
     * The null checks guard only against a call before initViews; after onCreate both pickers
     * exist.
     */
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
}
