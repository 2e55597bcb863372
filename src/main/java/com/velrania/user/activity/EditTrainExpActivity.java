/*
 * Lets the user add a new training entry to a resume, or edit or delete an existing one. onCreate
 * reads the entry from the "DATA" extra and the mode from the "TYPE" extra. initViews then
 * prefills the form, builds two year-month pickers, and attaches watchers that raise the edited
 * flag. onClick routes toolbar and row taps; back and save check edited, so an untouched form
 * simply closes. saveTrainExp validates the dates and required fields and calls the add or edit
 * API according to type, while deleteTrainExp confirms and calls the delete API. On success each
 * updates skillTrain, posts RxBus events for other screens and finishes.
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
import com.velrania.user.bean.AddTrainExpData;
import com.velrania.user.bean.DeleteTrainData;
import com.velrania.user.bean.ResumeDetail;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.AddTrainExpApi;
import com.velrania.user.net.EditTrainExpApi;
import com.velrania.user.net.TrainExpDeleteApi;
import com.velrania.user.rx.EditResumeEvent;
import com.velrania.user.rx.EditTrainExpEvent;
import com.velrania.user.rx.ResumeScoreMRAEvent;
import com.velrania.user.rx.ResumeScorePFEvent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.view.ConfirmDialog;
import com.velrania.user.view.DatePickerDialog2;

import java.util.Calendar;
import java.util.Date;

/**
 * @description 编辑、添加培训经历
 */
public class EditTrainExpActivity extends BaseActivity {

    /**
     * The entry being edited. For a new entry, initViews creates an empty SkillTrain. On a
     * successful add or edit its fields are overwritten with the sent values, and it is the object
     * carried in the posted events.
     */
    private ResumeDetail.SkillTrain skillTrain;
    /**
     * Set by any picker selection or text change. The back row, the save button and the hardware
     * back key use it to choose between closing at once, asking to discard, or saving.
     */
    private boolean edited;

    // 选中的开始、结束时间
    private Date startDate;
    /**
     * Both dates stay null until their picker is used. saveTrainExp then rebuilds a missing one
     * from skillTrain's stored year and month and keeps the rebuilt Date, so a later save attempt
     * reuses it instead of parsing again.
     */
    private Date endDate;
    /**
     * Created once in initViews and only shown on taps. Both pickers limit choices to January 1930
     * through the current moment.
     */
    private DatePickerDialog2 startPicker;
    private DatePickerDialog2 endPicker;

