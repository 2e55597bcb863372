/*
 * Runs the form screen for adding or editing one school practice entry on a resume. The intent
 * supplies an optional existing SchoolPractice and a mode, and initViews fills the form from them.
 * Text edits, date picks and bus events from the item list all set dataChanged, which decides
 * whether leaving asks for confirmation and whether saving calls the server at all. save() checks
 * the dates and required names, drops nameless PracticeInfo items, serializes the rest to JSON and
 * calls the add or edit API. On success it updates the shared SchoolPractice, posts RxBus events
 * so other screens can refresh, and finishes.
 */
package com.velrania.user.activity;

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
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.DatePicker;
import com.velrania.user.R;
import com.velrania.user.adapter.SchoolPracitceItemListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.AddSchoolPracticeData;
import com.velrania.user.bean.ResumeDetail;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.AddSchoolPracticeApi;
import com.velrania.user.net.EditSchoolPracticeApi;
import com.velrania.user.rx.EditResumeEvent;
import com.velrania.user.rx.EditSchoolPracticeEvent;
import com.velrania.user.rx.EditSchoolPracticeItemEvent;
import com.velrania.user.rx.ResumeScoreMRAEvent;
import com.velrania.user.rx.ResumeScorePFEvent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.view.ConfirmDialog;
import com.velrania.user.view.DatePickerDialog2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import rx.functions.Action1;

/**
 * 在校实践实践
 */
