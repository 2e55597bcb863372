/*
 * Edits the job-intention section of a resume. It fills the form from the serialized intention
 * passed in the launching Intent, lets the user change each field, and saves the result to the
 * server. Expected industries, applied positions and work places are chosen in separate screens,
 * and the choices arrive as events on the "EDIT_JOB_INTENTION_EVENT" bus channel, which write into
 * the shared intension object. Position type and join time are picked in dialogs whose options
 * loadSetting fetches and caches. A modified flag, raised by any edit, decides whether back and
 * save ask for confirmation, submit, or simply close.
 */
package com.velrania.user.activity;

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

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.EditJobIntensionData;
import com.velrania.user.bean.Id8Name;
import com.velrania.user.bean.JobsIntensionSetting;
import com.velrania.user.bean.ResumeDetail;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.JobIntentionApi;
import com.velrania.user.net.JobsIntensionSettingApi;
import com.velrania.user.rx.EditJobIntentionEvent;
import com.velrania.user.rx.EditResumeEvent;
import com.velrania.user.rx.ResumeScoreMRAEvent;
import com.velrania.user.rx.ResumeScorePFEvent;
import com.velrania.user.view.ConfirmDialog;
import com.velrania.user.view.ItemPickerDialog;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

/**
 * Screen for viewing and editing one job intention; its view fields are filled by the generated
 * binding class when ButterKnife.bind runs in onCreate.
 */
