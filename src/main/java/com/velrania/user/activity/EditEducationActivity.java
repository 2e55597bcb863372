/*
 * Runs the screen that adds, edits or deletes one education entry of a resume. onCreate reads the
 * entry and a mode flag from the intent, fills the form, builds the date pickers and prefetches
 * the degree and "unified" option lists from the server. Text watchers and picker callbacks set a
 * shared hasChanges flag, which the back button, the hardware back key and the save button check
 * before leaving. Saving merges the values the user picked with the values already stored on the
 * entry, validates them, and calls either the add or the edit API by mode. On success it writes
 * the values back into the entry, posts RxBus events so other screens refresh, and finishes.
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
import com.velrania.user.bean.AddEducationExpData;
import com.velrania.user.bean.DeleteEducationData;
import com.velrania.user.bean.EducationSetting;
import com.velrania.user.bean.Id8Name;
import com.velrania.user.bean.ResumeDetail;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.DeleteEducationApi;
import com.velrania.user.net.EditEducationApi;
import com.velrania.user.net.EducationSettingApi;
import com.velrania.user.net.AddEducationApi;
import com.velrania.user.rx.EditEducationExpEvent;
import com.velrania.user.rx.EditResumeEvent;
import com.velrania.user.rx.ResumeScoreMRAEvent;
import com.velrania.user.rx.ResumeScorePFEvent;
import com.velrania.user.view.ConfirmDialog;
import com.velrania.user.view.DatePickerDialog2;
import com.velrania.user.view.ItemPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Form state lives in the fields below: the picked dates and items stay null until the user
 * chooses something, and saveEducation then falls back to the values stored on educationExp.
 */