public class EditSchoolPracticeActivity extends BaseActivity {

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
    @BindView(R.id.et_curriculum_name)
    EditText et_curriculum_name;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_content_num)
    TextView tv_content_num;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Read from the intent's "TYPE" extra. Only the value 1 (add request) or 2 (edit request
     * carrying the existing id) makes save() send anything.
     */
    private int type = 1;   // 1:添加 2：修改
    /**
     * Set to true by any text change, date pick or item-list event, and never reset. It decides
     * whether back and save show the discard dialog, call save(), or just finish.
     */
    private boolean dataChanged;
    /**
     * Comes from the intent's "DATA" extra, or is created empty in initViews. Its ent_list is the
     * same list object the adapter displays, and save() writes the final values back into it.
     */
    private ResumeDetail.SchoolPractice schoolPractice;

    /**
     * Same list instance as schoolPractice's ent_list and the adapter's data, so changes through
     * any of them are seen by the others.
     */
    private ArrayList<ResumeDetail.PracticeInfo> practiceInfoList;

    /**
     * Kept so onDestroy can unregister exactly this observable from the bus key.
     */
    private Observable<EditSchoolPracticeItemEvent> eventObservable;
    /**
     * Stays null until the user picks a date; save() then rebuilds it from the stored year and
     * month strings.
     */
    private Date startDate;
    private Date endDate;

    private DatePickerDialog2 startPicker;
    private DatePickerDialog2 endPicker;
    private SchoolPracitceItemListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_school_practice);
        ButterKnife.bind(this);

        // When the extra is absent this is null, and initViews substitutes a fresh empty entry, so
        // later code can assume a non-null object.
        schoolPractice = (ResumeDetail.SchoolPractice) getIntent().getSerializableExtra("DATA");
        type = getIntent().getIntExtra("TYPE", 1);

        initViews();

        // Item edits made through the list adapter arrive as bus events and mark the form as
        // modified.
        eventObservable = RxBus.getInstance().register("EDIT_SCHOOL_PRACTICE_ITEM_EVENT");
        eventObservable.subscribe(new Action1<EditSchoolPracticeItemEvent>() {
            @Override
            public void call(EditSchoolPracticeItemEvent event) {
                dataChanged = true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same key and observable as in onCreate so the bus stops delivering events to a
        // destroyed activity.
        RxBus.getInstance().unregister("EDIT_SCHOOL_PRACTICE_ITEM_EVENT", eventObservable);
    }

    /**
     * 初始化ui
     */
    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        tv_title.setText("在校实习实践");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);

        if (schoolPractice != null){
            // Stored strings are joined as they are, with no zero padding. The pickers write
            // "yyyy-MM" instead.
            tv_start_time.setText(schoolPractice.getStart_year() + "-" + schoolPractice.getStart_month());
            tv_end_time.setText(schoolPractice.getEnd_year() + "-" + schoolPractice.getEnd_month());
            et_content.setText(schoolPractice.getContent());
            et_name.setText(schoolPractice.getPractice_name());
            et_curriculum_name.setText(schoolPractice.getCurriculum_name());
            tv_content_num.setText(String.valueOf(schoolPractice.getContent() != null ? schoolPractice.getContent().length() : 0));
        }else{
            // SchoolPractice is an inner class, so it needs an enclosing ResumeDetail instance.
            schoolPractice = new ResumeDetail().new SchoolPractice();
        }

        startPicker = new DatePickerDialog2(EditSchoolPracticeActivity.this, tv_start_time);
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, so (1930, 0, 1) is 1 January 1930, the earliest
        // selectable month.
        cal.set(1930, 0, 1);
        startPicker.getDatePicker().setMinCalendar(cal);
        // The maximum is the current moment, so future months cannot be picked; both pickers also
        // open on it.
        Calendar maxCal = Calendar.getInstance();
        startPicker.getDatePicker().setMaxCalendar(maxCal);
        startPicker.getDatePicker().init(maxCal, DatePicker.Type.YEAR_MONTH);
        startPicker.setOnDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                // Keeps the picked Date for save(), which turns it back into year and month
                // strings.
                tv_start_time.setText(DateUtils.format(date, "yyyy-MM"));
                startDate = date;
                dataChanged = true;
            }
        });
        endPicker = new DatePickerDialog2(EditSchoolPracticeActivity.this, tv_end_time);
        // The end picker reuses the same min and max Calendar objects, so both ranges are
        // identical.
        endPicker.getDatePicker().setMinCalendar(cal);
        endPicker.getDatePicker().setMaxCalendar(maxCal);
        endPicker.getDatePicker().init(maxCal, DatePicker.Type.YEAR_MONTH);
        endPicker.setOnDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                tv_end_time.setText(DateUtils.format(date, "yyyy-MM"));
                endDate = date;
                dataChanged = true;
            }
        });

        // These watchers are added after the form is prefilled above, so loading an existing entry
        // does not mark it modified.
        et_name.addTextChangedListener(new TextWatcher() {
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

        et_curriculum_name.addTextChangedListener(new TextWatcher() {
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
                // Keeps the counter equal to the content length, as set initially from the stored
                // content.
                tv_content_num.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Reuses the entry's own list so the adapter and the saved entry share one instance, and
        // attaches a new list to the entry when it has none.
        if (schoolPractice.getEnt_list() != null){
            practiceInfoList = schoolPractice.getEnt_list();
        }else{
            practiceInfoList = new ArrayList<ResumeDetail.PracticeInfo>();
            schoolPractice.setEnt_list(practiceInfoList);
        }

        // A one-column vertical staggered grid behaves as a plain vertical list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(staggeredGridLayoutManager);
        adapter = new SchoolPracitceItemListAdapter(activity, practiceInfoList);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new OnRcvScrollListener(context));
    }

    @OnClick({R.id.lly_back, R.id.tv_right, R.id.lly_start_time, R.id.lly_end_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                // Unsaved changes trigger a confirmation first; otherwise the screen simply
                // closes.
                if (dataChanged) {
                    showExitDialog();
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
            case R.id.tv_right:
                // Saving without changes skips the request and just closes the screen.
                if (dataChanged) {
                    save();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 校验信息、提交至服务器
     */
    private void save() {
        // Each bound comes from the picked Date if there is one, otherwise from the stored
        // strings. Missing stored strings abort with a toast.
        String start_year, start_month, end_year, end_month;
        if (startDate == null) {
            start_year = schoolPractice.getStart_year();
            start_month = schoolPractice.getStart_month();
            if (StringUtils.isEmpty(start_year) || StringUtils.isEmpty(start_month)) {
                ToastUtils.show(context, "开始时间格式错误，请重新选择");
                return;
            }
            // The Date constructor takes years since 1900 and a zero-based month. For example,
            // "2018" and "9" give Date(118, 8, 1), which is 1 September 2018.
            startDate = new Date(Integer.parseInt(start_year)-1900, Integer.parseInt(start_month)-1, 1);
        } else {
            // Reverse conversion without padding, so a March 2020 pick gives "2020" and "3".
            start_year = String.valueOf(startDate.getYear()+1900);
            start_month = String.valueOf(startDate.getMonth()+1);
        }

        if (endDate == null) {
            end_year = schoolPractice.getEnd_year();
            end_month = schoolPractice.getEnd_month();
            if (StringUtils.isEmpty(end_year) || StringUtils.isEmpty(end_month)) {
                ToastUtils.show(context, "结束时间格式错误，请重新选择");
                return;
            }
            endDate = new Date(Integer.parseInt(end_year) - 1900, Integer.parseInt(end_month)-1, 1);
        } else {
            end_year = String.valueOf(endDate.getYear() + 1900);
            end_month = String.valueOf(endDate.getMonth() + 1);
        }

        final String practiceName = et_name.getText().toString().trim();
        final String curriculumName = et_curriculum_name.getText().toString().trim();
        final String content = et_content.getText().toString().trim();
        String practiceJsonStr = "";

        // Local copy of the entry's list that shadows the field; the callbacks capture it to write
        // back on success.
        final ArrayList<ResumeDetail.PracticeInfo> practiceInfoList = schoolPractice.getEnt_list();
        if (practiceInfoList != null && practiceInfoList.size() > 0){
            // Nameless items are collected first and removed afterwards, because removing inside
            // the for-each loop would throw ConcurrentModificationException. Removal changes the
            // shared list even if validation below fails.
            ArrayList<ResumeDetail.PracticeInfo> removeList = new ArrayList<ResumeDetail.PracticeInfo>();
            for (ResumeDetail.PracticeInfo practiceInfo : practiceInfoList){
                if (StringUtils.isEmpty(practiceInfo.getEnterprise_name())){
                    removeList.add(practiceInfo);
                }
            }
            practiceInfoList.removeAll(removeList);
            // With three items, one of them nameless, the JSON holds two. A null or empty list
            // leaves the string as "".
            practiceJsonStr = new Gson().toJson(practiceInfoList);
        }

        // Checks run in order, and only the first failing one shows its toast; nothing is sent
        // unless all pass.
        if (StringUtils.isEmpty(start_year)) {
            ToastUtils.show(context, "请选择开始时间");
        } else if (StringUtils.isEmpty(end_year)) {
            ToastUtils.show(context, "请选择结束时间");
        } else if (endDate.getYear()*12+endDate.getMonth() < startDate.getYear()*12+startDate.getMonth()) {
            ToastUtils.show(context, "结束时间不能早于开始时间");
        } else if (StringUtils.isEmpty(practiceName)) {
            ToastUtils.show(context, "请填写实习项目");
        } else if (StringUtils.isEmpty(curriculumName)) {
            ToastUtils.show(context, "请填写实习课程");
        } else if (type == 1) {
            // Copied into final locals so the anonymous callback can capture them.
            final String startYearValue = start_year;
            final String startMonthValue = start_month;
            final String endYearValue = end_year;
            final String endMonthValue = end_month;
            AddSchoolPracticeApi.request(context, UserSession.getSessionKey(context), start_year, start_month, end_year, end_month, practiceName, curriculumName, content, practiceJsonStr, new ResponseCallback<BaseResponse<AddSchoolPracticeData>>(context, true) {
                @Override
                public void onResponse(BaseResponse<AddSchoolPracticeData> response) {
                    super.onResponse(response);
                    switch (response.getStates()){
                        case 0:
                            // Stores the id assigned by the server so later edits of this entry
                            // can send it.
                            schoolPractice.setId(response.getData().getSchool_practice_id()); //添加成功之后服务器返回的主键ID
                            schoolPractice.setPractice_name(practiceName);
                            schoolPractice.setCurriculum_name(curriculumName);
                            schoolPractice.setStart_year(startYearValue);
                            schoolPractice.setStart_month(startMonthValue);
                            schoolPractice.setEnd_year(endYearValue);
                            schoolPractice.setEnd_month(endMonthValue);
                            schoolPractice.setEnt_list(practiceInfoList);
                            schoolPractice.setContent(content);
                            // The add path posts code 2 with school_practice_type 1, while the
                            // edit path posts code 1 with type 2. Listeners use these values to
                            // tell the two apart.
                            EditSchoolPracticeEvent addEvent = new EditSchoolPracticeEvent(2);
                            addEvent.setSchoolPractice(schoolPractice);
                            RxBus.getInstance().post("EDIT_SCHOOL_PRACTICE_EVENT", addEvent);

                            EditResumeEvent editResumeEvent = new EditResumeEvent(9);
                            editResumeEvent.setSchool_practice_type(1); //添加
                            editResumeEvent.setSchoolPractice(schoolPractice);
                            RxBus.getInstance().post("EDIT_RESUME_EVENT", editResumeEvent);

                            // Only the add response carries a resume score, which is forwarded
                            // under two bus keys.
                            ResumeScoreMRAEvent mraEvent = new ResumeScoreMRAEvent(1);
                            mraEvent.setResume_score(response.getData().getResume_score());
                            RxBus.getInstance().post("RESUME_SCORE_MRA_EVENT", mraEvent);

                            ResumeScorePFEvent pfEvent = new ResumeScorePFEvent(1);
                            pfEvent.setResume_score(response.getData().getResume_score());
                            RxBus.getInstance().post("RESUME_SCORE_PF_EVENT", pfEvent);

                            ToastUtils.show(EditSchoolPracticeActivity.this.context, "添加成功");
                            // Finishes only on success; every failure code leaves the form open
                            // for another try.
                            finish();
                            break;
                        case 1:
                            ToastUtils.show(EditSchoolPracticeActivity.this.context, "添加失败");
                            break;
                        case 2:
                            ToastUtils.show(EditSchoolPracticeActivity.this.context, "参数错误");
                            break;
                        case 418:
                            ToastUtils.show(EditSchoolPracticeActivity.this.context, "参数不是期望的数值");
                            break;
                        default:
                            ToastUtils.show(EditSchoolPracticeActivity.this.context, "添加失败");
                            break;
                    }
                }
            });
        } else if (type == 2) {
            final String startYearValue = start_year;
            final String startMonthValue = start_month;
            final String endYearValue = end_year;
            final String endMonthValue = end_month;
            // Unlike the add call, this sends the existing entry's id so the server updates that
            // record.
            EditSchoolPracticeApi.request(context, UserSession.getSessionKey(context), schoolPractice.getId(), start_year, start_month, end_year, end_month, practiceName, curriculumName, content, practiceJsonStr, new ResponseCallback<BaseResponse<String>>(context, true) {
                @Override
                public void onResponse(BaseResponse<String> response) {
                    super.onResponse(response);
                    switch (response.getStates()){
                        case 0:
                            schoolPractice.setPractice_name(practiceName);
                            schoolPractice.setCurriculum_name(curriculumName);
                            schoolPractice.setStart_year(startYearValue);
                            schoolPractice.setStart_month(startMonthValue);
                            schoolPractice.setEnd_year(endYearValue);
                            schoolPractice.setEnd_month(endMonthValue);
                            schoolPractice.setEnt_list(practiceInfoList);
                            schoolPractice.setContent(content);
                            EditSchoolPracticeEvent editEvent = new EditSchoolPracticeEvent(1);
                            editEvent.setSchoolPractice(schoolPractice);
                            RxBus.getInstance().post("EDIT_SCHOOL_PRACTICE_EVENT", editEvent);

                            EditResumeEvent editResumeEvent = new EditResumeEvent(9);
                            editResumeEvent.setSchool_practice_type(2); //编辑
                            editResumeEvent.setSchoolPractice(schoolPractice);
                            RxBus.getInstance().post("EDIT_RESUME_EVENT", editResumeEvent);

                            ToastUtils.show(EditSchoolPracticeActivity.this.context, "编辑成功");
                            finish();
                            break;
                        case 1:
                            ToastUtils.show(EditSchoolPracticeActivity.this.context, "编辑失败");
                            break;
                        case 2:
                            ToastUtils.show(EditSchoolPracticeActivity.this.context, "参数错误");
                            break;
                        case 418:
                            ToastUtils.show(EditSchoolPracticeActivity.this.context, "参数不是期望的数值");
                            break;
                        default:
                            ToastUtils.show(EditSchoolPracticeActivity.this.context, "编辑失败");
                            break;
                    }
                }
            });
        }
    }

    //退出警告框
    private void showExitDialog() {
        // The positive button discards the changes and closes the screen; the negative one only
        // closes the dialog.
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

    // 按下back键，退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Gives the hardware back key the same confirmation as the toolbar back button. Returning
        // true consumes the key so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && dataChanged) {
            showExitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 显示结束日期选择器
     */
    private void showEndTimePicker() {
        // Both pickers are created in initViews; the null check covers a click arriving before
        // that.
        if (endPicker != null) {
            endPicker.show();
        }
    }

    /**
     * 显示开始日期选择器
     */
    private void showStartTimePicker() {
        if (startPicker != null) {
            startPicker.show();
        }
    }
}
