/*
 * Screen for adding a campus-position entry to the user's resume, or for editing or deleting an
 * existing one, chosen by the intent extras read in onCreate. initViews fills the form from the
 * passed entry and wires two month pickers and two text watchers, all of which set the shared
 * changed flag. The save button, the back button and the hardware back key check that flag before
 * leaving. Saving validates the dates and the name, then calls the add or edit API according to
 * jobType; deleting calls SchoolJobApi after a confirmation dialog. On each success the entry
 * object is updated and posted on RxBus under fixed keys, and then the activity finishes.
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
import com.velrania.user.bean.AddSchoolJobData;
import com.velrania.user.bean.DeleteSchoolJobData;
import com.velrania.user.bean.ResumeDetail;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.SchoolJobApi;
import com.velrania.user.net.SchoolJobEditApi;
import com.velrania.user.net.SchoolJobAddApi;
import com.velrania.user.rx.EditResumeEvent;
import com.velrania.user.rx.EditSchoolJobEvent;
import com.velrania.user.rx.ResumeScoreMRAEvent;
import com.velrania.user.rx.ResumeScorePFEvent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.view.ConfirmDialog;
import com.velrania.user.view.DatePickerDialog2;

import java.util.Calendar;
import java.util.Date;

/**
 * 添加修改校内职位
 */
