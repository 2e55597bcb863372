/*
 * Lets the user add a new education entry to a resume, or edit or delete an existing one, sending
 * the result to the server and posting it on the RxBus "RESUME_EVENT" channel. onCreate reads the
 * entry and the mode from the intent, fills the form, and wires up date pickers and text watchers.
 * It then prefetches the education and unified option lists through loadSettings. Every user edit
 * sets the shared dataChanged flag, which decides whether back asks before discarding and whether
 * save calls the server at all. saveEducation merges the user's fresh choices with the entry's
 * stored values, validates them, and calls the add or update API according to editType; the delete
 * dialog calls the delete API.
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
import com.velrania.user.base.view.list_data_select.IdNamePopup;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.db.accessor.UserSession;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.resume.api.EducationAddApi;
import com.velrania.user.module.resume.api.EducationDeleteApi;
import com.velrania.user.module.resume.api.EducationUpdateApi;
import com.velrania.user.module.resume.api.ResumeSettingsApi;
import com.velrania.user.module.resume.entity.AddEducationExpVO;
import com.velrania.user.module.resume.entity.EducationSettingVO;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.resume.entity.ResumeScoreVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class EditEducationActivity extends BaseActivity implements BaseView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lly_delete)
    LinearLayout lly_delete;
    /**
     * The entry being edited, or an empty one in add mode. Its stored year, month, education and
     * unified values are the fallback whenever the user has not picked new ones, and it is updated
     * in place and posted on the bus after a successful save or delete.
     */
    private ResumeDetailVO.EducationExperience educationExperience;
    @BindView(R.id.et_university_name)
    EditText et_university_name;
    @BindView(R.id.lly_start_time)
    LinearLayout lly_start_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.lly_end_time)
    LinearLayout lly_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.ev_profession_name)
    EditText ev_profession_name;
    @BindView(R.id.lly_education_name)
    LinearLayout lly_education_name;
    @BindView(R.id.tv_education_name)
    TextView tv_education_name;
    @BindView(R.id.lly_unified)
    LinearLayout lly_unified;
    @BindView(R.id.tv_unified)
    TextView tv_unified;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_content_num)
    TextView tv_content_num;
    // 1 = add a new entry, 2 = edit an existing one
    private int editType = 1;
    /**
     * Set by any text edit, date pick or popup choice and never cleared. It makes back ask for
     * confirmation and lets saveEducation reach the server; otherwise save just closes the screen.
     */
    private boolean dataChanged;
    private DatePickerHelper startTimePicker;
    private DatePickerHelper endTimePicker;
    /**
     * Null until the matching picker reports a date; saveEducation then builds it from the stored
     * year and month so that both dates can be compared.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Filled by loadSettings from the server; while it is null or empty, opening a popup triggers
     * a fresh fetch instead.
     */
    private ArrayList<Id8NameVO> educationOptions;
    private ArrayList<Id8NameVO> unifiedOptions;
    private IdNamePopup educationPopup;
    private IdNamePopup unifiedPopup;
    /**
     * The option picked in the popup, or null to keep the value already stored on
     * educationExperience.
     */
    private Id8NameVO selectedEducation;
    private Id8NameVO selectedUnified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_education);
        ButterKnife.bind(this);
        // "DATA" is the existing entry to edit and may be absent; "TYPE" defaults to 1, the add
        // mode.
        educationExperience = (ResumeDetailVO.EducationExperience) getIntent().getSerializableExtra("DATA");
        editType = getIntent().getIntExtra("TYPE", 1);
        initViews();
        // Prefetches the option lists with next = 0 so the popups can open at once later; nothing
        // is shown when the request returns.
        loadSettings(0);
    }

    // next: 0 = only load the options, 1 = then show the education list, 2 = then show the unified list
    private void loadSettings(final int next) {
        // Only the success callback is handled here; any code other than 200 falls to a generic
        // server-error toast.
        ResumeSettingsApi.request(context, NetworkHelper.getAccessToken(context), this, true, new HttpCallback<JavaBaseResponse<EducationSettingVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<EducationSettingVO> response) {
                switch (response.getCode()) {
                    case 200:
                        // If either list is missing, the whole response is rejected and the
                        // previous lists are left untouched, so the later size checks only have to
                        // catch empty lists.
                        if (response.getData() == null || response.getData().getEducationList() == null || response.getData().getUnifiedList() == null) {
                            ToastUtils.show(context, "服务器错误，请重试！");
                            return;
                        }
                        educationOptions = response.getData().getEducationList();
                        unifiedOptions = response.getData().getUnifiedList();
                        // A popup tapped before the prefetch finished lands here with next 1 or 2,
                        // and the popup is opened once the lists arrive; for next = 0 no case
                        // matches and nothing else happens.
                        switch (next) {
                            case 1:
                                if (educationOptions == null || educationOptions.size() < 1) {
                                    ToastUtils.show(context, "服务器错误，请重试！");
                                    return;
                                }
                                showEducationPopup();
                                break;
                            case 2:
                                if (unifiedOptions == null || unifiedOptions.size() < 1) {
                                    ToastUtils.show(context, "服务器错误，请重试！");
                                    return;
                                }
                                showUnifiedPopup();
                                break;
                        }
                        break;
                    default:
                        ToastUtils.show(context, "服务器错误，请重试！");
                        break;
                }
            }
        });
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("教育经历");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
        // The prefill happens before the text watchers are attached further down, so setting these
        // texts does not mark the form as changed.
        if (educationExperience != null) {
            et_university_name.setText(educationExperience.getUniversityName());
            // Shows the stored month as it is stored, so a month saved as "3" appears as "2018-3".
            // A freshly picked date is formatted with a two-digit month, "2018-03".
            tv_start_time.setText(educationExperience.getStartYear() + "-" + educationExperience.getStartMonth());
            tv_end_time.setText(educationExperience.getEndYear() + "-" + educationExperience.getEndMonth());
            ev_profession_name.setText(educationExperience.getProfessionName());
            tv_education_name.setText(educationExperience.getEducationName());
            // Only a stored value of 1 shows the first label; any other number shows the second.
            tv_unified.setText(educationExperience.getUnified() == 1 ? "是" : "否");
            et_content.setText(educationExperience.getContent());
            // A null content counts as 0 characters.
            tv_content_num.setText(String.valueOf(educationExperience.getContent() != null ? educationExperience.getContent().length() : 0));
            lly_delete.setVisibility(View.VISIBLE);
        } else {
            // An empty entry gives the fallbacks in saveEducation something to read, and gives the
            // setters after a successful add something to write.
            educationExperience = new ResumeDetailVO().new EducationExperience();
        }
        // Both pickers allow year-month values from 1 January 1930 up to the current moment and
        // open at the current month; they share the same two Calendar objects.
        startTimePicker = new DatePickerHelper(this, tv_start_time);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(1930, Calendar.JANUARY, 1);
        startTimePicker.getDatePicker().setmMinCalendar(startCalendar);
        Calendar maxCalendar = Calendar.getInstance();
        startTimePicker.getDatePicker().setmMaxCalendar(maxCalendar);
        startTimePicker.getDatePicker().setDate(maxCalendar, DatePicker.Type.YEAR_MONTH);
        startTimePicker.setOnDateSelectedListener(new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                // Formatting keeps the label in step with what will be saved; the Date itself is
                // kept for the year and month arithmetic in saveEducation.
                tv_start_time.setText(DateUtils.format(date, "yyyy-MM"));
                startDate = date;
                dataChanged = true;
            }
        });

        endTimePicker = new DatePickerHelper(this, tv_end_time);
        // The end picker uses the same fixed lower bound rather than the chosen start date, so the
        // order of the two dates is checked only when saving.
        endTimePicker.getDatePicker().setmMinCalendar(startCalendar);
        endTimePicker.getDatePicker().setmMaxCalendar(maxCalendar);
        endTimePicker.getDatePicker().setDate(maxCalendar, DatePicker.Type.YEAR_MONTH);
        endTimePicker.setOnDateSelectedListener(new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                tv_end_time.setText(DateUtils.format(date, "yyyy-MM"));
                endDate = date;
                dataChanged = true;
            }
        });

        // Any keystroke in these three fields marks the form as changed, even if the text ends up
        // as it was.
        et_university_name.addTextChangedListener(new TextWatcher() {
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
        ev_profession_name.addTextChangedListener(new TextWatcher() {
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
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataChanged = true;
                // Updates the character counter for the content box on every keystroke.
                tv_content_num.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * ButterKnife routes taps on these views here. Back and delete go through confirmation
     * dialogs, while the save label runs validation and then the server call.
     */
    @OnClick({R.id.lly_back, R.id.lly_start_time, R.id.lly_end_time, R.id.lly_education_name, R.id.lly_unified, R.id.tv_right, R.id.lly_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                // An unchanged form closes at once; a changed one asks first, as onKeyDown does
                // for the hardware back key.
                if (dataChanged) {
                    showDiscardDialog();
                } else {
                    finish();
                }
                break;
            case R.id.lly_start_time:
                showStartTimePicker();
                break;
            case R.id.lly_end_time:
                showEndTimePicker();
                break;
            case R.id.lly_education_name:
                showEducationPopup();
                break;
            case R.id.lly_unified:
                showUnifiedPopup();
                break;
            case R.id.lly_delete:
                showDeleteDialog();
                break;
            case R.id.tv_right:
                saveEducation();
                break;
        }
    }

    /**
     * Only reachable for an existing entry, since initViews makes lly_delete visible only when one
     * was passed in.
     */
    private void showDeleteDialog() {
        new AlertDialogBuilder(this).setMessage("确定要删除此教育经历吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Deletes by the id of the entry passed in. On code 200 two events go out before
                // the screen closes: code 4 with the deleted entry, and code 24 with the new
                // resume score from the response.
                EducationDeleteApi.request(context, NetworkHelper.getAccessToken(context), educationExperience.getId(), EditEducationActivity.this, true, new HttpCallback<JavaBaseResponse<ResumeScoreVO>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<ResumeScoreVO> response) {
                        switch (response.getCode()) {
                            case 200:
                                RxBus.getInstance().post("RESUME_EVENT", new RxResume(4, educationExperience));
                                RxBus.getInstance().post("RESUME_EVENT", new RxResume(24, response.getData().getResumeScore()));
                                ToastUtils.show(context, "删除成功");
                                finish();
                                break;
                            default:
                                // The server message is shown when present, otherwise a generic
                                // failure toast; the screen stays open so the user can retry.
                                String msg = response.getMsg();
                                if (StringUtils.isNotEmpty(msg)) {
                                    ToastUtils.showLong(context, msg);
                                } else {
                                    ToastUtils.showLong(context, "操作失败");
                                }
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
     * Resolves each field from the user's new choice or the stored value, and validates in a fixed
     * order, stopping with a toast at the first problem. It saves only if something changed.
     */
    private void saveEducation() {
        String startYear;
        String startMonth;
        if (startDate != null) {
            // Date keeps years since 1900 and zero-based months: a date in March 2018 has
            // getYear() 118 and getMonth() 2, giving "2018" and "3".
            startYear = String.valueOf(startDate.getYear() + 1900);
            startMonth = String.valueOf(startDate.getMonth() + 1);
        } else {
            startYear = educationExperience.getStartYear();
            startMonth = educationExperience.getStartMonth();
            // Both parts empty means no start was ever set; only one part empty means a broken
            // stored value. Each case gets its own message.
            if (StringUtils.isEmpty((CharSequence) startYear) && StringUtils.isEmpty((CharSequence) startMonth)) {
                ToastUtils.show(context, "请选择开始时间");
                return;
            } else if (StringUtils.isEmpty((CharSequence) startYear) || StringUtils.isEmpty((CharSequence) startMonth)) {
                ToastUtils.show(context, "开始时间格式错误，请重新选择");
                return;
            }
            // The reverse conversion: "2018" and "3" become new Date(118, 2, 1), the first of
            // March 2018. This lets the order check below compare both dates the same way, whether
            // picked or stored.
            startDate = new Date(Integer.parseInt(startYear) - 1900, Integer.parseInt(startMonth) - 1, 1);
        }
        String endYear;
        String endMonth;
        if (endDate != null) {
            endYear = String.valueOf(endDate.getYear() + 1900);
            endMonth = String.valueOf(endDate.getMonth() + 1);
        } else {
            endYear = educationExperience.getEndYear();
            endMonth = educationExperience.getEndMonth();
            if (StringUtils.isEmpty((CharSequence) endYear) && StringUtils.isEmpty((CharSequence) endMonth)) {
                ToastUtils.show(context, "请选择结束时间");
                return;
            } else if (StringUtils.isEmpty((CharSequence) endYear) || StringUtils.isEmpty((CharSequence) endMonth)) {
                ToastUtils.show(context, "结束时间格式错误，请重新选择");
                return;
            }
            // Same conversion as for the start date; the day is always 1 and takes no part in the
            // comparison.
            endDate = new Date(Integer.parseInt(endYear) - 1900, Integer.parseInt(endMonth) - 1, 1);
        }
        String universityName = et_university_name.getText().toString().trim();
        String professionName = ev_profession_name.getText().toString().trim();
        String educationId;
        String educationName;
        // With no popup choice, the stored id and name are sent again, so editing other fields
        // keeps the earlier education level.
        if (selectedEducation == null) {
            educationId = educationExperience.getEducationId();
            educationName = educationExperience.getEducationName();
        } else {
            educationId = selectedEducation.getId();
            educationName = selectedEducation.getName();
        }
        String unifiedId;
        if (selectedUnified == null) {
            // In add mode nothing is stored, so without a choice the id stays null and the unified
            // check below stops the save. In edit mode the stored number is sent back as text,
            // e.g. 1 becomes "1".
            unifiedId = editType == 1 ? null : String.valueOf(educationExperience.getUnified());
        } else {
            unifiedId = selectedUnified.getId();
        }
        String content = et_content.getText().toString().trim();
        if (StringUtils.isEmpty((CharSequence) startYear)) {
            ToastUtils.show(context, "请选择开始时间");
        } else if (StringUtils.isEmpty((CharSequence) endYear)) {
            ToastUtils.show(context, "请选择结束时间");
        } else if (startDate.getYear() > endDate.getYear() || (startDate.getYear() == endDate.getYear() && startDate.getMonth() > endDate.getMonth())) {
            ToastUtils.show(context, "结束时间不能早于开始时间");
        } else if (StringUtils.isEmpty((CharSequence) universityName)) {
            ToastUtils.show(context, "请填写学校名称");
        } else if (StringUtils.isEmpty((CharSequence) professionName)) {
            ToastUtils.show(context, "请填写专业名称");
        } else if (StringUtils.isEmpty((CharSequence) educationId)) {
            ToastUtils.show(context, "请选择学历");
        } else if (StringUtils.isEmpty((CharSequence) unifiedId)) {
            ToastUtils.show(context, "请选择是否统招");
        } else if (dataChanged) {
            if (editType == 1) {
                // The year, month and id locals are assigned in branches, so they are not
                // effectively final and need these final copies to be read in the callback.
                // universityName, professionName and content are assigned once and can be used
                // directly.
                final String tempStartYear = startYear;
                final String tempStartMonth = startMonth;
                final String tempEndYear = endYear;
                final String tempEndMonth = endMonth;
                final String tempEducationId = educationId;
                final String tempEducationName = educationName;
                final String tempUnifiedId = unifiedId;
                // The new entry's id exists only after this call; on success it is copied from the
                // response before the entry is posted.
                EducationAddApi.request(context, NetworkHelper.getAccessToken(context), startYear, startMonth, endYear, endMonth, universityName, professionName, educationId, unifiedId, content, this, true, new HttpCallback<JavaBaseResponse<AddEducationExpVO>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<AddEducationExpVO> response) {
                        switch (response.getCode()) {
                            case 200:
                                // An analytics event is logged only for a successful add, not for
                                // edits.
                                MobclickAgent.onEvent(context, "Stu_Recruit_NumberPerfectResume");
                                educationExperience.setId(response.getData().getEduExpId());
                                educationExperience.setUniversityName(universityName);
                                educationExperience.setStartYear(tempStartYear);
                                educationExperience.setStartMonth(tempStartMonth);
                                educationExperience.setEndYear(tempEndYear);
                                educationExperience.setEndMonth(tempEndMonth);
                                educationExperience.setEducationId(tempEducationId);
                                educationExperience.setEducationName(tempEducationName);
                                educationExperience.setProfessionName(professionName);
                                // tempUnifiedId passed the empty check above, and here it is
                                // turned back into the int that the entry stores.
                                educationExperience.setUnified(Integer.parseInt(tempUnifiedId));
                                educationExperience.setContent(content);
                                // Add posts code 3 with the filled entry, then code 24 with the
                                // resume score from the response.
                                RxBus.getInstance().post("RESUME_EVENT", new RxResume(3, educationExperience));
                                RxBus.getInstance().post("RESUME_EVENT", new RxResume(24, response.getData().getResumeScore()));
                                finish();
                                break;
                            default:
                                String msg = response.getMsg();
                                if (StringUtils.isNotEmpty(msg)) {
                                    ToastUtils.showLong(context, msg);
                                } else {
                                    ToastUtils.showLong(context, "操作失败");
                                }
                                break;
                        }
                    }
                });
            } else if (editType == 2) {
                final String tempStartYear = startYear;
                final String tempStartMonth = startMonth;
                final String tempEndYear = endYear;
                final String tempEndMonth = endMonth;
                final String tempEducationId = educationId;
                final String tempEducationName = educationName;
                final String tempUnifiedId = unifiedId;
                // Updates by the existing id. This response carries no data, so only the entry
                // built from the form is posted, with code 2, and no score event follows.
                EducationUpdateApi.request(context, NetworkHelper.getAccessToken(context), educationExperience.getId(), startYear, startMonth, endYear, endMonth, universityName, professionName, educationId, unifiedId, content, this, true, new HttpCallback<JavaBaseResponse<Object>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<Object> response) {
                        switch (response.getCode()) {
                            case 200:
                                educationExperience.setUniversityName(universityName);
                                educationExperience.setStartYear(tempStartYear);
                                educationExperience.setStartMonth(tempStartMonth);
                                educationExperience.setEndYear(tempEndYear);
                                educationExperience.setEndMonth(tempEndMonth);
                                educationExperience.setEducationId(tempEducationId);
                                educationExperience.setEducationName(tempEducationName);
                                educationExperience.setProfessionName(professionName);
                                educationExperience.setUnified(Integer.parseInt(tempUnifiedId));
                                educationExperience.setContent(content);
                                RxBus.getInstance().post("RESUME_EVENT", new RxResume(2, educationExperience));
                                ToastUtils.show(context, "编辑成功");
                                finish();
                                break;
                            default:
                                // On failure the screen stays open with the form as typed, so the
                                // user can try again.
                                if (StringUtils.isNotEmpty(response.getMsg())) {
                                    ToastUtils.show(context, response.getMsg());
                                } else {
                                    ToastUtils.show(context, "编辑失败");
                                }
                        }
                    }
                });
            }
        } else {
            finish();
        }
    }

    /**
     * Confirming closes without saving; cancelling only closes the dialog and keeps the edits.
     */
    private void showDiscardDialog() {
        new AlertDialogBuilder(this).setMessage("您修改的数据还未保存，确定要放弃编辑吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
        // Consumes the hardware back key only when there are unsaved edits; otherwise the default
        // handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && dataChanged) {
            showDiscardDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Falls back to a fetch with next = 2 when no options are loaded, which reopens this popup
     * once the lists arrive.
     */
    private void showUnifiedPopup() {
        if (unifiedOptions == null || unifiedOptions.size() < 1) {
            loadSettings(2);
            return;
        }
        // The popup is built once, anchored to lly_unified, with the list held at that time, and
        // is reused on later taps.
        if (unifiedPopup == null) {
            unifiedPopup = new IdNamePopup(activity, unifiedOptions, lly_unified);
            unifiedPopup.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
                @Override
                public void onSelected(Id8NameVO id8NameVO) {
                    // Keeps the whole option so saveEducation can send its id, while the label
                    // shows its name.
                    selectedUnified = id8NameVO;
                    dataChanged = true;
                    tv_unified.setText(id8NameVO.getName());
                }
            });
        }
        unifiedPopup.show();
    }

    /**
     * Same flow as showUnifiedPopup, using next = 1 and the education options.
     */
    private void showEducationPopup() {
        if (educationOptions == null || educationOptions.size() < 1) {
            loadSettings(1);
            return;
        }
        if (educationPopup == null) {
            educationPopup = new IdNamePopup(activity, educationOptions, lly_education_name);
            educationPopup.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
                @Override
                public void onSelected(Id8NameVO id8NameVO) {
                    // Both the id and the name go into the save request, and onto the entry after
                    // success.
                    selectedEducation = id8NameVO;
                    dataChanged = true;
                    tv_education_name.setText(id8NameVO.getName());
                }
            });
        }
        educationPopup.show();
    }

    /**
     * Both pickers are created in initViews during onCreate, so this check passes on every tap.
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