public class EditJobIntentionActivity extends BaseActivity {

    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_job_type)
    TextView tv_job_type;
    @BindView(R.id.lly_job_type)
    LinearLayout lly_job_type;
    @BindView(R.id.tv_job_expectancy)
    TextView tv_job_expectancy;
    @BindView(R.id.lly_job_expectancy)
    LinearLayout lly_job_expectancy;
    @BindView(R.id.tv_job_applied)
    TextView tv_job_applied;
    @BindView(R.id.lly_job_applied)
    LinearLayout lly_job_applied;
    @BindView(R.id.ev_job_salary)
    EditText ev_job_salary;
    @BindView(R.id.tv_job_place)
    TextView tv_job_place;
    @BindView(R.id.lly_job_place)
    LinearLayout lly_job_place;
    @BindView(R.id.tv_job_join_time)
    TextView tv_job_join_time;
    @BindView(R.id.lly_job_join_time)
    LinearLayout lly_job_join_time;

    /**
     * Subscription handle for the edit channel, kept so onDestroy can unregister this same
     * observable.
     */
    private Observable<EditJobIntentionEvent> eventObservable;

    /**
     * Working copy of the intention. It is passed to the three selection screens and is the object
     * their events write into; on a successful save it also receives the picked join time,
     * position type and salary.
     */
    private ResumeDetail.JobsIntension intension;

    /**
     * Set by any picker choice, any selection event or any salary keystroke, and never cleared;
     * decides whether back shows the discard dialog and whether save submits or just closes.
     */
    private boolean modified = false; //是否有修改过



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_job_intention);
        ButterKnife.bind(this);

        initToolbar();

        // The extra is null when no intention was passed, and then the form stays empty.
        intension = (ResumeDetail.JobsIntension) getIntent().getSerializableExtra("DATA");
        if(intension != null){
            showIntension(intension);
        }

        // Type 0 matches neither branch in loadSetting, so this call only preloads and caches the
        // option lists without opening a picker.
        loadSetting(0);

        eventObservable = RxBus.getInstance().register("EDIT_JOB_INTENTION_EVENT");
        eventObservable.subscribe(new Action1<EditJobIntentionEvent>() {
            @Override
            public void call(EditJobIntentionEvent event) {
                // Any event on the channel marks the form as changed, even one whose list is empty
                // and leaves the fields as they were.
                modified = true;
                // Event types 1, 2 and 3 replace expected industries, applied positions and work
                // places respectively; a null or empty list keeps the old values, and any other
                // type changes nothing but the flag.
                switch (event.getEvent_type()){
                    case 1:
                        if(event.getSelectedData() != null && event.getSelectedData().size() > 0){
                            intension.setJobs_expectancy(event.getSelectedData());
                            showJobsExpectancy(intension.getJobs_expectancy());
                        }
                        break;
                    case 2:
                        if(event.getSelectedData() != null && event.getSelectedData().size() > 0){
                            intension.setPosition_applied(event.getSelectedData());
                            showPositionApplied(intension.getPosition_applied());
                        }
                        break;
                    case 3:
                        if(event.getSelectedData() != null && event.getSelectedData().size() > 0){
                            intension.setExpected_work_place(event.getSelectedData());
                            showJobPlace(intension.getExpected_work_place());
                        }
                        break;
                }

            }
        });

        // The watcher is added after showIntension has filled in the salary, so the initial text
        // does not count as a change; only later edits set modified.
        ev_job_salary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                modified = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen's subscriber from the channel, so events posted after the activity
        // is gone are not delivered to it.
        RxBus.getInstance().unregister("EDIT_JOB_INTENTION_EVENT",eventObservable);
    }

    // type 1 / 2: open the position type / join time picker once the settings are loaded
    private void loadSetting(final int type) {
        // Fetches the position-type and join-time option lists for the current user and caches
        // them in postTypes and joinTimes. The pickers call here only when their list is empty,
        // and this callback reopens a picker only when the fetched list is non-empty, so a failed
        // or empty load ends in a toast instead of a loop.
        JobsIntensionSettingApi.load(context, UserSession.getCurrentUser(context), new ResponseCallback<BaseResponse<JobsIntensionSetting>>(context,  true) {
            @Override
            public void onResponse(BaseResponse<JobsIntensionSetting> baseResponse) {
                super.onResponse(baseResponse);
                switch (baseResponse.getStates()){
                    case 0:
                        // Both lists must be present; if either is missing, neither cache is
                        // updated and an error toast is shown.
                        if(baseResponse.getData() == null || baseResponse.getData().getJoin_time() == null || baseResponse.getData().getPost_type() == null){
                            ToastUtils.show(context,"服务器错误，请重试！");
                            break;
                        }
                        postTypes = baseResponse.getData().getPost_type();
                        joinTimes = baseResponse.getData().getJoin_time();

                        // Type 0 matches no case here, so the call only leaves the cached lists
                        // behind.
                        switch (type){
                            case 1:
                                if(postTypes == null || postTypes.size() < 1) {
                                    ToastUtils.show(context, "服务器错误，请重试！");
                                } else {
                                    showPositionTypePicker();
                                }
                                break;
                            case 2:
                                if(joinTimes == null || joinTimes.size() < 1) {
                                    ToastUtils.show(context, "服务器错误，请重试！");
                                } else {
                                    showJoinTimePicker();
                                }
                                break;
                        }
                        break;
                    default:
                        // Any non-zero state is reported as a server error, and nothing is cached.
                        ToastUtils.show(context, "服务器错误，请重试！");
                        break;
                }

            }

        });


    }

    /**
     * Clears the toolbar's built-in title so only the custom title view shows, and reveals the
     * right-hand text as the save button.
     */
    private void initToolbar() {

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("求职意向");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);

    }

    /**
     * Writes each field of the given intention into its view; a missing single value shows as
     * empty text.
     */
    private void showIntension(ResumeDetail.JobsIntension intension) {
        tv_job_type.setText(intension.getPosition_type() != null ? intension.getPosition_type().getName() : "");
        showJobPlace(intension.getExpected_work_place());
        tv_job_join_time.setText(intension.getJoin_time() != null ? intension.getJoin_time().getName() : "");
        showJobsExpectancy(intension.getJobs_expectancy());
        showPositionApplied(intension.getPosition_applied());
        ev_job_salary.setText(intension.getSalary() != null ? intension.getSalary() : "");
    }

    /**
     * Joins the place names with "、" and drops the final separator. For example, [A, B] builds
     * "A、B、" and shows "A、B"; a null or empty list shows an empty string.
     */
    private void showJobPlace(ArrayList<Id8Name> workPlaces) {

        StringBuilder stringBuilder = new StringBuilder();

        if(workPlaces != null && workPlaces.size() > 0){
            for(Id8Name workPlace : workPlaces){
                stringBuilder.append(workPlace.getName() + "、");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        tv_job_place.setText(stringBuilder.toString());

    }

    /**
     * Same joining as showJobPlace, applied to the applied positions.
     */
    private void showPositionApplied(ArrayList<Id8Name> appliedPositions) {

        StringBuilder stringBuilder = new StringBuilder();

        if(appliedPositions != null && appliedPositions.size() > 0){
            for(Id8Name workPlace : appliedPositions){
                stringBuilder.append(workPlace.getName() + "、");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        tv_job_applied.setText(stringBuilder.toString());

    }

    /**
     * Same joining, applied to the expected industries.
     */
    private void showJobsExpectancy(ArrayList<Id8Name> jobExpectancies) {
        StringBuilder stringBuilder = new StringBuilder();
        if (jobExpectancies != null && jobExpectancies.size() > 0) {
            for (Id8Name workPlace : jobExpectancies) {
                stringBuilder.append(workPlace.getName() + "、");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        tv_job_expectancy.setText(stringBuilder.toString());

    }

    /**
     * One handler for the toolbar back area, the save text and the field rows. The type and
     * join-time rows open picker dialogs, and the three list rows open selection screens.
     */
    @OnClick({R.id.lly_back,R.id.tv_right,R.id.lly_job_type,R.id.lly_job_expectancy,R.id.lly_job_applied,R.id.lly_job_place,R.id.lly_job_join_time,R.id.lly_job_salary,
    })
    public void onClick(View view){
        switch (view.getId()){
            case R.id.lly_back:
                // Unsaved edits bring up the confirmation dialog instead of closing at once.
                if(modified){
                    showDiscardDialog();
                } else{
                    finish();
                }
                break;
            case R.id.lly_job_type:
                showPositionTypePicker();
                break;
            case R.id.lly_job_expectancy:
                openJobExpectancySelect();
                break;
            case R.id.lly_job_applied:
                openJobAppliedSelect();
                break;
            case R.id.lly_job_place:
                openWorkPlaceSelect();
                break;
            case R.id.lly_job_join_time:
                showJoinTimePicker();
                break;
            case R.id.tv_right:
                // With nothing changed there is nothing to send, so save just closes the screen.
                if(modified){
                    submit();
                } else{
                    finish();
                }
                break;
        }

    }

    /**
     * Builds the request from the picked or existing values and checks the required fields in form
     * order. The first missing field is shown as a toast, and the request is sent only when every
     * check passes.
     */
    private void submit() {

        // A field not re-picked in this session falls back to the intention's existing value, so
        // an unchanged join time is still sent.
        if(selectedJoinTime == null) selectedJoinTime = intension.getJoin_time();
        String join_time_id = selectedJoinTime != null ? selectedJoinTime.getId() : "";

        if(selectedPositionType == null) selectedPositionType = intension.getPosition_type();
        final String position_type = selectedPositionType != null ? selectedPositionType.getId() : "";
        final String salary = ev_job_salary.getText().toString();
        String job_expectancys = "";
        String expected_work_place = "";
        String position_applied = "";
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Each list is sent as a JSON array of ids; for example, items with ids "3" and "7" become
        // ["3","7"]. A null or empty list leaves the string empty, which the checks below reject.
        if(intension.getJobs_expectancy() != null && intension.getJobs_expectancy().size() > 0){
            ArrayList<String> jobs_expectancy = new ArrayList<>();
            for(Id8Name id8Name : intension.getJobs_expectancy()){
                jobs_expectancy.add(id8Name.getId());
            }
            job_expectancys = gson.toJson(jobs_expectancy);
        }

        if(intension.getExpected_work_place() != null && intension.getExpected_work_place().size() > 0){
            ArrayList<String> work_place = new ArrayList<>();
            for(Id8Name id8Name : intension.getExpected_work_place()){
                work_place.add(id8Name.getId());
            }
            expected_work_place = gson.toJson(work_place);
        }

        if(intension.getPosition_applied() != null && intension.getPosition_applied().size() > 0){
            ArrayList<String> applieds = new ArrayList<>();
            for(Id8Name id8Name : intension.getPosition_applied()){
                applieds.add(id8Name.getId());
            }
            position_applied = gson.toJson(applieds);
        }

        if(StringUtils.isEmpty(position_type)){
            ToastUtils.show(context,"请选择求职类型");
        } else if(StringUtils.isEmpty(job_expectancys)){
            ToastUtils.show(context,"请选择期望行业");
        } else if(StringUtils.isEmpty(position_applied)){
            ToastUtils.show(context,"请选择期望岗位");
        } else if(StringUtils.isEmpty(salary)){
            ToastUtils.show(context,"请输入期望薪资");
        } else if(salary.length() > 7){
            ToastUtils.show(context,"期望薪资最大输入7位数");
        } else if(StringUtils.isEmpty(expected_work_place)){
            ToastUtils.show(context,"请选择目标地点");
        } else if(StringUtils.isEmpty(join_time_id)){
            ToastUtils.show(context,"请选择到岗日期");
        } else {

            // Join time, position type and salary are written into intension only after state 0
            // comes back, so a failed save leaves those three values as they were.
            JobIntentionApi.save(context, UserSession.getCurrentUser(context), join_time_id, salary, position_type, job_expectancys, expected_work_place, position_applied, new ResponseCallback<BaseResponse<EditJobIntensionData>>(context, true) {
                @Override
                public void onResponse(BaseResponse<EditJobIntensionData> baseResponse) {
                    super.onResponse(baseResponse);
                    switch (baseResponse.getStates()) {
                        case 0:
                            // Commits the picked single values and the salary into the shared
                            // intention before it is broadcast.
                            intension.setJoin_time(selectedJoinTime);
                            intension.setPosition_type(selectedPositionType);
                            intension.setSalary(salary);
                            // Posts the updated intention on EDIT_RESUME_EVENT, then posts the
                            // resume score from the response on two score channels, before
                            // closing.
                            EditResumeEvent editResumeEvent = new EditResumeEvent(7);
                            editResumeEvent.setJobIntention(intension);
                            RxBus.getInstance().post("EDIT_RESUME_EVENT", editResumeEvent);

                            ResumeScoreMRAEvent resumeScoreMRAEvent = new ResumeScoreMRAEvent(1);
                            resumeScoreMRAEvent.setResume_score(baseResponse.getData().getResume_score());
                            RxBus.getInstance().post("RESUME_SCORE_MRA_EVENT", resumeScoreMRAEvent);

                            ResumeScorePFEvent resumeScorePFEvent = new ResumeScorePFEvent(1);
                            resumeScorePFEvent.setResume_score(baseResponse.getData().getResume_score());
                            RxBus.getInstance().post("RESUME_SCORE_PF_EVENT", resumeScorePFEvent);

                            ToastUtils.show(context, "更新成功");
                            finish();
                            break;
                        // States 1, 2 and 418 each show their own failure toast and keep the
                        // screen open; any other non-zero state shows nothing here.
                        case 1:
                            ToastUtils.show(context, "更新失败");
                            break;
                        case 2:
                            ToastUtils.show(context, "参数错误");
                            break;
                        case 418:
                            ToastUtils.show(context, "参数不是期望的数值");
                            break;
                    }
                }
            });
        }

    }

    /**
     * Asks before discarding unsaved edits: confirm closes the activity, and cancel only dismisses
     * the dialog.
     */
    private void showDiscardDialog() {

        ConfirmDialog confirmDialog = new ConfirmDialog.Builder(this)
                .setMessage("您修改的数据还未保存，确定要放弃编辑吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EditJobIntentionActivity.this.finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        confirmDialog.show();

    }

    /**
     * The hardware back key follows the same rule as the toolbar back area. Returning true when
     * the dialog is shown stops the default handling from closing the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean consumerd = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && modified) {
            showDiscardDialog();
            consumerd = true;
        } else {
            consumerd = super.onKeyDown(keyCode, event);
        }

        return consumerd;
    }

    /**
     * Opens the work-place selection screen with the current intention; a choice is applied here
     * only when a type 3 event arrives on the edit channel.
     */
    private void openWorkPlaceSelect() {

        Intent intent = new Intent(context, SelectWorkPlaceActivity.class);
        intent.putExtra("DATA",intension);
        startActivity(intent);

    }

    /**
     * Opens the applied-position selection screen; its choice is applied through type 2 events.
     */
    private void openJobAppliedSelect() {
        Intent intent = new Intent(context, SelectJobAppliedActivity.class);
        intent.putExtra("DATA",intension);
        startActivity(intent);

    }

    /**
     * Opens the expected-industry selection screen; its choice is applied through type 1 events.
     */
    private void openJobExpectancySelect() {
        Intent intent = new Intent(context, SelectJobExpectancyActivity.class);
        intent.putExtra("DATA",intension);
        startActivity(intent);

    }

    /**
     * Join time picked in this session; while it is null, submit uses the intention's existing
     * value.
     */
    private Id8Name selectedJoinTime;
    private void showJoinTimePicker() {

        // With no cached options, the lists are loaded first, and loadSetting reopens this picker
        // once a non-empty list arrives.
        if(joinTimes == null || joinTimes.size() < 1){
            loadSetting(2);
            return;
        }

        // The dialog is built once and reused, so it keeps the option list it was created with.
        if (joinTimePicker == null) {
            joinTimePicker = new ItemPickerDialog(activity, joinTimes, lly_job_join_time);
            joinTimePicker.setItemSelectListener(new ItemPickerDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(Id8Name id8Name) {
                    modified = true;
                    tv_job_join_time.setText(id8Name.getName());
                    selectedJoinTime = id8Name;
                }
            });
        }

        joinTimePicker.show();

    }

    /**
     * Position type picked in this session, with the same null fallback in submit as
     * selectedJoinTime.
     */
    private Id8Name selectedPositionType;
    private void showPositionTypePicker() {

        // Uses the same lazy loading as the join-time picker, with load type 1.
        if(postTypes == null || postTypes.size() < 1){
            loadSetting(1);
            return;
        }

        if (positionTypePicker == null) {
            positionTypePicker = new ItemPickerDialog(activity, postTypes, lly_job_type);
            positionTypePicker.setItemSelectListener(new ItemPickerDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(Id8Name id8Name) {
                    modified = true;
                    tv_job_type.setText(id8Name.getName());
                    selectedPositionType = id8Name;
                }
            });
        }

        positionTypePicker.show();
    }


    /**
     * Option lists cached by loadSetting; they stay null until a successful load.
     */
    private ArrayList<Id8Name> postTypes;
    private ArrayList<Id8Name> joinTimes;
    /**
     * Picker dialogs created on first use and reused afterwards.
     */
    private ItemPickerDialog positionTypePicker;
    private ItemPickerDialog joinTimePicker;
}