public class EditSchoolJobActivity extends BaseActivity {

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
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_content_num)
    TextView tv_content_num;
    @BindView(R.id.lly_delete)
    LinearLayout lly_delete;

    private DatePickerDialog2 startPicker;
    private DatePickerDialog2 endPicker;
    /**
     * Set when the user picks a month, or by saveSchoolJob from the stored year and month; null
     * means that bound still comes from schoolJobs.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Becomes true once any picker or text field reports a change. It decides whether leaving asks
     * for confirmation and whether save sends a request at all.
     */
    private boolean changed;
    /**
     * The entry being edited, or an empty one created in initViews when none was passed, so it is
     * not null after initViews. Its fields are overwritten only after a successful request.
     */
    private ResumeDetail.SchoolJobs schoolJobs;
    /**
     * 1 adds a new entry and 2 edits schoolJobs by its id; onCreate replaces this with the TYPE
     * extra, which defaults to 1.
     */
    private int jobType = 1;   // 2=修改

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_school_job2);
        ButterKnife.bind(this);
        // DATA is absent when adding; initViews handles the null case.
        schoolJobs = (ResumeDetail.SchoolJobs) getIntent().getSerializableExtra("DATA");
        jobType = getIntent().getIntExtra("TYPE", 1);
        initViews();
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("校内职务");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
        // The fields are filled before the watchers below are attached, so loading an existing
        // entry does not set changed. Moving the listeners above this block would mark every
        // opened entry as modified.
        if (schoolJobs != null) {
            // Year and month are joined without padding, so 2019 and 9 show as 2019-9, while the
            // picker callbacks show 2019-09.
            tv_start_time.setText(schoolJobs.getStart_year() + "-" + schoolJobs.getStart_month());
            tv_end_time.setText(schoolJobs.getEnd_year() + "-" + schoolJobs.getEnd_month());
            et_content.setText(schoolJobs.getContent());
            et_name.setText(schoolJobs.getName());
            tv_content_num.setText(String.valueOf(schoolJobs.getContent() != null ? schoolJobs.getContent().length() : 0));
            // Delete is offered only for an entry that was passed in.
            lly_delete.setVisibility(View.VISIBLE);
        } else {
            // An inner-class instance needs an enclosing ResumeDetail, hence the extra outer
            // object.
            schoolJobs = new ResumeDetail().new SchoolJobs();
        }
        startPicker = new DatePickerDialog2(EditSchoolJobActivity.this, tv_start_time);
        // The allowed range is 1 January 1930 up to now. Both pickers share these two Calendar
        // objects and open at the current month.
        Calendar minDate = Calendar.getInstance();
        minDate.set(1930, 0, 1);
        startPicker.getDatePicker().setMinCalendar(minDate);
        Calendar maxDate = Calendar.getInstance();
        startPicker.getDatePicker().setMaxCalendar(maxDate);
        startPicker.getDatePicker().init(maxDate, DatePicker.Type.YEAR_MONTH);
        startPicker.setOnDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                // Only the picked Date is kept here; saveSchoolJob derives the year and month
                // strings from it.
                tv_start_time.setText(DateUtils.format(date, "yyyy-MM"));
                startDate = date;
                changed = true;
            }
        });
        endPicker = new DatePickerDialog2(EditSchoolJobActivity.this, tv_end_time);
        endPicker.getDatePicker().setMinCalendar(minDate);
        endPicker.getDatePicker().setMaxCalendar(maxDate);
        endPicker.getDatePicker().init(maxDate, DatePicker.Type.YEAR_MONTH);
        endPicker.setOnDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                tv_end_time.setText(DateUtils.format(date, "yyyy-MM"));
                endDate = date;
                changed = true;
            }
        });

        // Any later change to the name text sets changed.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changed = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changed = true;
                // The counter follows the live length including whitespace, whereas save sends
                // trimmed text.
                tv_content_num.setText(String.valueOf(charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.lly_back, R.id.tv_right, R.id.lly_start_time, R.id.lly_end_time, R.id.lly_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                // With pending changes the discard dialog decides; otherwise the screen closes at
                // once.
                if (changed) {
                    showDiscardDialog();
                } else {
                    this.finish();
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
            // Save also finishes at once when nothing changed, so an untouched form never reaches
            // the server.
            case R.id.tv_right:
                if (changed) {
                    saveSchoolJob();
                } else {
                    this.finish();
                }
                break;
        }
    }

    /**
     * Asks for confirmation, then deletes the entry with id schoolJobs.getId() for the current
     * user.
     */
    private void showDeleteDialog() {
        new ConfirmDialog.Builder(EditSchoolJobActivity.this)
                .setMessage("确定要删除此校内职务吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SchoolJobApi.request(context, UserSession.getUserId(context), schoolJobs.getId(), new ResponseCallback<BaseResponse<DeleteSchoolJobData>>(context, true) {
                            @Override
                            public void onResponse(BaseResponse<DeleteSchoolJobData> response) {
                                super.onResponse(response);
                                // State 0 is success. The removed entry is broadcast with
                                // EditSchoolJobEvent type 3 and EditResumeEvent school_job_type 3,
                                // the new resume score from the response goes to both score
                                // events, and the screen closes. Other states only show a toast
                                // and leave the screen open.
                                switch (response.getStates()) {
                                    case 0:
                                        // 发event：职务已删除
                                        EditSchoolJobEvent schoolJobsEvent = new EditSchoolJobEvent(3);
                                        schoolJobsEvent.setSchoolJobs(schoolJobs);
                                        RxBus.getInstance().post("EDIT_SCHOOL_JOB_EVENT", schoolJobsEvent);
                                        EditResumeEvent editResumeEvent = new EditResumeEvent(5);
                                        editResumeEvent.setSchool_job_type(3);
                                        editResumeEvent.setSchoolJob(schoolJobs);
                                        RxBus.getInstance().post("EDIT_RESUME_EVENT", editResumeEvent);
                                        // 发event：简历完整度
                                        ResumeScoreMRAEvent resumeScoreMRAEvent = new ResumeScoreMRAEvent(1);
                                        resumeScoreMRAEvent.setResume_score(response.getData().getResume_score());
                                        RxBus.getInstance().post("RESUME_SCORE_MRA_EVENT", resumeScoreMRAEvent);
                                        ResumeScorePFEvent resumeScorePFEvent = new ResumeScorePFEvent(1);
                                        resumeScorePFEvent.setResume_score(response.getData().getResume_score());
                                        RxBus.getInstance().post("RESUME_SCORE_PF_EVENT", resumeScorePFEvent);
                                        ToastUtils.show(context, "删除成功");
                                        EditSchoolJobActivity.this.finish();
                                        break;
                                    case 1:
                                        ToastUtils.show(context, "删除失败");
                                        break;
                                    case 2:
                                        ToastUtils.show(context, "参数错误");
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
                })
                .create().show();
    }

    /**
     * Resolves each bound from the picked Date or, if none was picked, from the stored year and
     * month strings. It then validates the form and sends either an add or an edit request. Any
     * failed check shows a toast and returns without a request.
     */
    private void saveSchoolJob() {
        String start_year = null;
        String start_month = null;
        // If no month was picked, both stored strings must be non-empty, and a Date for the first
        // of that month is built for the order check below.
        if (startDate == null) {
            start_year = schoolJobs.getStart_year();
            start_month = schoolJobs.getStart_month();
            if (StringUtils.isEmpty((CharSequence) start_year) || StringUtils.isEmpty((CharSequence) start_month)) {
                ToastUtils.show(context, "开始时间格式错误，请重新选择");
                return;
            }
            // Date takes years since 1900 and zero-based months, so "2019" and "9" give new
            // Date(119, 8, 1), which is 1 September 2019.
            startDate = new Date(Integer.parseInt(start_year) - 1900, Integer.parseInt(start_month) - 1, 1);
        } else {
            // The reverse conversion gives unpadded strings, so a September 2019 pick gives "2019"
            // and "9".
            start_year = String.valueOf(startDate.getYear() + 1900);
            start_month = String.valueOf(startDate.getMonth() + 1);
        }
        String end_year = null;
        String end_month = null;
        if (endDate == null) {
            end_year = schoolJobs.getEnd_year();
            end_month = schoolJobs.getEnd_month();
            if (StringUtils.isEmpty((CharSequence) end_year) || StringUtils.isEmpty((CharSequence) end_month)) {
                ToastUtils.show(context, "结束时间格式错误，请重新选择");
                return;
            }
            endDate = new Date(Integer.parseInt(end_year) - 1900, Integer.parseInt(end_month) - 1, 1);
        } else {
            end_year = String.valueOf(endDate.getYear() + 1900);
            end_month = String.valueOf(endDate.getMonth() + 1);
        }
        String name = et_name.getText().toString().trim();
        String content = et_content.getText().toString().trim();

        if (StringUtils.isEmpty((CharSequence) start_year)) {
            ToastUtils.show(context, "请选择开始时间");
        } else if (StringUtils.isEmpty((CharSequence) end_year)) {
            ToastUtils.show(context, "请选择结束时间");
        } else if (endDate.getYear()*12+endDate.getMonth() < startDate.getYear()*12+startDate.getMonth()) {
            ToastUtils.show(context, "结束时间不能早于开始时间");
        } else if (StringUtils.isEmpty((CharSequence) name)) {
            ToastUtils.show(context, "请填写职务名称");
        } else if (jobType == 1) {
            // start_year and the other bounds are reassigned above, so they are not effectively
            // final and the callback cannot capture them; these copies can be captured.
            String finalStart_year = start_year;
            String finalStart_month = start_month;
            String finalEnd_year = end_year;
            String finalEnd_month = end_month;
            SchoolJobAddApi.request(context, UserSession.getUserId(context), start_year, start_month, end_year, end_month, name, content, new ResponseCallback<BaseResponse<AddSchoolJobData>>(context, true) {
                @Override
                public void onResponse(BaseResponse<AddSchoolJobData> response) {
                    super.onResponse(response);
                    switch (response.getStates()) {
                        // The new server id is stored first so that the posted entry can later be
                        // edited or deleted. For an add, EditSchoolJobEvent uses 2 and
                        // EditResumeEvent uses school_job_type 1, and both score events carry the
                        // score from the response.
                        case 0:
                            schoolJobs.setId(response.getData().getSchool_jobs_id());
                            schoolJobs.setStart_year(finalStart_year);
                            schoolJobs.setStart_month(finalStart_month);
                            schoolJobs.setEnd_year(finalEnd_year);
                            schoolJobs.setEnd_month(finalEnd_month);
                            schoolJobs.setName(name);
                            schoolJobs.setContent(content);
                            // 发event：职务已添加
                            EditSchoolJobEvent schoolJobsEvent = new EditSchoolJobEvent(2);
                            schoolJobsEvent.setSchoolJobs(schoolJobs);
                            RxBus.getInstance().post("EDIT_SCHOOL_JOB_EVENT", schoolJobsEvent);
                            EditResumeEvent editResumeEvent = new EditResumeEvent(5);
                            editResumeEvent.setSchool_job_type(1);
                            editResumeEvent.setSchoolJob(schoolJobs);
                            RxBus.getInstance().post("EDIT_RESUME_EVENT", editResumeEvent);
                            // 发event：简历完整度
                            ResumeScoreMRAEvent resumeScoreMRAEvent = new ResumeScoreMRAEvent(1);
                            resumeScoreMRAEvent.setResume_score(response.getData().getResume_score());
                            RxBus.getInstance().post("RESUME_SCORE_MRA_EVENT", resumeScoreMRAEvent);
                            ResumeScorePFEvent resumeScorePFEvent = new ResumeScorePFEvent(1);
                            resumeScorePFEvent.setResume_score(response.getData().getResume_score());
                            RxBus.getInstance().post("RESUME_SCORE_PF_EVENT", resumeScorePFEvent);
                            ToastUtils.show(context, "添加成功");
                            EditSchoolJobActivity.this.finish();
                            break;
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
        } else if (jobType == 2) {
            String finalStart_year1 = start_year;
            String finalStart_month1 = start_month;
            String finalEnd_year1 = end_year;
            String finalEnd_month1 = end_month;
            // The edit targets schoolJobs.getId(), the id of the entry that was passed in.
            SchoolJobEditApi.request(context, UserSession.getUserId(context), schoolJobs.getId(), start_year, start_month, end_year, end_month, name, content, new ResponseCallback<BaseResponse<String>>(context, true) {
                @Override
                public void onResponse(BaseResponse<String> response) {
                    super.onResponse(response);
                    switch (response.getStates()) {
                        // Unlike add and delete, an edit posts no score events. EditSchoolJobEvent
                        // uses 1 and school_job_type is 2.
                        case 0:
                            schoolJobs.setStart_year(finalStart_year1);
                            schoolJobs.setStart_month(finalStart_month1);
                            schoolJobs.setEnd_year(finalEnd_year1);
                            schoolJobs.setEnd_month(finalEnd_month1);
                            schoolJobs.setName(name);
                            schoolJobs.setContent(content);
                            // 发event：职务已修改
                            EditSchoolJobEvent schoolJobsEvent = new EditSchoolJobEvent(1);
                            schoolJobsEvent.setSchoolJobs(schoolJobs);
                            RxBus.getInstance().post("EDIT_SCHOOL_JOB_EVENT", schoolJobsEvent);
                            EditResumeEvent editResumeEvent = new EditResumeEvent(5);
                            editResumeEvent.setSchool_job_type(2);
                            editResumeEvent.setSchoolJob(schoolJobs);
                            RxBus.getInstance().post("EDIT_RESUME_EVENT", editResumeEvent);
                            ToastUtils.show(context, "编辑成功");
                            EditSchoolJobActivity.this.finish();
                            break;
                        case 1:
                            ToastUtils.show(context, "编辑失败");
                            break;
                        case 2:
                            ToastUtils.show(context, "参数错误");
                            break;
                        case 418:
                            ToastUtils.show(context, "参数不是期望的数值");
                            break;
                        default:
                            ToastUtils.show(context, "编辑失败");
                            break;
                    }
                }
            });
        }
    }

    /**
     * Confirming discards the unsaved form by finishing the activity; cancelling keeps the user
     * editing.
     */
    private void showDiscardDialog() {
        new ConfirmDialog.Builder(EditSchoolJobActivity.this)
                .setMessage("您修改的数据还未保存，确定要放弃编辑吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EditSchoolJobActivity.this.finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With pending changes the back key is consumed, so the activity stays open until the
        // dialog is answered; otherwise default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && changed) {
            showDiscardDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The null check guards against calls made before initViews has created the picker.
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
