/*
 * Edits the job-intention part of a resume. The screen fills its rows from the JobsIntension in
 * the intent extra "DATA". Job type and join time are picked from popups whose options come from
 * the server. Industry, applied position and work place are picked on other screens and come back
 * over the RxBus "RESUME_EVENT" channel. Any edit sets changed, which decides whether back asks
 * first and whether save sends a request. Save checks fields in a fixed order, sends IDs as JSON
 * arrays, and on success broadcasts the updated intention and the new score before finishing.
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

import com.google.gson.Gson;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.base.view.list_data_select.IdNamePopup;
import com.velrania.user.db.accessor.UserSession;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.auth.api.JobsIntensionApi;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.module.resume.api.ResumeSaveApi;
import com.velrania.user.module.auth.entity.JobsIntensionSettingVO;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.resume.entity.ResumeScoreVO;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 简历-意向-修改
 */
public class EditJobIntentionActivity extends BaseActivity implements BaseView {

    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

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
     * Kept so onDestroy can unregister the exact observable that onCreate registered on
     * "RESUME_EVENT".
     */
    private Observable<RxResume> resumeEvents;
    /**
     * The intention being edited. Its list fields are replaced in place as selection results
     * arrive, the same object is handed to the selection screens, and it is broadcast after a
     * successful save.
     */
    private ResumeDetailVO.JobsIntension jobsIntension;
    /**
     * Popups are created on first show and then reused, so each keeps the option list it was built
     * with.
     */
    private IdNamePopup joinTimePopup;
    private IdNamePopup jobTypePopup;
    /**
     * Both lists stay null until loadOptions succeeds; a null or empty list makes the matching
     * picker fetch options first.
     */
    private ArrayList<Id8NameVO> jobTypeOptions;
    private ArrayList<Id8NameVO> joinTimeOptions;
    /**
     * Null means nothing was picked in this session; save then falls back to the value already
     * stored in jobsIntension.
     */
    private Id8NameVO selectedJoinTime;
    private Id8NameVO selectedJobType;
    /**
     * Set by any bus event, salary keystroke or popup pick. It is never cleared, so once true it
     * stays true until the screen closes.
     */
    private boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_job_intention);
        // Binding has to come before initViews and showIntension, because both write to the bound
        // views.
        ButterKnife.bind(this);

        initViews();
        // Without the "DATA" extra no row is pre-filled and jobsIntension stays null.
        jobsIntension = (ResumeDetailVO.JobsIntension) getIntent().getSerializableExtra("DATA");
        if (jobsIntension != null) {
            showIntension(jobsIntension);
        }
        // Passing 0 matches no popup case, so this only caches the options; a later tap on a
        // picker finds them ready.
        loadOptions(0);// 加载选项

        // Event types 5, 6 and 7 each replace one list of jobsIntension and redraw its row; other
        // types are not handled here.
        resumeEvents = RxBus.getInstance().register("RESUME_EVENT");
        resumeEvents.subscribe(new Action1<RxResume>() {
            @Override
            public void call(RxResume resume) {
                handleResumeEvent(resume);
            }

            public void handleResumeEvent(RxResume resume) {
                // Set before the switch, so even an event type that is not handled counts as an
                // edit.
                changed = true;
                switch (resume.getEventType()) {
                    case 5:
                        List<Id8NameVO> list = resume.getSelectedIntentionData();
                        // A null or empty selection is ignored, so the previous list and its text
                        // stay as they were.
                        if (list != null && list.size() > 0) {
                            jobsIntension.setJobsExpectancy(list);
                            showExpectancy(jobsIntension.getJobsExpectancy());
                        }
                        break;
                    case 6:
                        List<Id8NameVO> applieds = resume.getSelectedIntentionData();
                        if (applieds != null && applieds.size() > 0) {
                            jobsIntension.setPositionApplied(applieds);
                            showApplied(jobsIntension.getPositionApplied());
                        }
                        break;
                    case 7:
                        List<Id8NameVO> places = resume.getSelectedIntentionData();
                        if (places != null && places.size() > 0) {
                            jobsIntension.setExpectedWorkPlace(places);
                            showWorkPlace(jobsIntension.getExpectedWorkPlace());
                        }

                        break;
                }
            }
        });

        // Added after showIntension has written the initial salary, so pre-filling the field does
        // not count as an edit; only later typing sets changed.
        ev_job_salary.addTextChangedListener(new TextWatcher() {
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen's subscription so bus events posted after it closes no longer reach
        // it.
        RxBus.getInstance().unregister("RESUME_EVENT", resumeEvents);
    }

    /**
     * 加载 求职类型、到岗日期
     *
     * @param showWindow 加载后弹出的选择：1 求职类型，2 到岗日期，其他不弹出
     */
    private void loadOptions(final int showWindow) {
        // The result only fills the option fields, and for showWindow 1 or 2 opens the matching
        // popup. Any other response code, or data missing either list, shows an error toast and
        // leaves the options unset.
        JobsIntensionApi.requestJobsIntension(context, this, true, UserSession.getUid(context),
                new HttpCallback<XybJavaResponseBean<JobsIntensionSettingVO>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<JobsIntensionSettingVO> response) {
                        switch (response.getCode()) {
                            case 200:
                                // Both lists are required even when only one popup was asked for;
                                // if either is missing, neither option field is stored.
                                if (response.getData() == null || response.getData().getJoinTime() == null || response.getData().getPostType() == null) {
                                    ToastUtils.showShort(context, "服务器错误，请重试！");
                                    break;
                                }
                                jobTypeOptions = response.getData().getPostType();
                                joinTimeOptions = response.getData().getJoinTime();
                                // Example: a job-type tap with no options calls loadOptions(1); on
                                // success jobTypeOptions is filled and case 1 opens the job-type
                                // popup. Case 0 from onCreate falls through with nothing shown.
                                switch (showWindow) {
                                    case 1:
                                        if (jobTypeOptions == null || jobTypeOptions.size() < 1) {
                                            ToastUtils.showShort(context, "服务器错误，请重试！");
                                        } else {
                                            showJobTypePicker();
                                        }
                                        break;
                                    case 2:
                                        if (joinTimeOptions == null || joinTimeOptions.size() < 1) {
                                            ToastUtils.showShort(context, "服务器错误，请重试！");
                                        } else {
                                            showJoinTimePicker();
                                        }
                                        break;
                                }
                                break;
                            default:
                                ToastUtils.showShort(context, "服务器错误，请重试！");
                                break;
                        }
                    }
                });

    }

    /**
     * Empties the toolbar's own title before installing it as the action bar; the visible title
     * and the save action are the custom tv_title and tv_right views.
     */
    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("求职意向");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
    }

    /**
     * Fills every row from the given intention. A missing type, join time or salary is shown as
     * empty text.
     */
    private void showIntension(ResumeDetailVO.JobsIntension jobsIntension) {
        tv_job_type.setText(jobsIntension.getPositionType() != null ? jobsIntension.getPositionType().getName() : "");
        showWorkPlace(jobsIntension.getExpectedWorkPlace());
        tv_job_join_time.setText(jobsIntension.getJoinTime()!=null?jobsIntension.getJoinTime().getName():"");
        showExpectancy(jobsIntension.getJobsExpectancy());
        showApplied(jobsIntension.getPositionApplied());
        ev_job_salary.setText(jobsIntension.getSalary()!=null?jobsIntension.getSalary():"");
    }

    /**
     * Joins the names with "、" and then deletes the trailing separator, so names A and B give
     * "A、B". A null or empty list gives empty text, which skips deleteCharAt on an empty builder.
     */
    private void showWorkPlace(List<Id8NameVO> places) {
        StringBuilder workPlace = new StringBuilder();
        if (places != null && places.size() > 0) {
            for (Id8NameVO workPlaceVo : places) {
                workPlace.append(workPlaceVo.getName() + "、");
            }
            workPlace.deleteCharAt(workPlace.length() - 1);
        }
        tv_job_place.setText(workPlace.toString());
    }

    /**
     * Same joining rule as showWorkPlace, for the applied positions row.
     */
    private void showApplied(List<Id8NameVO> applieds) {
        StringBuilder applied = new StringBuilder();
        if (applieds != null && applieds.size() > 0) {
            for (Id8NameVO aplied : applieds) {
                applied.append(aplied.getName() + "、");
            }
            applied.deleteCharAt(applied.length() - 1);
        }
        tv_job_applied.setText(applied.toString());
    }

    /**
     * Same joining rule as showWorkPlace, for the expected industries row.
     */
    private void showExpectancy(List<Id8NameVO> jobsExpectancys) {
        StringBuilder expectancy = new StringBuilder();
        if (jobsExpectancys != null && jobsExpectancys.size() > 0) {
            for (Id8NameVO jobsExpectancy : jobsExpectancys) {
                expectancy.append(jobsExpectancy.getName() + "、");
            }
            expectancy.deleteCharAt(expectancy.length() - 1);
        }
        tv_job_expectancy.setText(expectancy.toString());
    }

    /**
     * One handler for every clickable row plus the save action; the views are wired by the
     * ViewBinding class, which forwards each click here.
     */
    @OnClick({R.id.lly_back, R.id.lly_job_type, R.id.lly_job_place, R.id.lly_job_applied, R.id.lly_job_expectancy,
            R.id.lly_job_join_time, R.id.tv_right, R.id.lly_job_salary})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                // Toolbar back asks for confirmation only when there are unsaved edits; otherwise
                // it closes at once.
                if (changed) {
                    confirmExit();
                } else {
                    finish();
                }
                break;
            case R.id.lly_job_type:// 求职类型
                showJobTypePicker();
                break;
            case R.id.lly_job_place:// 目标地点
                openWorkPlace();
                break;
            case R.id.lly_job_applied:// 应聘职位
                openJobApplied();
                break;
            case R.id.lly_job_expectancy:// 期望行业
                openJobExpectancy();
                break;
            case R.id.lly_job_join_time:// 到岗日期
                showJoinTimePicker();
                break;
            case R.id.lly_job_salary:// 金额

                break;
            case R.id.tv_right:// 完成编辑
                save();
                break;
        }
    }

    /**
     * Builds the request values, validates them, and sends them only if something changed. The
     * popup choices stay out of jobsIntension until the server accepts the save.
     */
    private void save() {
        String workJoinId = "";
        // With no new pick, the stored join time is written into selectedJoinTime. This lets the
        // success handler store a non-null value whenever one existed; the same happens for job
        // type below.
        if (selectedJoinTime == null) {
            selectedJoinTime = jobsIntension.getJoinTime();
        }
        if (selectedJoinTime != null) {
            workJoinId = selectedJoinTime.getId();
        }
        String postTypeId = "";
        if (selectedJobType == null) {
            selectedJobType = jobsIntension.getPositionType();
        }
        if (selectedJobType != null) {
            postTypeId = selectedJobType.getId();
        }
        String expectedSalary = ev_job_salary.getText().toString();
        Gson gson = new Gson();
        // Each list becomes a Gson JSON array of IDs; for example, IDs "3" and "8" give ["3","8"].
        // A null or empty list stays "", which the checks below treat as not selected.
        String requiredPos = "";
        List<Id8NameVO> listVO = jobsIntension.getJobsExpectancy();
        if (listVO != null && listVO.size() > 0) {
            List<String> list = new ArrayList<>();
            for (Id8NameVO id8NameVO : listVO) {
                list.add(id8NameVO.getId());
            }
            requiredPos = gson.toJson(list);
        }
        String requiredPlace = "";
        List<Id8NameVO> placeVO = jobsIntension.getExpectedWorkPlace();
        if (placeVO != null && placeVO.size() > 0) {
            List<String> list = new ArrayList<>();
            for (Id8NameVO id8NameVO : placeVO) {
                list.add(id8NameVO.getId());
            }
            requiredPlace = gson.toJson(list);
        }
        String requiredJob = "";
        List<Id8NameVO> jobVO = jobsIntension.getPositionApplied();
        if (jobVO != null && jobVO.size() > 0) {
            List<String> list = new ArrayList<>();
            for (Id8NameVO id8NameVO : jobVO) {
                list.add(id8NameVO.getId());
            }
            requiredJob = gson.toJson(list);
        }

        // Only the first failing check is shown. The salary may be at most 7 characters, so
        // "1234567" passes and "12345678" is rejected.
        if (StringUtils.isEmpty(postTypeId)) {
            ToastUtils.showShort(context, "请选择求职类型");
        } else if (StringUtils.isEmpty(requiredPos)) {
            ToastUtils.showShort(context, "请选择期望行业");
        } else if (StringUtils.isEmpty(requiredJob)) {
            ToastUtils.showShort(context, "请选择期望岗位");
        } else if (StringUtils.isEmpty(expectedSalary)) {
            ToastUtils.showShort(context, "请输入期望薪资");
        } else if (expectedSalary.length() > 7) {
            ToastUtils.showShort(context, "期望薪资最大输入7位数");
        } else if (StringUtils.isEmpty(requiredPlace)) {
            ToastUtils.showShort(context, "请选择目标地点");
        } else if (StringUtils.isEmpty(workJoinId)) {
            ToastUtils.showShort(context, "请选择到岗日期");
        } else {
            // Valid but unchanged data closes the screen without a request.
            if (changed) {
                ResumeSaveApi.saveJobsIntension(context, UserSession.getUid(context), workJoinId, expectedSalary, postTypeId,
                        requiredPos, requiredPlace, requiredJob, this, true,
                        new HttpCallback<JavaBaseResponse<ResumeScoreVO>>() {
                            @Override
                            public void onSuccess(JavaBaseResponse<ResumeScoreVO> response) {
                                switch (response.getCode()) {
                                    case 200:
                                        MobclickAgent.onEvent(context, "Stu_Recruit_NumberPerfectResume");
                                        // Only the three single-value fields are copied here,
                                        // because bus events have already replaced the list fields
                                        // in place.
                                        jobsIntension.setJoinTime(selectedJoinTime);
                                        jobsIntension.setPositionType(selectedJobType);
                                        jobsIntension.setSalary(expectedSalary);
                                        // Both events go to the "RESUME_EVENT" channel: type 26
                                        // carries the updated intention and type 24 the score
                                        // returned by the server.
                                        RxBus.getInstance().post("RESUME_EVENT", new RxResume(26, jobsIntension));
                                        RxBus.getInstance().post("RESUME_EVENT", new RxResume(24, response.getData().getResumeScore()));
                                        finish();
                                        break;
                                    default:
                                        // On failure the screen stays open, showing the server's
                                        // message if there is one and a generic failure text
                                        // otherwise.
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
            } else {
                finish();
            }
        }
    }

    /**
     * Confirm discards the edits and finishes; cancel only closes the dialog and keeps the edits.
     */
    private void confirmExit() {
        new AlertDialogBuilder(this).setMessage("您修改的数据还未保存，确定要放弃编辑吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    /**
     * Hardware back follows the same rule as toolbar back. With unsaved edits it consumes the key
     * and asks; otherwise default handling closes the screen.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && changed) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 打开工作地点选择界面
     */
    private void openWorkPlace() {
        // No activity result is read here; new selections arrive only through the RESUME_EVENT
        // subscription set up in onCreate.
        Intent intent = new Intent(context, SelectWorkPlaceActivity.class);
        intent.putExtra("DATA", jobsIntension);
        startActivity(intent);
    }

    /**
     * 打开应聘职位选择界面
     */
    private void openJobApplied() {
        Intent intent = new Intent(context, SelectJobAppliedActivity.class);
        intent.putExtra("DATA", jobsIntension);
        startActivity(intent);
    }

    /**
     * 打开期望行业选择界面
     */
    private void openJobExpectancy() {
        Intent intent = new Intent(context, SelectJobExpectancyActivity.class);
        intent.putExtra("DATA", jobsIntension);
        startActivity(intent);
    }

    /**
     * With no options yet, loadOptions(2) fetches them and calls back here on success, now with a
     * non-empty list. A failed fetch ends with a toast instead of calling back.
     */
    private void showJoinTimePicker() {
        if (joinTimeOptions == null || joinTimeOptions.size() < 1) {
            loadOptions(2);
        } else {
            // Built once over joinTimeOptions and anchored to the join-time row; later calls only
            // show it again.
            if (joinTimePopup == null) {
                joinTimePopup = new IdNamePopup(activity, joinTimeOptions, lly_job_join_time);
                joinTimePopup.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
                    @Override
                    public void onSelected(Id8NameVO idNameVO) {
                        // A pick updates the text and selectedJoinTime but not jobsIntension; save
                        // copies it over only after the server accepts.
                        changed = true;
                        tv_job_join_time.setText(idNameVO.getName());
                        selectedJoinTime = idNameVO;
                    }
                });
            }
            joinTimePopup.show();
        }
    }

    /**
     * Same flow as showJoinTimePicker, using showWindow 1, the post-type options and the job-type
     * row.
     */
    private void showJobTypePicker() {
        if (jobTypeOptions == null || jobTypeOptions.size() < 1) {
            loadOptions(1);
        } else {
            if (jobTypePopup == null) {
                jobTypePopup = new IdNamePopup(activity, jobTypeOptions, lly_job_type);
                jobTypePopup.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
                    @Override
                    public void onSelected(Id8NameVO idNameVO) {
                        changed = true;
                        tv_job_type.setText(idNameVO.getName());
                        selectedJobType = idNameVO;
                    }
                });
            }
            jobTypePopup.show();
        }
    }

}