    @BindView(R.id.lly_back) LinearLayout lly_back;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_right) TextView tv_right;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_start_time) TextView tv_start_time;//开始时间
    @BindView(R.id.lly_start_time) LinearLayout lly_start_time;//开始时间
    @BindView(R.id.tv_end_time) TextView tv_end_time;//结束时间
    @BindView(R.id.lly_end_time) LinearLayout lly_end_time;//结束时间
    @BindView(R.id.et_train_unit) EditText et_train_unit;//培训机构
    @BindView(R.id.ev_train_course) EditText ev_train_course;//课程名称
    @BindView(R.id.et_certificate) EditText et_certificate;//证书名称
    @BindView(R.id.et_content) EditText et_content;//详情
    @BindView(R.id.tv_content_num) TextView tv_content_num;// 字数统计
    /**
     * Made visible only when an existing entry was passed in, since deletion needs that entry's
     * id.
     */
    @BindView(R.id.lly_delete) LinearLayout lly_delete;//删除

    /**
     * Value 1 sends a new entry through AddTrainExpApi, and 2 updates skillTrain by id through
     * EditTrainExpApi. It is read from the TYPE extra with 1 as the default; any other value
     * passes validation but sends no request.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_train_exp);
        ButterKnife.bind(this);
        // May be null, which initViews treats as adding a new entry.
        skillTrain = (ResumeDetail.SkillTrain) getIntent().getSerializableExtra("DATA");
        type = getIntent().getIntExtra("TYPE",1);
        initViews();
    }

    /**
     * 初始化页面信息
     */
    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("培训经历");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
        if (skillTrain != null) {
            // Shows the stored year and month joined by a dash exactly as stored, whereas picker
            // selections are formatted as yyyy-MM. For example, stored "2018" and "3" show 2018-3,
            // but picking March 2018 shows 2018-03.
            tv_start_time.setText(skillTrain.getStart_year() + "-" + skillTrain.getStart_month());
            tv_end_time.setText(skillTrain.getEnd_year() + "-" + skillTrain.getEnd_month());
            et_train_unit.setText(skillTrain.getTrain_unit());
            ev_train_course.setText(skillTrain.getTrain_course());
            et_certificate.setText(skillTrain.getCertificate());
            et_content.setText(skillTrain.getContent());
            // The counter starts at the stored content length, or 0 when the content is null, and
            // the content watcher keeps it current afterwards.
            tv_content_num.setText(String.valueOf(skillTrain.getContent() != null ? skillTrain.getContent().length() : 0));
            lly_delete.setVisibility(View.VISIBLE);
        } else {
            // Gives the add path an object to fill on success. Unless the pickers are used,
            // saveTrainExp reads this object's year and month and stops with a toast if they are
            // empty.
            skillTrain = new ResumeDetail().new SkillTrain();
        }
        startPicker = new DatePickerDialog2(EditTrainExpActivity.this, tv_start_time);
        // 设置时间范围
        Calendar minDateCal = Calendar.getInstance();
        // Month 0 is January. Only year, month and day are replaced, so the time of day stays the
        // current one.
        minDateCal.set(1930, 0, 1);
        startPicker.getDatePicker().setMinCalendar(minDateCal);
        // A fresh Calendar holds the current moment, so future months cannot be picked. The same
        // two Calendar objects are reused for the end picker's limits.
        Calendar maxDateCal = Calendar.getInstance();
        startPicker.getDatePicker().setMaxCalendar(maxDateCal);
        // Opens at the current month and offers only year and month.
        startPicker.getDatePicker().init(maxDateCal, DatePicker.Type.YEAR_MONTH);
        startPicker.setOnDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                tv_start_time.setText(DateUtils.format(date, "yyyy-MM"));
                // Kept for saveTrainExp, which derives the year and month it sends from this Date
                // and uses it for the ordering check.
                startDate = date;
                edited = true;
            }
        });
        endPicker = new DatePickerDialog2(EditTrainExpActivity.this, tv_end_time);
        // 设置时间范围
        endPicker.getDatePicker().setMinCalendar(minDateCal);
        endPicker.getDatePicker().setMaxCalendar(maxDateCal);
        endPicker.getDatePicker().init(maxDateCal, DatePicker.Type.YEAR_MONTH);
        endPicker.setOnDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                tv_end_time.setText(DateUtils.format(date, "yyyy-MM"));
                endDate = date;
                edited = true;
            }
        });

        // Watchers are attached only after the fields are prefilled above, so loading an existing
        // entry does not mark the form as edited.
        et_train_unit.addTextChangedListener(new TextWatcher() {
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
        ev_train_course.addTextChangedListener(new TextWatcher() {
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
        et_certificate.addTextChangedListener(new TextWatcher() {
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
                // Counts the characters of the untrimmed text, while saveTrainExp sends the
                // trimmed content.
                tv_content_num.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.lly_back,R.id.lly_start_time,R.id.lly_end_time,R.id.lly_delete,R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back://返回
                // Unsaved changes need a confirmation before the screen closes.
                if (edited) {
                    confirmDiscard();
                } else {
                    finish();
                }
                break;
            case R.id.lly_start_time://选择开始时间
                showStartPicker();
                break;
            case R.id.lly_end_time://选择结束时间
                showEndPicker();
                break;
            case R.id.lly_delete://删除
                deleteTrainExp();
                break;
            case R.id.tv_right:
                // With no changes, save just closes the screen, so nothing is sent for an
                // untouched form.
                if (edited) {
                    saveTrainExp();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 删除培训经历
     */
    private void deleteTrainExp() {
        // Asks for confirmation first; the request runs only after the positive button is pressed.
        new ConfirmDialog.Builder(EditTrainExpActivity.this)
                .setMessage("确定要删除此培训经历吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Deletes by skillTrain's id, which is present because the delete row is
                        // only shown for an entry that was passed in.
                        TrainExpDeleteApi.request(context, UserSession.getToken(context), skillTrain.getId(),
                                new ResponseCallback<BaseResponse<DeleteTrainData>>(context, true) {
                                    @Override
                                    public void onResponse(BaseResponse<DeleteTrainData> response) {
                                        super.onResponse(response);
                                        // State 0 is success. Every other value only shows a toast
                                        // and keeps the screen open.
                                        switch (response.getStates()) {
                                            case 0:
                                                // 更新UI
                                                EditTrainExpEvent event = new EditTrainExpEvent(3);
                                                event.setTrainExp(skillTrain);
                                                RxBus.getInstance().post("EDIT_TRAIN_EXP_EVENT", event);
                                                EditResumeEvent event2 = new EditResumeEvent(4);
                                                event2.setTrain_exp_type(3);
                                                event2.setTrainExp(skillTrain);
                                                RxBus.getInstance().post("EDIT_RESUME_EVENT", event2);
                                                ResumeScoreMRAEvent event3 = new ResumeScoreMRAEvent(1);
                                                event3.setResume_score(response.getData().getResume_score());
                                                RxBus.getInstance().post("RESUME_SCORE_MRA_EVENT", event3);
                                                ResumeScorePFEvent event4 = new ResumeScorePFEvent(1);
                                                event4.setResume_score(response.getData().getResume_score());
                                                RxBus.getInstance().post("RESUME_SCORE_PF_EVENT", event4);
                                                ToastUtils.show(context, "删除成功");
                                                // The screen closes only after all four events have
                                                // been posted.
                                                finish();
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
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 保存培训经历
     */
    private void saveTrainExp() {
        // Each date comes either from its picker or, if the picker was untouched, from
        // skillTrain's stored strings. Checks then run in order: start, end, end not before start,
        // organisation, course. The first failure shows a toast and sends nothing. Certificate and
        // content may be empty.
        String start_year;
        String start_month;
        String end_year;
        String end_month;
        if (startDate == null) {
            start_year = skillTrain.getStart_year();
            start_month = skillTrain.getStart_month();
            if (StringUtils.isEmpty(start_year) || StringUtils.isEmpty(start_month)) {
                ToastUtils.show(context, "开始时间格式错误，请重新选择");
                return;
            }
            // Turns the stored strings into a Date for the ordering check. The constructor takes
            // years since 1900 and a 0-based month, so "2018" and "3" give new Date(118, 2, 1),
            // which is March 1, 2018.
            startDate = new Date(Integer.parseInt(start_year)-1900, Integer.parseInt(start_month)-1, 1);
        } else {
            // Converts the other way. Months are sent without padding, so March gives "3", not
            // "03".
            start_year = String.valueOf(startDate.getYear()+1900);
            start_month = String.valueOf(startDate.getMonth()+1);
        }
        if (endDate == null) {
            end_year = skillTrain.getEnd_year();
            end_month = skillTrain.getEnd_month();
            if (StringUtils.isEmpty(end_year) || StringUtils.isEmpty(end_month)) {
                ToastUtils.show(context, "结束时间格式错误，请重新选择");
                return;
            }
            endDate = new Date(Integer.parseInt(end_year)-1900, Integer.parseInt(end_month)-1, 1);
        } else {
            end_year = String.valueOf(endDate.getYear()+1900);
            end_month = String.valueOf(endDate.getMonth()+1);
        }
        // Text fields are trimmed, so input made only of whitespace counts as empty in the checks
        // below.
        final String trainUnit = et_train_unit.getText().toString().trim();
        final String trainCourse = ev_train_course.getText().toString().trim();
        final String certificate = et_certificate.getText().toString().trim();
        final String content = et_content.getText().toString().trim();
        // Both years are non-empty by this point: empty stored values returned above, and
        // String.valueOf of an int is never empty.
        if (StringUtils.isEmpty(start_year)) {
            ToastUtils.show(context, "请选择开始时间");
        } else if(StringUtils.isEmpty(end_year)) {
            ToastUtils.show(context, "请选择结束时间");
        } else if(endDate.getYear()*12+endDate.getMonth() < startDate.getYear()*12+startDate.getMonth()) {
            ToastUtils.show(context, "结束时间不能早于开始时间");
        } else if(StringUtils.isEmpty(trainUnit)) {
            ToastUtils.show(context, "请填写机构名称");
        } else if(StringUtils.isEmpty(trainCourse)) {
            ToastUtils.show(context, "请填写课程名称");
        } else if(type==1){
            // Final copies let the anonymous callback write the sent values into skillTrain.
            final String finalStartYear = start_year;
            final String finalStartMonth = start_month;
            final String finalEndYear = end_year;
            final String finalEndMonth = end_month;
            // The add request carries no entry id; the token comes from UserSession, and the
            // server's new id comes back in the response data.
            AddTrainExpApi.request(context
                    , UserSession.getToken(context)
                    , start_year
                    , start_month
                    , end_year
                    , end_month
                    , trainUnit
                    , trainCourse
                    , certificate
                    , content
                    , new ResponseCallback<BaseResponse<AddTrainExpData>>(context, true) {
                        @Override
                        public void onResponse(BaseResponse<AddTrainExpData> response) {
                            super.onResponse(response);
                            switch (response.getStates()) {
                                case 0:
                                    // Stores the server-assigned id so later events and edits
                                    // refer to the saved entry.
                                    skillTrain.setId(response.getData().getSkill_train_id());
                                    skillTrain.setStart_year(finalStartYear);
                                    skillTrain.setStart_month(finalStartMonth);
                                    skillTrain.setEnd_year(finalEndYear);
                                    skillTrain.setEnd_month(finalEndMonth);
                                    skillTrain.setTrain_unit(trainUnit);
                                    skillTrain.setTrain_course(trainCourse);
                                    skillTrain.setCertificate(certificate);
                                    skillTrain.setContent(content);
                                    // 更新UI
                                    EditTrainExpEvent event = new EditTrainExpEvent(2);
                                    event.setTrainExp(skillTrain);
                                    RxBus.getInstance().post("EDIT_TRAIN_EXP_EVENT", event);
                                    EditResumeEvent event2 = new EditResumeEvent(4);
                                    event2.setTrain_exp_type(1);
                                    event2.setTrainExp(skillTrain);
                                    RxBus.getInstance().post("EDIT_RESUME_EVENT", event2);
                                    ResumeScoreMRAEvent event3 = new ResumeScoreMRAEvent(1);
                                    event3.setResume_score(response.getData().getResume_score());
                                    RxBus.getInstance().post("RESUME_SCORE_MRA_EVENT", event3);
                                    ResumeScorePFEvent event4 = new ResumeScorePFEvent(1);
                                    event4.setResume_score(response.getData().getResume_score());
                                    RxBus.getInstance().post("RESUME_SCORE_PF_EVENT", event4);
                                    ToastUtils.show(context, "添加成功");
                                    finish();
                                    break;
                                case 1:
                                    ToastUtils.show(context, "添加失败");
                                    break;
                                case 2:
                                    ToastUtils.show(context, "参数错误");
                                    break;
                                // Any state other than 0, 1, 2 and 418 falls to the generic
                                // failure toast.
                                case 418:
                                    ToastUtils.show(context, "参数不是期望的数值");
                                    break;
                                default:
                                    ToastUtils.show(context, "添加失败");
                                    break;
                            }
                        }
                    });
        }else if(type==2){
            final String finalStartYear = start_year;
            final String finalStartMonth = start_month;
            final String finalEndYear = end_year;
            final String finalEndMonth = end_month;
            // Edit request identified by skillTrain's id. Its response data is typed as a String
            // and is not read.
            EditTrainExpApi.request(context
                    , UserSession.getToken(context)
                    , skillTrain.getId()
                    , start_year
                    , start_month
                    , end_year
                    , end_month
                    , trainUnit
                    , trainCourse
                    , certificate
                    , content
                    , new ResponseCallback<BaseResponse<String>>(context, true) {
                        @Override
                        public void onResponse(BaseResponse<String> response) {
                            super.onResponse(response);
                            switch (response.getStates()) {
                                case 0:
                                    // The shared object is updated only after the server accepts
                                    // the change, so a failed request leaves skillTrain as it was.
                                    skillTrain.setStart_year(finalStartYear);
                                    skillTrain.setStart_month(finalStartMonth);
                                    skillTrain.setEnd_year(finalEndYear);
                                    skillTrain.setEnd_month(finalEndMonth);
                                    skillTrain.setTrain_unit(trainUnit);
                                    skillTrain.setTrain_course(trainCourse);
                                    skillTrain.setCertificate(certificate);
                                    skillTrain.setContent(content);
                                    // 更新UI
                                    EditTrainExpEvent event = new EditTrainExpEvent(1);
                                    event.setTrainExp(skillTrain);
                                    RxBus.getInstance().post("EDIT_TRAIN_EXP_EVENT", event);
                                    EditResumeEvent event2 = new EditResumeEvent(4);
                                    event2.setTrain_exp_type(2);
                                    event2.setTrainExp(skillTrain);
                                    RxBus.getInstance().post("EDIT_RESUME_EVENT", event2);
                                    ToastUtils.show(context, "编辑成功");
                                    finish();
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
     * 放弃编辑
     */
    private void confirmDiscard() {
        // Only the positive button closes the screen; cancelling keeps the form and the edited
        // flag as they are.
        new ConfirmDialog.Builder(EditTrainExpActivity.this)
                .setMessage("您修改的数据还未保存，确定要放弃编辑吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open while the dialog asks.
        // Without changes, or for other keys, the default handling runs.
        if(keyCode == KeyEvent.KEYCODE_BACK && edited){
            confirmDiscard();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 结束时间选择
     */
    private void showEndPicker() {
        // Shows the picker built in initViews; its listener writes tv_end_time and endDate.
        if(endPicker!=null){
            endPicker.show();
        }
    }

    /**
     * 开始时间选择
     */
    private void showStartPicker() {
        // Shows the picker built in initViews; its listener writes tv_start_time and startDate.
        if(startPicker!=null){
            startPicker.show();
        }

    }
}