public class EditEducationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView  tv_title;
    @BindView(R.id.tv_right)
    TextView  tv_right;
    @BindView(R.id.et_university_name)
    EditText  et_university_name;
    @BindView(R.id.tv_start_time)
    TextView  tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView  tv_end_time;
    @BindView(R.id.ev_profession_name)
    EditText  ev_profession_name;
    @BindView(R.id.tv_education_name)
    TextView  tv_education_name;
    @BindView(R.id.tv_unified)
    TextView  tv_unified;
    @BindView(R.id.tv_content_num)
    TextView  tv_content_num;
    @BindView(R.id.et_content)
    EditText  et_content;
    @BindView(R.id.lly_delete)
    LinearLayout lly_delete;
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.lly_start_time)
    LinearLayout lly_start_time;
    @BindView(R.id.lly_end_time)
    LinearLayout lly_end_time;
    @BindView(R.id.lly_education_name)
    LinearLayout lly_education_name;
    @BindView(R.id.lly_unified)
    LinearLayout lly_unified;

    /**
     * The entry being edited or created. It is never null once initViews has run, because a blank
     * entry is made when no DATA extra is passed. On a successful add it receives the new server
     * id.
     */
    private ResumeDetail.EducationExperience educationExp;
    /**
     * Any other value passes validation in saveEducation but sends no request.
     */
    private int     type      = 1; // 1-添加，2-编辑

    /**
     * Set by the date pickers, or rebuilt by saveEducation from the stored year and month strings.
     * Once rebuilt, later saves take the picked-date branch.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Option lists from the settings request. They are only assigned when the response carries
     * both lists.
     */
    private ArrayList<Id8Name> educationList;
    private ArrayList<Id8Name> unifiedList;

    private DatePickerDialog2 startTimePicker;
    private DatePickerDialog2 endTimePicker;

    /**
     * Each picker dialog is built lazily on first use, then reused so it keeps its list and
     * listener.
     */
    private ItemPickerDialog educationDialog;
    private ItemPickerDialog unifiedDialog;

    /**
     * Null until the user picks an item, which tells saveEducation to keep the entry's stored id
     * and name.
     */
    private Id8Name selectedEducation;
    private Id8Name selectedUnified;

    /**
     * Cleared only by creating the activity. Anything that changes the form through the listeners
     * sets it, and it decides whether leaving asks for confirmation and whether save calls the
     * server at all.
     */
    private boolean hasChanges;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_education);
        ButterKnife.bind(this);

        // A missing DATA extra gives null here, which initViews treats as the add case.
        educationExp = (ResumeDetail.EducationExperience) getIntent().getSerializableExtra("DATA");
        type = getIntent().getIntExtra("TYPE", 1);
        initViews();
        // Mode 0 only caches the lists so the pickers can open without waiting. If this request
        // fails, the pickers request the lists again on tap.
        loadEducationSettings(0);
    }

    /**
     * Fetches the degree and "unified" option lists and caches them in the fields. loadType
     * decides what happens after a successful load: 0 only caches, 1 opens the degree picker, 2
     * opens the "unified" picker. The picker methods call back here with 1 or 2 when their list is
     * still empty, so a tap retries the request and then opens the dialog.
     */
    private void loadEducationSettings(final int loadType) {
        EducationSettingApi.getEducationSetting(context, UserSession.getToken(context),
                new ResponseCallback<BaseResponse<EducationSetting>>(context, true) {
                    @Override
                    public void onResponse(BaseResponse<EducationSetting> data) {
                        super.onResponse(data);
                        // A state of 0 means the request succeeded. Any other state, or a response
                        // missing either list, shows the same server error toast and leaves the
                        // cached lists unchanged.
                        switch (data.getStates()) {
                            case 0:
                                if (data.getData() != null && data.getData().getEducation_list() != null && data.getData().getUnified_list() != null) {
                                    educationList = data.getData().getEducation_list();
                                    unifiedList = data.getData().getUnified_list();
                                    // loadType 0 has no case here, so the prefetch from onCreate
                                    // never opens a dialog.
                                    switch (loadType) {
                                        case 1:
                                            if (educationList == null || educationList.size() < 1) {
                                                ToastUtils.show(context, "服务器错误，请重试！");
                                            } else {
                                                showEducationPicker();
                                            }
                                            break;
                                        case 2:
                                            if (unifiedList == null || unifiedList.size() < 1) {
                                                ToastUtils.show(context, "服务器错误，请重试！");
                                            } else {
                                                showUnifiedPicker();
                                            }
                                            break;
                                    }
                                } else {
                                    ToastUtils.show(context, "服务器错误，请重试！");
                                }
                                break;
                            default:
                                ToastUtils.show(context, "服务器错误，请重试！");
                                break;
                        }
                    }
                });
    }

    /**
     * Sets up the toolbar, fills the form from the passed entry, and builds the date pickers. The
     * text watchers are attached last, after the form is filled, so filling in an existing entry
     * does not set hasChanges.
     */
    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("教育经历");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);

        // The delete row is only shown for an existing entry, so the delete call always has a real
        // entry whose id it can send.
        if (educationExp != null) {
            et_university_name.setText(educationExp.getUniversity_name());
            // Shows the stored year and month joined by a dash. The pickers write "yyyy-MM"
            // instead, so a single-digit stored month appears without the leading zero until the
            // user picks a date.
            tv_start_time.setText(educationExp.getStart_year() + "-" + educationExp.getStart_month());
            tv_end_time.setText(educationExp.getEnd_year() + "-" + educationExp.getEnd_month());
            ev_profession_name.setText(educationExp.getProfession_name());
            tv_education_name.setText(educationExp.getEducation_name());
            tv_unified.setText(educationExp.getUnified() == 1 ? "是" : "否");
            et_content.setText(educationExp.getContent());
            // Set by hand because the content watcher is not yet attached when the text above is
            // filled in.
            tv_content_num.setText(String.valueOf(
                    educationExp.getContent() != null ? educationExp.getContent().length() : 0));

            lly_delete.setVisibility(View.VISIBLE);
        } else {
            educationExp = new ResumeDetail().new EducationExperience();
        }
        // Both pickers share these two Calendar objects. The range runs from 1 January 1930 to the
        // moment the screen was created, and each picker opens on the current year and month in
        // year-month mode.
        startTimePicker = new DatePickerDialog2(this, tv_start_time);
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(1930, 0, 1);
        startTimePicker.getDatePicker().setMinCalendar(minCalendar);
        Calendar maxCalendar = Calendar.getInstance();
        startTimePicker.getDatePicker().setMaxCalendar(maxCalendar);
        startTimePicker.getDatePicker().setCalendar(maxCalendar, DatePicker.Type.YEAR_MONTH);
        startTimePicker.setOnDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                // The picked Date is kept whole; saveEducation later takes only its year and
                // month.
                tv_start_time.setText(DateUtils.format(date, "yyyy-MM"));
                startDate = date;
                hasChanges = true;
            }
        });
        endTimePicker = new DatePickerDialog2(this, tv_end_time);
        endTimePicker.getDatePicker().setMinCalendar(minCalendar);
        endTimePicker.getDatePicker().setMaxCalendar(maxCalendar);
        endTimePicker.getDatePicker().setCalendar(maxCalendar, DatePicker.Type.YEAR_MONTH);
        endTimePicker.setOnDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                tv_end_time.setText(DateUtils.format(date, "yyyy-MM"));
                endDate = date;
                hasChanges = true;
            }
        });

        et_university_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hasChanges = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ev_profession_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hasChanges = true;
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
                // Every keystroke counts as a change, even one that restores the original text,
                // and the counter shows the length before trimming.
                hasChanges = true;
                tv_content_num.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Back and save both check hasChanges. With nothing changed, save just closes the screen
     * without calling the server.
     */
    @OnClick({R.id.lly_back, R.id.lly_start_time, R.id.lly_end_time, R.id.lly_education_name, R.id.lly_unified, R.id.lly_delete, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back: // 返回
                if (hasChanges) {
                    showDiscardDialog();
                } else {
                    finish();
                }
                break;
            case R.id.lly_start_time: // 弹出开始时间
                showStartTimePicker();
                break;
            case R.id.lly_end_time: // 弹出结束时间
                showEndTimePicker();
                break;
            case R.id.lly_education_name: // 弹出学历
                showEducationPicker();
                break;
            case R.id.lly_unified: // 弹出统招
                showUnifiedPicker();
                break;
            case R.id.lly_delete: // 删除
                showDeleteDialog();
                break;
            case R.id.tv_right: // 保存
                if (hasChanges) {
                    saveEducation();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Asks for confirmation, then deletes the entry by its id. On state 0 it posts four events:
     * the education event (code 3), the resume event (code 3, education type 3), and the two score
     * events, which both carry the resume score from the response. It then closes the screen.
     * Every other state shows a toast and leaves the screen open.
     */
    private void showDeleteDialog() {
        new ConfirmDialog.Builder(this)
                .setMessage("确定要删除此教育经历吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DeleteEducationApi.deleteEducation(context, UserSession.getToken(context), educationExp.getId(),
                                new ResponseCallback<BaseResponse<DeleteEducationData>>(context, true) {
                                    @Override
                                    public void onResponse(BaseResponse<DeleteEducationData> data) {
                                        super.onResponse(data);
                                        switch (data.getStates()) {
                                            case 0: // 成功
                                                EditEducationExpEvent event = new EditEducationExpEvent(3);
                                                event.setEducationExp(educationExp);
                                                RxBus.getInstance().post("EDIT_EDUCATION_EXP_EVENT", event);
                                                EditResumeEvent event1 = new EditResumeEvent(3);
                                                event1.setEducation_exp_type(3);
                                                event1.setEducationExp(educationExp);
                                                RxBus.getInstance().post("EDIT_RESUME_EVENT", event1);
                                                ResumeScoreMRAEvent event2 = new ResumeScoreMRAEvent(1);
                                                event2.setResume_score(data.getData().getResume_score());
                                                RxBus.getInstance().post("RESUME_SCORE_MRA_EVENT", event2);
                                                ResumeScorePFEvent event3 = new ResumeScorePFEvent(1);
                                                event3.setResume_score(data.getData().getResume_score());
                                                RxBus.getInstance().post("RESUME_SCORE_PF_EVENT", event3);

                                                ToastUtils.show(context, "删除成功");
                                                finish();
                                                break;
                                            case 1: // 失败
                                                ToastUtils.show(context, "删除失败");
                                                break;
                                            case 2: // 参数错误
                                                ToastUtils.show(context, "参数错误");
                                                break;
                                            case 3: // 该条数据不存在
                                                ToastUtils.show(context, "该条数据不存在");
                                                break;
                                            case 401: // 不属于当前用户项目经验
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
     * Builds the request values. For each date it uses the picked Date if there is one, otherwise
     * the stored year and month strings. The degree and "unified" values come from the picker when
     * set, otherwise from the entry. The fields are then checked in order, and the first failure
     * shows its toast and stops. When all pass, type selects add or edit. The date branches can
     * also return early, before any other check runs.
     */
    private void saveEducation() {
        String startyear;
        String startmonth;
        // Nothing picked: fall back to the stored strings. For a new entry these are normally
        // empty, so the method stops here and asks the user to choose a date.
        if (startDate == null) {
            startyear = educationExp.getStart_year();
            startmonth = educationExp.getStart_month();
            if (StringUtils.isEmpty(startyear) || StringUtils.isEmpty(startmonth)) {
                ToastUtils.show(context, "开始时间格式错误，请重新选择");
                return;
            } else {
                // The deprecated Date constructor takes the year minus 1900 and a zero-based
                // month. For example, "2015" and "9" give Date(115, 8, 1), which is 1 September
                // 2015.
                startDate = new Date(Integer.parseInt(startyear) - 1900, Integer.parseInt(startmonth) - 1, 1);
            }
        } else {
            // Reverses that offset: getYear() 115 becomes "2015", and getMonth() 8 becomes "9",
            // with no leading zero.
            startyear = String.valueOf(startDate.getYear() + 1900);
            startmonth = String.valueOf(startDate.getMonth() + 1);
        }
        String endyear;
        String endmonth;
        if (endDate == null) {
            endyear = educationExp.getEnd_year();
            endmonth = educationExp.getEnd_month();
            if (StringUtils.isEmpty(endyear) || StringUtils.isEmpty(endmonth)) {
                ToastUtils.show(context, "结束时间格式错误，请重新选择");
                return;
            } else {
                endDate = new Date(Integer.parseInt(endyear) - 1900, Integer.parseInt(endmonth) - 1, 1);
            }
        } else {
            endyear = String.valueOf(endDate.getYear() + 1900);
            endmonth = String.valueOf(endDate.getMonth() + 1);
        }
        final String universityName = et_university_name.getText().toString().trim();
        final String professionName = ev_profession_name.getText().toString().trim();
        String education_id;
        String education_name;
        if (selectedEducation == null) {
            education_id = educationExp.getEducation_id();
            education_name = educationExp.getEducation_name();
        } else {
            education_id = selectedEducation.getId();
            education_name = selectedEducation.getName();
        }
        String unified;
        if (selectedUnified == null) {
            // The entry stores this value as an int, so it is turned into a string so both sources
            // can be checked the same way.
            unified = String.valueOf(educationExp.getUnified());
        } else {
            unified = selectedUnified.getId();
        }
        // Content is optional: it is trimmed but never validated.
        final String content = et_content.getText().toString().trim();

        if (StringUtils.isEmpty(startyear)) {
            ToastUtils.show(context, "请选择开始时间");
        } else if (StringUtils.isEmpty(endyear)) {
            ToastUtils.show(context, "请选择结束时间");
        } else if (endDate.getYear()*12+endDate.getMonth() < startDate.getYear()*12+startDate.getMonth()){
            ToastUtils.show(context, "结束时间不能早于开始时间");
        } else if (StringUtils.isEmpty(universityName)) {
            ToastUtils.show(context, "请填写学校名称");
        } else if (StringUtils.isEmpty(professionName)) {
            ToastUtils.show(context, "请填写专业名称");
        } else if (StringUtils.isEmpty(education_id)) {
            ToastUtils.show(context, "请选择学历");
        } else if (StringUtils.isEmpty(unified)) {
            ToastUtils.show(context, "请选择是否统招");
        } else {
            if (type == 1) {
                // Copied into final locals so the anonymous callback below can capture them.
                final String finalStartYear = startyear;
                final String finalStartMonth = startmonth;
                final String finalEndMonth = endmonth;
                final String finalEndYear = endyear;
                final String finalEducation_id = education_id;
                final String finalEducation_name = education_name;
                final String finalUnified = unified;
                AddEducationApi.addEducation(context, UserSession.getToken(context),
                        startyear, startmonth, endyear, endmonth,
                        universityName, professionName, education_id, unified, content,
                        new ResponseCallback<BaseResponse<AddEducationExpData>>(context, true) {
                    @Override
                    public void onResponse(BaseResponse<AddEducationExpData> data) {
                        super.onResponse(data);
                        // On state 0 the request values are copied into educationExp, including
                        // the new id from the response. This happens before the events are posted,
                        // so listeners receive the entry with its new id.
                        switch (data.getStates()) {
                            case 0: // 成功
                                educationExp.setId(data.getData().getEdu_exp_id());
                                educationExp.setUniversity_name(universityName);
                                educationExp.setStart_year(finalStartYear);
                                educationExp.setStart_month(finalStartMonth);
                                educationExp.setEnd_year(finalEndYear);
                                educationExp.setEnd_month(finalEndMonth);
                                educationExp.setEducation_id(finalEducation_id);
                                educationExp.setEducation_name(finalEducation_name);
                                educationExp.setProfession_name(professionName);
                                // The value is either a picked item's id or the entry's own int
                                // turned into a string. It is turned back into an int for the
                                // entry.
                                educationExp.setUnified(Integer.parseInt(finalUnified));
                                educationExp.setContent(content);

                                // The add path uses education event code 2, resume event code 3
                                // with education type 1, and posts both score events with the
                                // score returned by the add call.
                                EditEducationExpEvent event = new EditEducationExpEvent(2);
                                event.setEducationExp(educationExp);
                                RxBus.getInstance().post("EDIT_EDUCATION_EXP_EVENT", event);
                                EditResumeEvent event1 = new EditResumeEvent(3);
                                event1.setEducation_exp_type(1);
                                event1.setEducationExp(educationExp);
                                RxBus.getInstance().post("EDIT_RESUME_EVENT", event1);
                                ResumeScoreMRAEvent event2 = new ResumeScoreMRAEvent(1);
                                event2.setResume_score(data.getData().getResume_score());
                                RxBus.getInstance().post("RESUME_SCORE_MRA_EVENT", event2);
                                ResumeScorePFEvent event3 = new ResumeScorePFEvent(1);
                                event3.setResume_score(data.getData().getResume_score());
                                RxBus.getInstance().post("RESUME_SCORE_PF_EVENT", event3);

                                ToastUtils.show(context, "添加成功");
                                finish();
                                break;
                            case 1: // 失败
                                ToastUtils.show(context, "添加失败");
                                break;
                            case 2: // 参数错误
                                ToastUtils.show(context, "参数错误");
                                break;
                            case 418: // 参数不是期望的数值
                                ToastUtils.show(context, "参数不是期望的数值");
                                break;
                            default:
                                ToastUtils.show(context, "添加失败");
                                break;
                        }
                    }
                });
            } else if (type == 2) {
                final String finalStartYear = startyear;
                final String finalStartMonth = startmonth;
                final String finalEndMonth = endmonth;
                final String finalEndYear = endyear;
                final String finalEducation_id = education_id;
                final String finalEducation_name = education_name;
                final String finalUnified = unified;
                // The edit path sends the existing id so the server updates that record instead of
                // creating a new one.
                EditEducationApi.editEducation(context, UserSession.getToken(context), educationExp.getId(),
                        startyear, startmonth, endyear, endmonth,
                        universityName, professionName, education_id, unified, content,
                        new ResponseCallback<BaseResponse<String>>(context, true) {
                    @Override
                    public void onResponse(BaseResponse<String> data) {
                        super.onResponse(data);
                        switch (data.getStates()) {
                            case 0: // 成功
                                // The id is left unchanged here, since the edit response carries
                                // only a string payload.
                                educationExp.setUniversity_name(universityName);
                                educationExp.setStart_year(finalStartYear);
                                educationExp.setStart_month(finalStartMonth);
                                educationExp.setEnd_year(finalEndYear);
                                educationExp.setEnd_month(finalEndMonth);
                                educationExp.setEducation_id(finalEducation_id);
                                educationExp.setEducation_name(finalEducation_name);
                                educationExp.setProfession_name(professionName);
                                educationExp.setUnified(Integer.parseInt(finalUnified));
                                educationExp.setContent(content);

                                // The edit path uses education event code 1 and resume event code
                                // 2 with education type 2. Unlike add and delete, it posts no
                                // score events.
                                EditEducationExpEvent event = new EditEducationExpEvent(1);
                                event.setEducationExp(educationExp);
                                RxBus.getInstance().post("EDIT_EDUCATION_EXP_EVENT", event);
                                EditResumeEvent event1 = new EditResumeEvent(2);
                                event1.setEducation_exp_type(2);
                                event1.setEducationExp(educationExp);
                                RxBus.getInstance().post("EDIT_RESUME_EVENT", event1);

                                ToastUtils.show(context, "编辑成功");
                                finish();
                                break;
                            case 1: // 失败
                                ToastUtils.show(context, "编辑失败");
                                break;
                            case 2: // 参数错误
                                ToastUtils.show(context, "参数错误");
                                break;
                            case 418: // 参数不是期望的数值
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
    }

    /**
     * Closes the screen only if the user confirms. Cancel just closes the dialog, and the unsaved
     * form stays as it is.
     */
    private void showDiscardDialog() {
        new ConfirmDialog.Builder(this)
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
                .create().show();
    }

    /**
     * Handles the hardware back key the same way as the toolbar back row. Returning true consumes
     * the key so the activity does not close while the discard dialog is open. Without changes,
     * the default handling closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && hasChanges) {
            showDiscardDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * With no cached list, this only starts a load with mode 2, and the dialog opens from the load
     * callback once the list arrives.
     */
    private void showUnifiedPicker() {
        if (unifiedList == null || unifiedList.size() < 1) {
            loadEducationSettings(2);
        } else {
            if (unifiedDialog == null) {
                // The dialog is built on the list that was cached at this moment and kept, so a
                // later reload does not change the options it shows.
                unifiedDialog = new ItemPickerDialog(activity, unifiedList, lly_unified);
                unifiedDialog.setOnItemSelectListener(new ItemPickerDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(Id8Name selected) {
                        // The picked item's id becomes the unified value sent on save, and its
                        // name is what the row shows.
                        selectedUnified = selected;
                        hasChanges = true;
                        tv_unified.setText(selected.getName());
                    }
                });
            }
            unifiedDialog.show();
        }
    }

    /**
     * Same lazy pattern as the "unified" picker, using load mode 1.
     */
    private void showEducationPicker() {
        if (educationList == null || educationList.size() < 1) {
            loadEducationSettings(1);
        } else {
            if (educationDialog == null) {
                educationDialog = new ItemPickerDialog(activity, educationList, lly_education_name);
                educationDialog.setOnItemSelectListener(new ItemPickerDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(Id8Name selected) {
                        // Overrides the entry's stored degree id and name in saveEducation.
                        selectedEducation = selected;
                        hasChanges = true;
                        tv_education_name.setText(selected.getName());
                    }
                });
            }
            educationDialog.show();
        }
    }

    /**
     * The pickers are built in initViews during onCreate, so the null check only matters for a
     * click that arrives before that.
     */
    private void showEndTimePicker() {
        if (endTimePicker != null) {
            endTimePicker.show();
        }
    }

    private void showStartTimePicker() {
        if (startTimePicker != null) {
            startTimePicker.show();
        }
    }
}
