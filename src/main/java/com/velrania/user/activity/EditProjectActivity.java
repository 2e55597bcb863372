/*
 * Adds, edits or deletes one project-experience entry of a resume. onCreate reads the entry and
 * the mode, and initViews fills the form, wires two month pickers and marks the form dirty on any
 * edit. save validates the dates and the name, then calls the add or update API. On success it
 * writes the values into the entry, posts bus events and finishes. Delete and discard go through
 * confirmation dialogs, and both back paths ask only when the changed flag is set.
 */
package com.velrania.user.activity;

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
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.DatePicker;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.AddProjectExpData;
import com.velrania.user.bean.DeleteProjectData;
import com.velrania.user.bean.ResumeDetail;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.AddProjectExpApi;
import com.velrania.user.net.DeleteProjectExpApi;
import com.velrania.user.net.UpdateProjectExpApi;
import com.velrania.user.rx.EditProjectExpEvent;
import com.velrania.user.rx.EditResumeEvent;
import com.velrania.user.rx.ResumeScoreMRAEvent;
import com.velrania.user.rx.ResumeScorePFEvent;
import com.velrania.user.view.ConfirmDialog;
import com.velrania.user.view.DatePickerDialog2;

import java.util.Calendar;
import java.util.Date;

public class EditProjectActivity extends BaseActivity {
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lly_start_time)
    LinearLayout lly_start_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.lly_end_time)
    LinearLayout lly_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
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
     * Never null after initViews: a blank entry is created when no extra was given, so save and
     * delete can always read and write it.
     */
    private ResumeDetail.ProjectExperience projectExperience;

    /**
     * Decides which API save calls. Any value other than 1 or 2 makes save do nothing after
     * validation.
     */
    private int type = 1;   //1:添加  2:修改

    private DatePickerDialog2 startPicker;
    private DatePickerDialog2 endPicker;

    /**
     * Set by any picker selection or keystroke in the three text fields. The text set in initViews
     * is applied before the watchers are added, so preset values do not set it.
     */
    private boolean changed;    //是否改变

    /**
     * Null until the user picks a month; save then falls back to the entry's stored year and month
     * strings.
     */
    private Date startDate;
    private Date endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_project);
        ButterKnife.bind(this);
        // This is null when no "DATA" extra was given. A missing "TYPE" falls back to 1, so the
        // screen adds a new entry unless told otherwise.
        projectExperience = (ResumeDetail.ProjectExperience)getIntent().getSerializableExtra("DATA");
        type = getIntent().getIntExtra("TYPE", 1);
        initViews();
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("项目经验");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
        if (projectExperience != null) {
            ev_project_name.setText(projectExperience.getName());
            // Shown as year-month without padding: year "2019" and month "3" show as "2019-3",
            // while the picker writes "2019-03".
            tv_start_time.setText(projectExperience.getStart_year() + "-" + projectExperience.getStart_month());
            tv_end_time.setText(projectExperience.getEnd_year() + "-" + projectExperience.getEnd_month());
            ev_project_zz.setText(projectExperience.getDuty());
            et_project_ms.setText(projectExperience.getContent());
            // The counter starts from the stored content length, or 0 when the content is null.
            tv_project_ms_num.setText(String.valueOf(projectExperience.getContent() != null ? projectExperience.getContent().length(): 0));
            // Delete is shown only when an entry was passed in.
            lly_project_delete.setVisibility(View.VISIBLE);
        } else {
            // Constructing the inner class needs an enclosing ResumeDetail instance, and that
            // temporary instance is not kept.
            projectExperience = new ResumeDetail().new ProjectExperience();
        }
        startPicker = new DatePickerDialog2(this, tv_start_time);
        // Both pickers range from 1 January 1930 to the current moment and open at the current
        // year and month. The same two Calendar objects are handed to both pickers.
        Calendar min = Calendar.getInstance();
        min.set(1930, 0, 1);
        startPicker.getDatePicker().setMinCalendar(min);
        Calendar max = Calendar.getInstance();
        startPicker.getDatePicker().setMaxCalendar(max);
        startPicker.getDatePicker().setDate(max, DatePicker.Type.YEAR_MONTH);
        startPicker.setOnDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelect(Date date) {
                // The picked date is kept in startDate for save, and the label uses the
                // zero-padded "yyyy-MM" form.
                tv_start_time.setText(DateUtils.format(date, "yyyy-MM"));
                startDate = date;
                changed = true;
            }
        });

        endPicker = new DatePickerDialog2(this, tv_end_time);
        endPicker.getDatePicker().setMinCalendar(min);
        endPicker.getDatePicker().setMaxCalendar(max);
        endPicker.getDatePicker().setDate(max, DatePicker.Type.YEAR_MONTH);
        endPicker.setOnDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelect(Date date) {
                tv_end_time.setText(DateUtils.format(date, "yyyy-MM"));
                endDate = date;
                changed = true;
            }
        });

        // The watchers only set the flag; validation happens in save.
        ev_project_name.addTextChangedListener(new TextWatcher() {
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

        ev_project_zz.addTextChangedListener(new TextWatcher() {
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

        et_project_ms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changed = true;
                // This is a live character count taken before trimming, so leading and trailing
                // spaces count here but are removed on save.
                tv_project_ms_num.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * With nothing changed, save just finishes without a request and back finishes without asking.
     */
    @OnClick({R.id.lly_back, R.id.lly_start_time, R.id.lly_end_time, R.id.lly_project_delete, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                if (changed) {
                    confirmDiscard();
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
            case R.id.lly_project_delete:
                confirmDelete();
                break;
            case R.id.tv_right:
                if (changed) {
                    save();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Builds year and month strings for both ends, checks them, then sends them with the trimmed
     * text to the add or update API chosen by type. Each failed check shows a toast and returns,
     * leaving the screen open.
     */
    private void save() {
        String start_year = null;
        String start_month = null;
        // With no new pick, startDate is rebuilt from the stored strings. java.util.Date takes
        // years since 1900 and a zero-based month, so "2019" and "3" give new Date(119, 2, 1),
        // which is 1 March 2019. The stored strings must parse as integers.
        if (startDate == null) {
            start_year = projectExperience.getStart_year();
            start_month = projectExperience.getStart_month();
            if (!StringUtils.isEmpty(start_year) && !StringUtils.isEmpty(start_month)) {
                startDate = new Date(Integer.parseInt(start_year)-1900, Integer.parseInt(start_month)-1, 1);
            } else {
                ToastUtils.show(context,"开始时间格式错误，请重新选择");
                return;
            }
        } else {
            // This is the reverse conversion. A picked 2019-03 has getYear() 119 and getMonth() 2,
            // which gives "2019" and "3", so months are sent without a leading zero.
            start_year = String.valueOf(startDate.getYear() + 1900);
            start_month = String.valueOf(startDate.getMonth() + 1);
        }
        String end_year = null;
        String end_month = null;
        // The end date uses the same fallback and conversion as the start.
        if (endDate == null) {
            end_year = projectExperience.getEnd_year();
            end_month = projectExperience.getEnd_month();
            if (!StringUtils.isEmpty(end_year) && !StringUtils.isEmpty(end_month)) {
                endDate = new Date(Integer.parseInt(end_year)-1900, Integer.parseInt(end_month)-1, 1);
            } else {
                ToastUtils.show(context,"结束时间格式错误，请重新选择");
                return;
            }
        } else {
            end_year = String.valueOf(endDate.getYear() + 1900);
            end_month = String.valueOf(endDate.getMonth() + 1);
        }

        // Text is trimmed, so a name made only of spaces counts as empty below.
        final String projectName = ev_project_name.getText().toString().trim();
        final String duty = ev_project_zz.getText().toString().trim();
        final String content = et_project_ms.getText().toString().trim();

        if (StringUtils.isEmpty(start_year)) {
            ToastUtils.show(context, "请选择开始时间");
            return;
        }
        if (StringUtils.isEmpty(end_year)) {
            ToastUtils.show(context, "请选择结束时间");
            return;
        }
        // Months are compared, so an end in the same month as the start is accepted.
        if (endDate.getYear()*12+endDate.getMonth() < startDate.getYear()*12+startDate.getMonth()) {
            // Example: a start of 2019-03 gives 119*12+2 = 1430 and an end of 2019-02 gives 1429,
            // so it is rejected. An end of 2019-03 equals the start and passes.
            ToastUtils.show(context, "结束时间不能早于开始时间");
            return;
        }
        // The name is the only required text; duty and description may be empty.
        if (StringUtils.isEmpty(projectName)) {
            ToastUtils.show(context, "请填写项目名称");
            return;
        }
        if (type == 1) {
            // Final copies let the callback store the values that were sent on the entry once the
            // request succeeds.
            final String startYearCopy = start_year;
            final String startMonthCopy = start_month;
            final String endYearCopy = end_year;
            final String endMonthCopy = end_month;
            // onResponse calls super first, so the base callback's handling runs before the status
            // switch.
            AddProjectExpApi.request(context, UserSession.getToken(context), start_year, start_month, end_year, end_month,
                    projectName, duty, content, new ResponseCallback<BaseResponse<AddProjectExpData>>(context, true){
                        @Override
                        public void onResponse(BaseResponse<AddProjectExpData> response) {
                            super.onResponse(response);
                            // Status 0 is success. Other codes only show a toast and keep the
                            // screen open, so the user can retry.
                            switch (response.getStates()) {
                                case 0:
                                    // The id returned by the server is stored on the entry before
                                    // the entry is posted.
                                    projectExperience.setId(response.getData().getPro_exp_id());
                                    projectExperience.setStart_year(startYearCopy);
                                    projectExperience.setStart_month(startMonthCopy);
                                    projectExperience.setEnd_year(endYearCopy);
                                    projectExperience.setEnd_month(endMonthCopy);
                                    projectExperience.setName(projectName);
                                    projectExperience.setDuty(duty);
                                    projectExperience.setContent(content);
                                    // Events go out in a fixed order. The project list gets type 2
                                    // (added) and the resume screen gets type 2 with project
                                    // sub-type 1. Then both score listeners get the new resume
                                    // score.
                                    EditProjectExpEvent event = new EditProjectExpEvent(2);
                                    event.setProjectExp(projectExperience);
                                    RxBus.getInstance().post("EDIT_PROJECT_EXP_EVENT", event);
                                    EditResumeEvent event2 = new EditResumeEvent(2);
                                    event2.setPro_exp_type(1);
                                    event2.setProjectExp(projectExperience);
                                    RxBus.getInstance().post("EDIT_RESUME_EVENT", event2);
                                    ResumeScoreMRAEvent scoreEvent = new ResumeScoreMRAEvent(1);
                                    scoreEvent.setResume_score(response.getData().getResume_score());
                                    RxBus.getInstance().post("RESUME_SCORE_MRA_EVENT", scoreEvent);
                                    ResumeScorePFEvent scoreEvent2 = new ResumeScorePFEvent(1);
                                    scoreEvent2.setResume_score(response.getData().getResume_score());
                                    RxBus.getInstance().post("RESUME_SCORE_PF_EVENT", scoreEvent2);
                                    ToastUtils.show(EditProjectActivity.this.context, "添加成功");
                                    EditProjectActivity.this.finish();
                                    break;
                                case 1:
                                    ToastUtils.show(EditProjectActivity.this.context, "添加失败");
                                    break;
                                case 2:
                                    ToastUtils.show(EditProjectActivity.this.context, "参数错误");
                                    break;
                                case 418:
                                    ToastUtils.show(EditProjectActivity.this.context, "参数不是期望的数值");
                                    break;
                                default:
                                    ToastUtils.show(EditProjectActivity.this.context, "添加失败");
                                    break;
                            }
                        }
                    });

        } else if (type == 2) {
            final String startYearCopy = start_year;
            final String startMonthCopy = start_month;
            final String endYearCopy = end_year;
            final String endMonthCopy = end_month;
            // Update identifies the entry by its existing id, so edit mode needs an entry passed
            // in with an id.
            UpdateProjectExpApi.request(context, UserSession.getToken(context), projectExperience.getId(), start_year, start_month, end_year,
                    end_month, projectName, duty, content,
                    new ResponseCallback<BaseResponse<String>>(context, true){
                        @Override
                        public void onResponse(BaseResponse<String> response) {
                            super.onResponse(response);
                            switch (response.getStates()) {
                                case 0:
                                    projectExperience.setStart_year(startYearCopy);
                                    projectExperience.setStart_month(startMonthCopy);
                                    projectExperience.setEnd_year(endYearCopy);
                                    projectExperience.setEnd_month(endMonthCopy);
                                    projectExperience.setName(projectName);
                                    projectExperience.setDuty(duty);
                                    projectExperience.setContent(content);
                                    // After an update, the project list gets type 1 and the resume
                                    // screen gets sub-type 2. No score events are posted on this
                                    // path.
                                    EditProjectExpEvent event = new EditProjectExpEvent(1);
                                    event.setProjectExp(projectExperience);
                                    RxBus.getInstance().post("EDIT_PROJECT_EXP_EVENT", event);
                                    EditResumeEvent event2 = new EditResumeEvent(2);
                                    event2.setPro_exp_type(2);
                                    event2.setProjectExp(projectExperience);
                                    RxBus.getInstance().post("EDIT_RESUME_EVENT", event2);
                                    ToastUtils.show(EditProjectActivity.this.context, "编辑成功");
                                    EditProjectActivity.this.finish();
                                    break;
                                case 1:
                                    ToastUtils.show(EditProjectActivity.this.context, "编辑失败");
                                    break;
                                case 2:
                                    ToastUtils.show(EditProjectActivity.this.context, "参数错误");
                                    break;
                                case 418:
                                    ToastUtils.show(EditProjectActivity.this.context, "参数不是期望的数值");
                                    break;
                                default:
                                    ToastUtils.show(EditProjectActivity.this.context, "编辑失败");
                                    break;
                            }
                        }
                    });
        }
    }

    //确认是否删除
    private void confirmDelete() {
        // Delete does not check changed, because it acts on the stored id rather than on the form.
        // Any unsaved edits in the form are dropped.
        new ConfirmDialog.Builder(this)
                .setMessage("确定要删除此项目经验吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The request runs only after the user confirms; the negative button just
                        // dismisses the dialog.
                        DeleteProjectExpApi.request(context, UserSession.getToken(context),
                                projectExperience.getId(),
                                new ResponseCallback<BaseResponse<DeleteProjectData>>(context, true){
                                    @Override
                                    public void onResponse(BaseResponse<DeleteProjectData> response) {
                                        super.onResponse(response);
                                        switch (response.getStates()) {
                                            case 0:
                                                // Delete posts type 3 to the project list and
                                                // sub-type 3 to the resume screen, then the updated
                                                // score to both score listeners, in the same order
                                                // as add.
                                                EditProjectExpEvent event = new EditProjectExpEvent(3);
                                                event.setProjectExp(projectExperience);
                                                RxBus.getInstance().post("EDIT_PROJECT_EXP_EVENT", event);
                                                EditResumeEvent event2 = new EditResumeEvent(2);
                                                event2.setPro_exp_type(3);
                                                event2.setProjectExp(projectExperience);
                                                RxBus.getInstance().post("EDIT_RESUME_EVENT", event2);
                                                ResumeScoreMRAEvent scoreEvent = new ResumeScoreMRAEvent(1);
                                                scoreEvent.setResume_score(response.getData().getResume_score());
                                                RxBus.getInstance().post("RESUME_SCORE_MRA_EVENT", scoreEvent);
                                                ResumeScorePFEvent scoreEvent2 = new ResumeScorePFEvent(1);
                                                scoreEvent2.setResume_score(response.getData().getResume_score());
                                                RxBus.getInstance().post("RESUME_SCORE_PF_EVENT", scoreEvent2);
                                                ToastUtils.show(EditProjectActivity.this.context, "删除成功");
                                                EditProjectActivity.this.finish();
                                                break;
                                            case 1:
                                                ToastUtils.show(EditProjectActivity.this.context, "删除失败");
                                                break;
                                            case 2:
                                                ToastUtils.show(EditProjectActivity.this.context, "参数错误");
                                                break;
                                            // Delete handles codes 3 and 401, which add and update
                                            // do not.
                                            case 3:
                                                ToastUtils.show(EditProjectActivity.this.context, "该条数据不存在");
                                                break;
                                            case 401:
                                                ToastUtils.show(EditProjectActivity.this.context, "不属于当前用户项目经验");
                                                break;
                                            default:
                                                ToastUtils.show(EditProjectActivity.this.context, "删除失败");
                                                break;
                                        }
                                    }
                                });
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * The pickers are created in initViews, so these null checks only guard calls made before it
     * ran.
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

    /**
     * Confirming finishes without saving; cancelling keeps the form as it is.
     */
    private void confirmDiscard() {
        new ConfirmDialog.Builder(this)
                .setMessage("您修改的数据还未保存，确定要放弃编辑吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the toolbar back row. With unsaved edits
        // it shows the discard dialog and consumes the key; otherwise the key goes on to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && changed) {
            confirmDiscard();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
