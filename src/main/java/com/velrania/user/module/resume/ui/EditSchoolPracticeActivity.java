/*
 * Adds or edits one school internship/practice record of a resume. The form is filled from a
 * SchoolPractice passed in the intent, and the changed flag records whether anything was edited.
 * On save the dates and text are checked, then either an add request (TYPE 1) or an edit request
 * (TYPE 2) is sent. The date pickers, the three text watchers and any RESUME_EVENT on the RxBus
 * all set changed; the flag decides whether save contacts the server and whether leaving asks for
 * confirmation. On a 200 reply the record object is updated in place and posted on RESUME_EVENT
 * before the screen closes.
 */
package com.velrania.user.module.resume.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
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

import com.google.gson.Gson;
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
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.api.AddSchoolPracticeApi;
import com.velrania.user.module.resume.api.EditSchoolPracticeApi;
import com.velrania.user.module.resume.adapter.SchoolPracitceItemListAdapter;
import com.velrania.user.module.resume.entity.AddSchoolPracticeVO;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import rx.functions.Action1;

/**
 * 编辑在校实习实践信息
 */
public class EditSchoolPracticeActivity extends BaseActivity implements BaseView {

    @BindView(R.id.lly_back)
    LinearLayout         lly_back;
    @BindView(R.id.tv_title)
    TextView             tv_title;
    @BindView(R.id.tv_right)
    TextView             tv_right;
    @BindView(R.id.toolbar)
    Toolbar              toolbar;
    @BindView(R.id.tv_start_time)
    TextView             tv_start_time;    //开始时间
    @BindView(R.id.lly_start_time)
    LinearLayout         lly_start_time;
    @BindView(R.id.tv_end_time)
    TextView             tv_end_time;      //结束时间
    @BindView(R.id.lly_end_time)
    LinearLayout         lly_end_time;
    @BindView(R.id.et_name)
    EditText             et_name;
    @BindView(R.id.et_curriculum_name)
    EditText             et_curriculum_name;
    @BindView(R.id.et_content)
    EditText             et_content;
    @BindView(R.id.tv_content_num)
    TextView             tv_content_num;
    @BindView(R.id.recycler_view)
    RecyclerView         recycler_view;
    /**
     * Record being edited. It is never null once initViews has run, since an empty one is created
     * when the intent carries none. It is updated in place after a successful save.
     */
    private   ResumeDetailVO.SchoolPractice schoolPractice;
    /**
     * Set by any text edit, date pick or RESUME_EVENT and never cleared. It decides both whether
     * the discard dialog appears and whether save sends a request at all.
     */
    private   boolean                       changed;
    /**
     * Stays null until the start picker is used. In that case save falls back to the year/month
     * strings stored on schoolPractice and fills this field from them.
     */
    private   Date                          startDate;      //开始时间
    private   Date                          endDate;        //结束时间
    private   Observable<RxResume> resumeObservable;
    private   DatePickerHelper               startPicker;
    private   DatePickerHelper               endPicker;
    private   SchoolPracitceItemListAdapter  adapter;
    /**
     * A single list instance held by both schoolPractice and the adapter. Save reads it back
     * through schoolPractice.getEntList().
     */
    private   ArrayList<ResumeDetailVO.PracticeInfo> practiceList;
    /**
     * 1 sends an add request, 2 sends an edit request for schoolPractice's id. The intent's TYPE
     * extra replaces this default.
     */
    private         int type = 1;
    //************************************ activity ************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_school_practice);
        ButterKnife.bind(this);
        // The DATA extra may be absent, which leaves this null until initViews replaces it.
        schoolPractice = (ResumeDetailVO.SchoolPractice)getIntent().getSerializableExtra("DATA");
        type = getIntent().getIntExtra("TYPE", 1);
        initViews();
        // Every RESUME_EVENT received while subscribed marks the form as changed. The subscription
        // is removed in onDestroy.
        resumeObservable = RxBus.getInstance().register("RESUME_EVENT");
        resumeObservable.subscribe(new Action1<RxResume>() {
            @Override
            public void call(RxResume rxResume) {
                onResumeEvent(rxResume);
            }

            private void onResumeEvent(RxResume rxResume) {
                changed = true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same key and observable registered in onCreate, so the bus stops delivering to
        // this screen.
        RxBus.getInstance().unregister("RESUME_EVENT", resumeObservable);
    }

    //************************************ init ************************************

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("在校实习实践");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
        // Existing record: the stored year and month are joined with a dash without padding, so
        // "2019" and "9" show as "2019-9". The picker instead writes "2019-09".
        if (schoolPractice != null) {
            tv_start_time.setText(schoolPractice.getStartYear() + "-" + schoolPractice.getStartMonth());
            tv_end_time.setText(schoolPractice.getEndYear() + "-" + schoolPractice.getEndMonth());
            et_content.setText(schoolPractice.getContent());
            et_name.setText(schoolPractice.getPracticeName());
            et_curriculum_name.setText(schoolPractice.getCurriculum_name());
            // The character counter starts at the stored content length, or 0 when content is
            // null.
            tv_content_num.setText(String.valueOf(schoolPractice.getContent() != null ? schoolPractice.getContent().length() : 0));//字符数
        } else {
            // New record: an empty SchoolPractice, created through a ResumeDetailVO instance
            // because it is an inner class. Save fills it in later.
            schoolPractice = new ResumeDetailVO().new SchoolPractice();
        }
        // Both pickers accept 1 Jan 1930 up to the current moment and open on the current year and
        // month.
        startPicker = new DatePickerHelper(this, tv_start_time);
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(1930, Calendar.JANUARY, 1);
        startPicker.getDatePicker().setmMinCalendar(minCalendar); //可选范围 1930 ~ 今天
        Calendar maxCalendar = Calendar.getInstance();
        startPicker.getDatePicker().setmMaxCalendar(maxCalendar);
        startPicker.getDatePicker().setDate(maxCalendar, DatePicker.Type.YEAR_MONTH);
        startPicker.setOnDateSelectListener(new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                tv_start_time.setText(DateUtils.format(date, "yyyy-MM"));
                // Keep the picked date so save uses it instead of the stored strings.
                startDate = date;
                changed = true;
            }
        });
        endPicker = new DatePickerHelper(this, tv_end_time);
        // Reuses the same Calendar objects as the start picker, so both pickers share one range.
        endPicker.getDatePicker().setmMinCalendar(minCalendar); //可选范围 1930 ~ 今天
        endPicker.getDatePicker().setmMaxCalendar(maxCalendar);
        endPicker.getDatePicker().setDate(maxCalendar, DatePicker.Type.YEAR_MONTH);
        endPicker.setOnDateSelectListener(new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                tv_end_time.setText(DateUtils.format(date, "yyyy-MM"));
                endDate = date;
                changed = true;
            }
        });
        // The watchers are attached only after the fields were prefilled above, so that prefill
        // does not set changed.
        et_name.addTextChangedListener(new TextWatcher() {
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
        et_curriculum_name.addTextChangedListener(new TextWatcher() {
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
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changed = true;
                // The counter shows the untrimmed length, while save sends trimmed content.
                tv_content_num.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Reuse the record's list, or attach a new empty one to it, so that schoolPractice and the
        // adapter share one list.
        if (schoolPractice.getEntList() != null) {
            practiceList = schoolPractice.getEntList();
        } else {
            practiceList = new ArrayList<ResumeDetailVO.PracticeInfo>();
            schoolPractice.setEntList(practiceList);
        }
        // A single-column vertical staggered grid lays the entries out as a plain vertical list.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new SchoolPracitceItemListAdapter(activity, practiceList);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new OnRcvScrollListener(context));
    }

    //************************************ Listener ************************************

    @OnClick({R.id.lly_back, R.id.lly_start_time, R.id.lly_end_time, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                // Back asks for confirmation only after something has changed; otherwise the
                // screen closes at once.
                if (changed) {
                    showDiscardDialog();
                } else {
                    finish();
                }
                break;
            case R.id.lly_start_time: {
                showStartTimePicker();
            }
            break;
            case R.id.lly_end_time: {
                showEndTimePicker();
            }
            break;
            case R.id.tv_right: {
                save();
            }
            break;
        }
    }

    /**
     * Resolves start and end year/month from the pickers or from the stored record, then validates
     * in a fixed order and shows only the first failure as a toast. If changed is set, it sends
     * the add or edit request; if not, it just closes the screen. It returns early without a
     * request on any validation failure.
     */
    private void save() {
        String startYear = "";
        String startMonth = "";
        // No start pick: use the stored strings. Both empty means no date was ever chosen, one
        // empty means a broken value. Otherwise a day-1 Date is built, e.g. "2019" and "9" give
        // new Date(119, 8, 1), which is 1 Sep 2019. parseInt throws if a stored value is not a
        // plain integer.
        if (startDate == null) {
            startYear = schoolPractice.getStartYear();
            startMonth = schoolPractice.getStartMonth();
            if (StringUtils.isEmpty(startYear) && StringUtils.isEmpty(startMonth)) {
                ToastUtils.show(context, "请选择开始时间");
                return;
            } else if ((StringUtils.isEmpty(startYear) || StringUtils.isEmpty(startMonth))) {
                ToastUtils.show(context, "开始时间格式错误，请重新选择");
                return;
            } else {
                startDate = new Date(Integer.parseInt(startYear) - 1900, Integer.parseInt(startMonth) - 1, 1);
            }
        } else {
            // Picker path: the Date is turned back into strings, e.g. Sep 2019 gives "2019" and
            // "9", with the month unpadded.
            startYear = String.valueOf(startDate.getYear() + 1900);
            startMonth = String.valueOf(startDate.getMonth() + 1);
        }
        String endYear = "";
        String endMonth = "";
        // Same fallback and checks as the start date, applied to the end date.
        if (endDate == null) {
            endYear = schoolPractice.getEndYear();
            endMonth = schoolPractice.getEndMonth();
            if (StringUtils.isEmpty(endYear) && StringUtils.isEmpty(endMonth)) {
                ToastUtils.show(context, "请选择结束时间");
                return;
            } else if ((StringUtils.isEmpty(endYear) || StringUtils.isEmpty(endMonth))) {
                ToastUtils.show(context, "结束时间格式错误，请重新选择");
                return;
            } else {
                endDate = new Date(Integer.parseInt(endYear) - 1900, Integer.parseInt(endMonth) - 1, 1);
            }
        } else {
            endYear = String.valueOf(endDate.getYear() + 1900);
            endMonth = String.valueOf(endDate.getMonth() + 1);
        }
        // All three text fields are trimmed, so text made only of spaces counts as empty for name
        // and curriculum.
        final String name = et_name.getText().toString().trim();
        final String curriculumName = et_curriculum_name.getText().toString().trim();
        final String content = et_content.getText().toString().trim();
        // Only when the practice list has entries: the last entry's enterprise name must not be
        // empty, and the whole list is turned into JSON with Gson for the request. An empty or
        // null list sends an empty string.
        boolean hasEntList = false;
        String entName = "";
        String entListJson = "";
        ArrayList<ResumeDetailVO.PracticeInfo> entList = schoolPractice.getEntList();
        if (entList != null && entList.size() > 0) {
            hasEntList = true;
            entName = entList.get(entList.size() - 1).getEnterpriseName();
            Gson gson = new Gson();
            entListJson = gson.toJson(entList);
        }
        if (StringUtils.isEmpty(startYear)) {
            ToastUtils.show(context, "请选择开始时间");
            return;
        } else if (StringUtils.isEmpty(endYear)) {
            ToastUtils.show(context, "请选择结束时间");
            return;
        } else if (startDate.getYear() > endDate.getYear() || (startDate.getYear() == endDate.getYear() && startDate.getMonth() > endDate.getMonth())) {
            ToastUtils.show(context, "结束时间不能早于开始时间");
            return;
        } else if (StringUtils.isEmpty(name)) {
            ToastUtils.show(context, "请填写实习项目");
            return;
        } else if (StringUtils.isEmpty(curriculumName)) {
            ToastUtils.show(context, "请填写实习课程");
            return;
        } else if (hasEntList && StringUtils.isEmpty(entName)) {
            ToastUtils.show(context, "请输入单位名称");
            return;
        } else {
            // Nothing was edited, so the screen closes without a request.
            if (changed) {
                if (type == 1) {
                    // Copies into final locals, because the anonymous callback cannot capture
                    // startYear and the others, which are reassigned above.
                    final String startYearValue = startYear;
                    final String startMonthValue = startMonth;
                    final String endYearValue = endYear;
                    final String endMonthValue = endMonth;
                    final ArrayList<ResumeDetailVO.PracticeInfo> practiceInfos = entList;
                    // The add request returns the new record's server id and the updated resume
                    // score in response.getData().
                    AddSchoolPracticeApi.request(context, NetworkHelper.getAccessToken(context), startYear, startMonth, endYear, endMonth, name, curriculumName, content, entListJson, this, true, new HttpCallback<JavaBaseResponse<AddSchoolPracticeVO>>() {
                        @Override
                        public void onSuccess(JavaBaseResponse<AddSchoolPracticeVO> response) {
                            int code = response.getCode();
                            switch (code) {
                                case 200: {
                                    // Counts a resume-completion analytics event through Umeng's
                                    // MobclickAgent.
                                    MobclickAgent.onEvent(context, "Stu_Recruit_NumberPerfectResume");
                                    schoolPractice.setId(response.getData().getSchoolPracticeId());
                                    schoolPractice.setPracticeName(name);
                                    schoolPractice.setCurriculum_name(curriculumName);
                                    schoolPractice.setStartYear(startYearValue);
                                    schoolPractice.setStartMonth(startMonthValue);
                                    schoolPractice.setEndYear(endYearValue);
                                    schoolPractice.setEndMonth(endMonthValue);
                                    schoolPractice.setEntList(practiceInfos);
                                    schoolPractice.setContent(content);
                                    // Event code 18 carries the newly added record. The following
                                    // event, code 24, carries the new resume score; both are
                                    // posted on RESUME_EVENT.
                                    RxResume rxResume = new RxResume(18, schoolPractice);
                                    RxBus.getInstance().post("RESUME_EVENT", rxResume);
                                    //简历分数
                                    RxResume rxScoreResume = new RxResume(24, response.getData().getResumeScore());
                                    RxBus.getInstance().post("RESUME_EVENT", rxScoreResume);
                                    ToastUtils.show(context, "添加成功");
                                    finish();
                                }
                                break;
                                // Any non-200 code shows the server message, or a generic failure
                                // text when the message is empty, and keeps the screen open.
                                default: {
                                    String msg = response.getMsg();
                                    if (StringUtils.isNotEmpty(msg)) {
                                        ToastUtils.showError(context, msg);
                                    } else {
                                        ToastUtils.showError(context, "操作失败");
                                    }
                                }
                                break;
                            }
                        }
                    });
                } else if (type == 2) {
                    // The edit path sends the existing id and, on 200, posts event code 17 with
                    // the updated record. No score event is posted here.
                    final String startYearValue = startYear;
                    final String startMonthValue = startMonth;
                    final String endYearValue = endYear;
                    final String endMonthValue = endMonth;
                    final ArrayList<ResumeDetailVO.PracticeInfo> practiceInfos = entList;
                    EditSchoolPracticeApi.request(context, NetworkHelper.getAccessToken(context), schoolPractice.getId(), startYear, startMonth, endYear, endMonth, name, curriculumName, content, entListJson, this, true, new HttpCallback<JavaBaseResponse<Object>>() {
                        @Override
                        public void onSuccess(JavaBaseResponse<Object> response) {
                            int code = response.getCode();
                            switch (code) {
                                case 200: {
                                    schoolPractice.setPracticeName(name);
                                    schoolPractice.setCurriculum_name(curriculumName);
                                    schoolPractice.setStartYear(startYearValue);
                                    schoolPractice.setStartMonth(startMonthValue);
                                    schoolPractice.setEndYear(endYearValue);
                                    schoolPractice.setEndMonth(endMonthValue);
                                    schoolPractice.setEntList(practiceInfos);
                                    schoolPractice.setContent(content);
                                    RxResume rxResume = new RxResume(17, schoolPractice);
                                    RxBus.getInstance().post("RESUME_EVENT", rxResume);
                                    ToastUtils.show(context, "编辑成功");
                                    finish();
                                }
                                break;
                                default: {
                                    String msg = response.getMsg();
                                    if (StringUtils.isNotEmpty(msg)) {
                                        ToastUtils.showError(context, msg);
                                    } else {
                                        ToastUtils.showError(context, "操作失败");
                                    }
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
     * Confirmation dialog: OK closes the screen without saving, Cancel only dismisses the dialog.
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

    //************************************ override ************************************

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // The hardware back key matches the toolbar back button. It is consumed to show the dialog
        // when changed is set; otherwise default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && changed) {
            showDiscardDialog();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    //点击结束时间
    private void showEndTimePicker() {
        // The pickers are created in initViews, so the null check only matters before that runs.
        if (endPicker != null) {
            endPicker.show();
        }
    }

    //点击开始时间
    private void showStartTimePicker() {
        if (startPicker != null) {
            startPicker.show();
        }
    }
}
