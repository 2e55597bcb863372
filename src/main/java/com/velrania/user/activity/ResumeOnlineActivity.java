/*
 * Shows the signed-in user's online resume and keeps it in step with edits made on other screens.
 * On create it fetches the resume once, stores it in resumeDetail and fills each section; list
 * sections get an adapter built on the list that resumeDetail holds. Edit screens post
 * EditResumeEvent objects on the RxBus key "EDIT_RESUME_EVENT", and the subscriber changes those
 * same lists in place, re-sorts them and refreshes the adapters. Picked images go through
 * onActivityResult to an OSS upload, then to a server API call whose reply updates the gallery or
 * head image and posts two resume-score events.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.adapter.ResumeCer8AdAdapter;
import com.velrania.user.adapter.ResumeWork8AdAdapter;
import com.velrania.user.adapter.TrainExpAdapter;
import com.velrania.user.adapter.EducationExpAdapter;
import com.velrania.user.adapter.LanguageAdapter;
import com.velrania.user.adapter.ProjectExpAdapter;
import com.velrania.user.adapter.SchoolJobAdapter;
import com.velrania.user.adapter.SchoolPracticeAdapter;
import com.velrania.user.callback.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.AddCerData;
import com.velrania.user.bean.AddHeadData;
import com.velrania.user.bean.AddWorkData;
import com.velrania.user.bean.Id8Name;
import com.velrania.user.bean.PhotoInfo;
import com.velrania.user.bean.PhotoList;
import com.velrania.user.bean.ResumeDetail;
import com.velrania.user.util.OssUploader;
import com.velrania.user.util.EducationExpComparator;
import com.velrania.user.util.ProjectExpComparator;
import com.velrania.user.util.SchoolJobComparator;
import com.velrania.user.util.SchoolPracticeComparator;
import com.velrania.user.util.TrainExpComparator;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.CertificateApi;
import com.velrania.user.net.ResumeHeadApi;
import com.velrania.user.net.WorkDisplayApi;
import com.velrania.user.net.ResumeDetailApi;
import com.velrania.user.rx.EditResumeEvent;
import com.velrania.user.rx.ResumeScoreMRAEvent;
import com.velrania.user.rx.ResumeScorePFEvent;
import com.dorvabex.weight.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.Observable;
import rx.functions.Action1;

/**
 * Activity for viewing the resume and editing it section by section; views are injected by
 * ButterKnife, so they can only be used after bind in onCreate.
 */
public class ResumeOnlineActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.base_info_tv_name)
    TextView base_info_tv_name;
    @BindView(R.id.base_info_tv_sex)
    TextView base_info_tv_sex;
    @BindView(R.id.base_info_tv_age)
    TextView base_info_tv_age;
    @BindView(R.id.base_info_tv_residence)
    TextView base_info_tv_residence;
    @BindView(R.id.base_info_tv_birthplace)
    TextView base_info_tv_birthplace;
    @BindView(R.id.base_info_tv_education)
    TextView base_info_tv_education;
    @BindView(R.id.base_info_tv_profession)
    TextView base_info_tv_profession;
    @BindView(R.id.base_info_tv_phone)
    TextView base_info_tv_phone;
    @BindView(R.id.base_info_tv_email)
    TextView base_info_tv_email;
    @BindView(R.id.base_info_tv_marry_status)
    TextView base_info_tv_marry_status;
    @BindView(R.id.job_intention_tv_type)
    TextView job_intention_tv_type;
    @BindView(R.id.job_intention_tv_work_place)
    TextView job_intention_tv_work_place;
    @BindView(R.id.job_intention_tv_join_time)
    TextView job_intention_tv_join_time;
    @BindView(R.id.job_intention_tv_jobs)
    TextView job_intention_tv_jobs;
    @BindView(R.id.job_intention_tv_position)
    TextView job_intention_tv_position;
    @BindView(R.id.job_intention_tv_salary)
    TextView job_intention_tv_salary;
    @BindView(R.id.self_introduce_tv)
    TextView self_introduce_tv;
    /**
     * Each section has an "empty" layout and an "info" layout; the show methods and the event
     * handler keep exactly one of the pair visible, based on whether the section's list has items.
     */
    @BindView(R.id.lly_project_empty)
    LinearLayout lly_project_empty;
    @BindView(R.id.lly_project_info)
    LinearLayout lly_project_info;
    @BindView(R.id.project_exp_lvis)
    ListViewInScroll project_exp_lvis;
    /**
     * Rebuilt by each showProjects call; the event handler calls notifyDataSetChanged on it after
     * changing the project list in resumeDetail, so it is null until the resume has loaded.
     */
    private ProjectExpAdapter projectAdapter;
    @BindView(R.id.lly_education_empty)
    LinearLayout lly_education_empty;
    @BindView(R.id.lly_education_info)
    LinearLayout lly_education_info;
    @BindView(R.id.education_exp_lvis)
    ListViewInScroll education_exp_lvis;
    private EducationExpAdapter educationAdapter;
    @BindView(R.id.lly_train_empty)
    LinearLayout lly_train_empty;
    @BindView(R.id.lly_train_info)
    LinearLayout lly_train_info;
    @BindView(R.id.train_exp_lvis)
    ListViewInScroll train_exp_lvis;
    private TrainExpAdapter trainAdapter;
    @BindView(R.id.lly_school_job_empty)
    LinearLayout lly_school_job_empty;
    @BindView(R.id.lly_school_job_info)
    LinearLayout lly_school_job_info;
    @BindView(R.id.school_job_lvis)
    ListViewInScroll school_job_lvis;
    private SchoolJobAdapter schoolJobAdapter;
    @BindView(R.id.lly_languages_empty)
    LinearLayout lly_languages_empty;
    @BindView(R.id.lly_languages_info)
    LinearLayout lly_languages_info;
    @BindView(R.id.languages_lvis)
    ListViewInScroll languages_lvis;
    private LanguageAdapter languageAdapter;
    @BindView(R.id.rv_ceri_gallery)
    RecyclerView rv_ceri_gallery;
    @BindView(R.id.tv_cer_num)
    TextView tv_cer_num;
    /**
     * Set only when the loaded resume has a non-null certificate list; uploadCertificate adds new
     * images to it and reads its count for tv_cer_num.
     */
    private ResumeCer8AdAdapter certificateAdapter;
    @BindView(R.id.rv_works)
    RecyclerView rv_works;
    @BindView(R.id.tv_work_num)
    TextView tv_work_num;
    /**
     * Set only when the loaded resume has a non-null works list; uploadWork adds new images to it
     * and reads its count for tv_work_num.
     */
    private ResumeWork8AdAdapter workAdapter;
    @BindView(R.id.iv_edit_head)
    ImageView iv_edit_head;
    @BindView(R.id.tv_edit_head)
    TextView tv_edit_head;
    @BindView(R.id.iv_edit_base_info)
    ImageView iv_edit_base_info;
    @BindView(R.id.iv_edit_brief)
    ImageView iv_edit_brief;
    @BindView(R.id.iv_edit_job_intention)
    ImageView iv_edit_job_intention;
    @BindView(R.id.iv_edit_project)
    ImageView iv_edit_project;
    @BindView(R.id.iv_edit_education)
    ImageView iv_edit_education;
    @BindView(R.id.iv_edit_train)
    ImageView iv_edit_train;
    @BindView(R.id.iv_edit_school_job)
    ImageView iv_edit_school_job;
    @BindView(R.id.iv_edit_languages)
    ImageView iv_edit_languages;
    /**
     * Container for all resume sections; onCreate makes it visible only after a successful load
     * has filled every section.
     */
    @BindView(R.id.lly_resume_detail)
    LinearLayout lly_resume_detail;
    @BindView(R.id.lly_school_practice_empty)
    LinearLayout lly_school_practice_empty;
    @BindView(R.id.lly_school_practice_info)
    LinearLayout lly_school_practice_info;
    @BindView(R.id.school_practice_lvis)
    ListViewInScroll school_practice_lvis;
    private SchoolPracticeAdapter schoolPracticeAdapter;
    @BindView(R.id.iv_edit_school_practice)
    ImageView iv_edit_school_practice;

    /**
     * The loaded resume, null until the fetch in onCreate returns data. Show methods replace null
     * lists inside it with empty ones, and the event handler and the list-editor launchers all
     * read it.
     */
    private ResumeDetail resumeDetail;
    /**
     * Stream from the RxBus, registered in onCreate and handed back to the bus under the same key
     * in onDestroy.
     */
    private Observable<EditResumeEvent> editResumeObservable;
    // 要上传的图片的目标, 1-头像 2-资格证书 3-工作展示
    private int pickTarget = 1;
    /**
     * Created lazily by the first upload and reused after that; each upload shows it, and it is
     * dismissed either in the API callback's onFinish or in the OSS onFailure.
     */
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_online);
        // Must come before setupToolbar and every view access, because the @BindView fields stay
        // null until this call.
        ButterKnife.bind(this);
        setupToolbar();

        // Loads the resume for the current user ID; every section render hangs off this single
        // response.
        ResumeDetailApi.get(context, UserSession.getUserId(context), new ResponseCallback<BaseResponse<ResumeDetail>>(context, true) {
            @Override
            public void onResult(BaseResponse<ResumeDetail> response) {
                super.onResult(response);
                // Only state 0 is handled here; any other state falls through with only the work
                // done by super.onResult.
                switch (response.getStates()) {
                    case 0:
                        // A success with null data leaves resumeDetail null and the detail layout
                        // untouched, so the list-editor buttons keep doing nothing.
                        if (response.getData() != null) {
                            // Must be assigned before the show calls below, because showProjects,
                            // showEducation and the others write an empty list back into
                            // resumeDetail when the server sent null.
                            resumeDetail = response.getData();
                            // 基本信息(头像/姓名/性别/年龄/现居住地/籍贯/学历/专业/联系方式/邮箱/婚姻状况)
                            showBasicInfo(response.getData().getBasic_info());
                            // 求职意向(求职类型/工作地区/到岗时间/期望岗位/求职行业/期望薪水)
                            showJobIntention(response.getData().getJobs_intension());
                            // 自我介绍
                            showSelfIntroduce(response.getData().getSelf_introduce());
                            // 项目经历
                            showProjects(response.getData().getProject_experience());
                            // 教育经历
                            showEducation(response.getData().getEducation_experience());
                            // 培训经历
                            showTrains(response.getData().getSkill_train());
                            // 在校职务
                            showSchoolJobs(response.getData().getSchool_jobs());
                            // 语言能力
                            showLanguages(response.getData().getLanguage());
                            // 资格证书
                            showCertificates(response.getData().getCertificate());
                            // 工作展示
                            showWorks(response.getData().getWorks_display());
                            // 在校实践
                            showSchoolPractice(response.getData().getSchool_practice());
                            // Done last so the container appears only once every section has been
                            // filled.
                            lly_resume_detail.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });

        // 监听简历的变更事件
        editResumeObservable = RxBus.getInstance().register("EDIT_RESUME_EVENT");
        // Action1 is used raw here, so call receives Object and casts it; every value on this key
        // is taken to be an EditResumeEvent.
        editResumeObservable.subscribe(new Action1() {
            @Override
            public void call(Object object) {
                handleEvent((EditResumeEvent) object);
            }

            // Applies one edit to resumeDetail and the matching view. It expects the resume to
            // have loaded already, because it reads resumeDetail and the adapters that the load
            // creates. Unknown event types and unknown sub-types fall through and change nothing.
            public void handleEvent(EditResumeEvent editResumeEvent) {
                switch (editResumeEvent.getEvent_type()) {
                    case 1:// 自我介绍
                        // Updates both the model and the view directly instead of calling
                        // showSelfIntroduce, so an empty introduction is written to the view as
                        // well.
                        resumeDetail.setSelf_introduce(editResumeEvent.getBriefContent());
                        self_introduce_tv.setText(resumeDetail.getSelf_introduce());
                        break;
                    case 2:// 项目经历
                        switch (editResumeEvent.getPro_exp_type()) {
                            case 1:// 添加
                                // Adds the new entry to the same list the adapter was built on,
                                // then re-sorts it with ProjectExpComparator so its position
                                // follows the comparator and not insertion order.
                                resumeDetail.getProject_experience().add(editResumeEvent.getProjectExp());
                                Collections.sort(resumeDetail.getProject_experience(), new ProjectExpComparator());
                                projectAdapter.notifyDataSetChanged();
                                // After an add the list has at least one item, so this switches
                                // the section from its empty layout to its info layout.
                                if (resumeDetail.getProject_experience().size() > 0) {
                                    lly_project_empty.setVisibility(View.GONE);
                                    lly_project_info.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 2:// 修改
                                // Finds the entry by ID and copies each field into the existing
                                // object instead of replacing it, so the list keeps the same
                                // element objects. If no ID matches, nothing changes, but the list
                                // is still re-sorted and refreshed.
                                for (ResumeDetail.ProjectExperience projectExp : resumeDetail.getProject_experience()) {
                                    if (projectExp.getId().equals(editResumeEvent.getProjectExp().getId())) {
                                        projectExp.setName(editResumeEvent.getProjectExp().getName());
                                        projectExp.setStart_year(editResumeEvent.getProjectExp().getStart_year());
                                        projectExp.setStart_month(editResumeEvent.getProjectExp().getStart_month());
                                        projectExp.setEnd_year(editResumeEvent.getProjectExp().getEnd_year());
                                        projectExp.setEnd_month(editResumeEvent.getProjectExp().getEnd_month());
                                        projectExp.setDuty(editResumeEvent.getProjectExp().getDuty());
                                        projectExp.setContent(editResumeEvent.getProjectExp().getContent());
                                        break;
                                    }
                                }
                                // The dates may have changed, so the list is sorted again before
                                // the refresh.
                                Collections.sort(resumeDetail.getProject_experience(), new ProjectExpComparator());
                                projectAdapter.notifyDataSetChanged();
                                break;
                            case 3:// 删除
                                // The match is found first and removed after the loop, because
                                // removing from an ArrayList while a for-each loop walks it would
                                // throw ConcurrentModificationException.
                                ResumeDetail.ProjectExperience removedProject = null;
                                for (ResumeDetail.ProjectExperience projectExp : resumeDetail.getProject_experience()) {
                                    if (projectExp.getId().equals(editResumeEvent.getProjectExp().getId())) {
                                        removedProject = projectExp;
                                        break;
                                    }
                                }
                                if (removedProject != null) {
                                    resumeDetail.getProject_experience().remove(removedProject);
                                    projectAdapter.notifyDataSetChanged();
                                    // Deleting the last entry switches the section back to its
                                    // empty layout, which also acts as the button that adds a
                                    // first entry.
                                    if (resumeDetail.getProject_experience().size() == 0) {
                                        lly_project_empty.setVisibility(View.VISIBLE);
                                        lly_project_info.setVisibility(View.GONE);
                                    }
                                }
                                break;
                        }
                        break;
                    case 3:// 教育经历
                        switch (editResumeEvent.getEducation_exp_type()) {
                            case 1:// 添加
                                // Same add pattern as projects: append, sort with
                                // EducationExpComparator, refresh, then show the info layout.
                                resumeDetail.getEducation_experience().add(editResumeEvent.getEducationExp());
                                Collections.sort(resumeDetail.getEducation_experience(), new EducationExpComparator());
                                educationAdapter.notifyDataSetChanged();
                                if (resumeDetail.getEducation_experience().size() > 0) {
                                    lly_education_empty.setVisibility(View.GONE);
                                    lly_education_info.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 2:// 修改
                                // Copies the editable fields, including education_id and
                                // education_name, onto the matching entry by ID; the entry keeps
                                // its own ID.
                                for (ResumeDetail.EducationExperience item : resumeDetail.getEducation_experience()) {
                                    if (item.getId().equals(editResumeEvent.getEducationExp().getId())) {
                                        ResumeDetail.EducationExperience data = editResumeEvent.getEducationExp();
                                        item.setUniversity_name(data.getUniversity_name());
                                        item.setStart_year(data.getStart_year());
                                        item.setStart_month(data.getStart_month());
                                        item.setEnd_year(data.getEnd_year());
                                        item.setEnd_month(data.getEnd_month());
                                        item.setEducation_id(data.getEducation_id());
                                        item.setEducation_name(data.getEducation_name());
                                        item.setProfession_name(data.getProfession_name());
                                        item.setUnified(data.getUnified());
                                        item.setContent(data.getContent());
                                        break;
                                    }
                                }
                                Collections.sort(resumeDetail.getEducation_experience(), new EducationExpComparator());
                                educationAdapter.notifyDataSetChanged();
                                break;
                            case 3:// 删除
                                // Same two-step find-then-remove as projects, so the list is never
                                // changed during the loop.
                                ResumeDetail.EducationExperience removeExp = null;
                                for (ResumeDetail.EducationExperience item : resumeDetail.getEducation_experience()) {
                                    if (item.getId().equals(editResumeEvent.getEducationExp().getId())) {
                                        removeExp = item;
                                        break;
                                    }
                                }
                                if (removeExp != null) {
                                    resumeDetail.getEducation_experience().remove(removeExp);
                                    educationAdapter.notifyDataSetChanged();
                                    if (resumeDetail.getEducation_experience().size() == 0) {
                                        lly_education_empty.setVisibility(View.VISIBLE);
                                        lly_education_info.setVisibility(View.GONE);
                                    }
                                }
                                break;
                        }
                        break;
                    case 4:// 培训经历
                        switch (editResumeEvent.getTrain_exp_type()) {
                            case 1:// 添加
                                // Training entries follow the same add, sort and refresh pattern,
                                // using TrainExpComparator.
                                resumeDetail.getSkill_train().add(editResumeEvent.getTrainExp());
                                Collections.sort(resumeDetail.getSkill_train(), new TrainExpComparator());
                                trainAdapter.notifyDataSetChanged();
                                if (resumeDetail.getSkill_train().size() > 0) {
                                    lly_train_empty.setVisibility(View.GONE);
                                    lly_train_info.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 2:// 修改
                                for (ResumeDetail.SkillTrain item : resumeDetail.getSkill_train()) {
                                    if (item.getId().equals(editResumeEvent.getTrainExp().getId())) {
                                        ResumeDetail.SkillTrain data = editResumeEvent.getTrainExp();
                                        item.setStart_year(data.getStart_year());
                                        item.setStart_month(data.getStart_month());
                                        item.setEnd_year(data.getEnd_year());
                                        item.setEnd_month(data.getEnd_month());
                                        item.setTrain_unit(data.getTrain_unit());
                                        item.setTrain_course(data.getTrain_course());
                                        item.setCertificate(data.getCertificate());
                                        item.setContent(data.getContent());
                                        break;
                                    }
                                }
                                Collections.sort(resumeDetail.getSkill_train(), new TrainExpComparator());
                                trainAdapter.notifyDataSetChanged();
                                break;
                            case 3:// 删除
                                ResumeDetail.SkillTrain removeSkillTrain = null;
                                for (ResumeDetail.SkillTrain item : resumeDetail.getSkill_train()) {
                                    if (item.getId().equals(editResumeEvent.getTrainExp().getId())) {
                                        removeSkillTrain = item;
                                        break;
                                    }
                                }
                                if (removeSkillTrain != null) {
                                    resumeDetail.getSkill_train().remove(removeSkillTrain);
                                    trainAdapter.notifyDataSetChanged();
                                    if (resumeDetail.getSkill_train().size() == 0) {
                                        lly_train_empty.setVisibility(View.VISIBLE);
                                        lly_train_info.setVisibility(View.GONE);
                                    }
                                }
                                break;
                        }
                        break;
                    case 5:// 在校职务
                        switch (editResumeEvent.getSchool_job_type()) {
                            case 1:// 添加
                                resumeDetail.getSchool_jobs().add(editResumeEvent.getSchoolJob());
                                schoolJobAdapter.notifyDataSetChanged();
                                Collections.sort(resumeDetail.getSchool_jobs(), new SchoolJobComparator());
                                if (resumeDetail.getSchool_jobs().size() > 0) {
                                    lly_school_job_empty.setVisibility(View.GONE);
                                    lly_school_job_info.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 2:// 修改
                                // Copies dates, name and content onto the matching school job,
                                // then sorts with SchoolJobComparator so an edited date moves the
                                // entry to its new place.
                                for (ResumeDetail.SchoolJobs item : resumeDetail.getSchool_jobs()) {
                                    if (item.getId().equals(editResumeEvent.getSchoolJob().getId())) {
                                        ResumeDetail.SchoolJobs data = editResumeEvent.getSchoolJob();
                                        item.setStart_year(data.getStart_year());
                                        item.setStart_month(data.getStart_month());
                                        item.setEnd_year(data.getEnd_year());
                                        item.setEnd_month(data.getEnd_month());
                                        item.setName(data.getName());
                                        item.setContent(data.getContent());
                                        break;
                                    }
                                }
                                Collections.sort(resumeDetail.getSchool_jobs(), new SchoolJobComparator());
                                schoolJobAdapter.notifyDataSetChanged();
                                break;
                            case 3:// 删除
                                ResumeDetail.SchoolJobs removeJob = null;
                                for (ResumeDetail.SchoolJobs item : resumeDetail.getSchool_jobs()) {
                                    if (item.getId().equals(editResumeEvent.getSchoolJob().getId())) {
                                        removeJob = item;
                                        break;
                                    }
                                }
                                if (removeJob != null) {
                                    resumeDetail.getSchool_jobs().remove(removeJob);
                                    schoolJobAdapter.notifyDataSetChanged();
                                    if (resumeDetail.getSchool_jobs().size() == 0) {
                                        lly_school_job_empty.setVisibility(View.VISIBLE);
                                        lly_school_job_info.setVisibility(View.GONE);
                                    }
                                }
                                break;
                        }
                        break;
                    case 6:// 语言能力
                        switch (editResumeEvent.getLanguage_type()) {
                            case 1:// 添加
                                // Languages have no comparator, so a new language is simply
                                // appended and the list keeps insertion order.
                                resumeDetail.getLanguage().add(editResumeEvent.getLanguage());
                                languageAdapter.notifyDataSetChanged();
                                if (resumeDetail.getLanguage().size() > 0) {
                                    lly_languages_empty.setVisibility(View.GONE);
                                    lly_languages_info.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 2:// 修改
                                // Copies foreign_id, name, las_type and raw_type onto the matching
                                // language by ID; no re-sort follows because this list is never
                                // sorted.
                                for (ResumeDetail.Language item : resumeDetail.getLanguage()) {
                                    if (item.getId().equals(editResumeEvent.getLanguage().getId())) {
                                        ResumeDetail.Language data = editResumeEvent.getLanguage();
                                        item.setForeign_id(data.getForeign_id());
                                        item.setName(data.getName());
                                        item.setLas_type(data.getLas_type());
                                        item.setRaw_type(data.getRaw_type());
                                        break;
                                    }
                                }
                                languageAdapter.notifyDataSetChanged();
                                break;
                            case 3:// 删除
                                ResumeDetail.Language removeLanguage = null;
                                for (ResumeDetail.Language item : resumeDetail.getLanguage()) {
                                    if (item.getId().equals(editResumeEvent.getLanguage().getId())) {
                                        removeLanguage = item;
                                        break;
                                    }
                                }
                                if (removeLanguage != null) {
                                    resumeDetail.getLanguage().remove(removeLanguage);
                                    languageAdapter.notifyDataSetChanged();
                                    if (resumeDetail.getLanguage().size() == 0) {
                                        lly_languages_empty.setVisibility(View.VISIBLE);
                                        lly_languages_info.setVisibility(View.GONE);
                                    }
                                }
                                break;
                        }
                        break;
                    case 7:// 求职意向
                        // The job intention is one object, not a list, so it is swapped in whole
                        // and re-rendered through showJobIntention.
                        resumeDetail.setJobs_intension(editResumeEvent.getJobIntention());
                        showJobIntention(resumeDetail.getJobs_intension());
                        break;
                    case 8:// 基本信息
                        // Replaces the basic info object and redraws it, which also reloads the
                        // head image from the new photograph value.
                        resumeDetail.setBasic_info(editResumeEvent.getBasic_info());
                        showBasicInfo(resumeDetail.getBasic_info());
                        break;
                    case 9:// 在校实践
                        switch (editResumeEvent.getSchool_practice_type()) {
                            case 1:// 添加
                                // School practice uses the same add, sort and refresh pattern,
                                // with SchoolPracticeComparator.
                                resumeDetail.getSchool_practice().add(editResumeEvent.getSchoolPractice());
                                Collections.sort(resumeDetail.getSchool_practice(), new SchoolPracticeComparator());
                                schoolPracticeAdapter.notifyDataSetChanged();
                                if (resumeDetail.getSchool_practice().size() > 0) {
                                    lly_school_practice_empty.setVisibility(View.GONE);
                                    lly_school_practice_info.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 2:// 修改
                                // Besides dates and names, this copies ent_list by reference from
                                // the event's object onto the existing entry.
                                for (ResumeDetail.SchoolPractice practice : resumeDetail.getSchool_practice()) {
                                    if (practice.getId().equals(editResumeEvent.getSchoolPractice().getId())) {
                                        ResumeDetail.SchoolPractice editPractice = editResumeEvent.getSchoolPractice();
                                        practice.setCurriculum_name(editPractice.getCurriculum_name());
                                        practice.setStart_year(editPractice.getStart_year());
                                        practice.setStart_month(editPractice.getStart_month());
                                        practice.setEnd_year(editPractice.getEnd_year());
                                        practice.setEnd_month(editPractice.getEnd_month());
                                        practice.setPractice_name(editPractice.getPractice_name());
                                        practice.setEnt_list(editPractice.getEnt_list());
                                        practice.setContent(editPractice.getContent());
                                        break;
                                    }
                                }
                                Collections.sort(resumeDetail.getSchool_practice(), new SchoolPracticeComparator());
                                schoolPracticeAdapter.notifyDataSetChanged();
                                break;
                            case 3:// 删除
                                ResumeDetail.SchoolPractice deletePractice = null;
                                for (ResumeDetail.SchoolPractice practice : resumeDetail.getSchool_practice()) {
                                    if (practice.getId().equals(editResumeEvent.getSchoolPractice().getId())) {
                                        deletePractice = practice;
                                        break;
                                    }
                                }
                                if (deletePractice != null) {
                                    resumeDetail.getSchool_practice().remove(deletePractice);
                                    schoolPracticeAdapter.notifyDataSetChanged();
                                    if (resumeDetail.getSchool_practice().size() == 0) {
                                        lly_school_practice_empty.setVisibility(View.VISIBLE);
                                        lly_school_practice_info.setVisibility(View.GONE);
                                    }
                                }
                                break;
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 128 is the request code used by every image picker launch here; cancelled results and
        // other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 128) {
            if (data != null) {
                // The picker returns the chosen file path in the "DATA" extra; a missing intent or
                // an empty path shows the same failure toast.
                String path = data.getStringExtra("DATA");
                if (StringUtils.isNotEmpty(path)) {
                    handlePickedImage(path);
                } else {
                    ToastUtils.show(context, R.string.picture_acquisition_failed);
                }
            } else {
                ToastUtils.show(context, R.string.picture_acquisition_failed);
            }
        }
    }

    /**
     * 处理选择的图片
     *
     * @param path 图片路径
     */
    private void handlePickedImage(String path) {
        // Routes the path to an upload chosen by the pickTarget value set when the picker was
        // opened; any other value does nothing.
        switch (pickTarget) {
            case 1:
                uploadPhoto(path);
                break;
            case 2:
                uploadCertificate(path);
                break;
            case 3:
                uploadWork(path);
                break;
        }
    }

    // 上传资格证书
    private void uploadCertificate(String imgPath) {
        // Uploads a certificate image in two stages: first the file goes to OSS, then the
        // resulting URL is saved on the server, and only a success from the server adds the image
        // to the gallery.
        final File uploadFile = new File(imgPath);
        final String userId = UserSession.getUserId(context);
        // The name is built from the current time in milliseconds; for a time value of 123456 it
        // is "app_123456.png", so two uploads in the same millisecond would get the same name.
        final String fileName = "app_" + System.currentTimeMillis() + ".png";

        // One dialog instance is reused across uploads of every kind.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }
        progressDialog.show();
        // The object key is built from the user ID, "talents", the "certificate" folder and the
        // file name; the same four values must be passed to getUrl below to get this object's URL.
        OssUploader.getInstance().upload(userId, "talents", "certificate",
                fileName, uploadFile, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // 上传成功，保存图片地址至服务器
                        final String imageUrl = OssUploader.getInstance().getUrl(userId, "talents", "certificate", fileName);
                        CertificateApi.add(context, UserSession.getUserId(context), imageUrl, new
                                ResponseCallback<BaseResponse<AddCerData>>(context, false) {
                                    @Override
                                    public void onResult(BaseResponse<AddCerData> response) {
                                        super.onResult(response);
                                        // State 0 means the server stored the certificate; any
                                        // other state only shows a failure toast, and the dialog
                                        // is still dismissed in onFinish.
                                        switch (response.getStates()) {
                                            case 0:
                                                // 显示到画廊中
                                                ResumeDetail info = new ResumeDetail();
                                                ResumeDetail.ImgInfo img = info.new ImgInfo();
                                                img.setId(response.getData().getCertificate_id());
                                                img.setUrl(imageUrl);
                                                // The new image takes the certificate ID returned by
                                                // the server, and the counter is refreshed from the
                                                // adapter's own count.
                                                certificateAdapter.addImage(img);
                                                tv_cer_num.setText(String.valueOf(certificateAdapter.getImageCount()));
                                                // 发送简历评分事件
                                                ResumeScoreMRAEvent msg = new ResumeScoreMRAEvent(1);
                                                msg.setResume_score(response.getData().getResume_score());
                                                RxBus.getInstance().post("RESUME_SCORE_MRA_EVENT", msg);
                                                ResumeScorePFEvent msg1 = new ResumeScorePFEvent(1);
                                                msg1.setResume_score(response.getData().getResume_score());
                                                RxBus.getInstance().post("RESUME_SCORE_PF_EVENT", msg1);

                                                ToastUtils.show(context, "添加成功");
                                                break;
                                            default:
                                                ToastUtils.show(context, "添加失败");
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Runs after onResult in every outcome handled by
                                        // ResponseCallback, so the dialog opened before the upload
                                        // is closed here.
                                        super.onFinish();
                                        progressDialog.dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // An OSS failure never reaches the server API, so the dialog must be
                        // dismissed here as well; no toast is shown for this path.
                        progressDialog.dismiss();
                        if (clientException != null) {
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            // Service errors carry the OSS error code, request ID, host ID and raw
                            // message, and each is logged under its own tag.
                            LogUtils.e("ErrorCode", serviceException.getErrorCode());
                            LogUtils.e("RequestId", serviceException.getRequestId());
                            LogUtils.e("HostId", serviceException.getHostId());
                            LogUtils.e("RawMessage", serviceException.getRawMessage());
                        }
                    }
                });
    }

    // 上传工作展示图片
    private void uploadWork(String imgPath) {
        // Same two-stage flow as uploadCertificate, but the file goes to the "workshow" folder, is
        // saved through WorkDisplayApi and ends up in the works grid.
        final File uploadFile = new File(imgPath);
        final String userId = UserSession.getUserId(context);
        final String fileName = "app_" + System.currentTimeMillis() + ".png";

        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }
        progressDialog.show();
        OssUploader.getInstance().upload(userId, "talents", "workshow",
                fileName, uploadFile, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // 上传成功，保存图片地址至服务器
                        final String imageUrl = OssUploader.getInstance().getUrl(userId, "talents", "workshow", fileName);
                        WorkDisplayApi.add(context, UserSession.getUserId(context), imageUrl, new ResponseCallback<BaseResponse<AddWorkData>>(context, false) {
                            @Override
                            public void onResult(BaseResponse<AddWorkData> response) {
                                super.onResult(response);
                                switch (response.getStates()) {
                                    case 0:
                                        // 显示到列表中
                                        ResumeDetail info = new ResumeDetail();
                                        ResumeDetail.ImgInfo img = info.new ImgInfo();
                                        // Works are keyed by the work_display_id the server
                                        // returns, not by the certificate ID used in the gallery.
                                        img.setId(response.getData().getWork_display_id());
                                        img.setUrl(imageUrl);
                                        workAdapter.addImage(img);
                                        tv_work_num.setText(String.valueOf(workAdapter.getImageCount()));
                                        // 发送简历评分事件
                                        ResumeScoreMRAEvent msg = new ResumeScoreMRAEvent(1);
                                        msg.setResume_score(response.getData().getResume_score());
                                        RxBus.getInstance().post("RESUME_SCORE_MRA_EVENT", msg);
                                        ResumeScorePFEvent msg1 = new ResumeScorePFEvent(1);
                                        msg1.setResume_score(response.getData().getResume_score());
                                        RxBus.getInstance().post("RESUME_SCORE_PF_EVENT", msg1);

                                        ToastUtils.show(context, "添加成功");
                                        break;
                                    default:
                                        ToastUtils.show(context, "添加失败");
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                progressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        progressDialog.dismiss();
                        if (clientException != null) {
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            LogUtils.e("ErrorCode", serviceException.getErrorCode());
                            LogUtils.e("RequestId", serviceException.getRequestId());
                            LogUtils.e("HostId", serviceException.getHostId());
                            LogUtils.e("RawMessage", serviceException.getRawMessage());
                        }
                    }
                });
    }

    // 上传头像
    private void uploadPhoto(String imgPath) {
        // Same two-stage flow for the head photo, stored under "photograph" and saved with
        // ResumeHeadApi.update; success redraws the head image instead of adding to a list.
        final File uploadFile = new File(imgPath);
        final String userId = UserSession.getUserId(context);
        final String fileName = "app_" + System.currentTimeMillis() + ".png";

        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }
        progressDialog.show();
        OssUploader.getInstance().upload(userId, "talents", "photograph",
                fileName, uploadFile, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // 上传成功，保存头像地址至服务器
                        final String imageUrl = OssUploader.getInstance().getUrl(userId, "talents", "photograph", fileName);
                        ResumeHeadApi.update(context, UserSession.getUserId(context), imageUrl, new
                                ResponseCallback<BaseResponse<AddHeadData>>(context, false) {
                                    @Override
                                    public void onResult(BaseResponse<AddHeadData> response) {
                                        super.onResult(response);
                                        switch (response.getStates()) {
                                            case 0:
                                                // Unlike showBasicInfo, this always uses the boy
                                                // drawable as placeholder and error image, whatever
                                                // the stored sex.
                                                int defHead = R.drawable.info_resume_head_boy;

                                                // Loads the just-uploaded URL into the head view
                                                // with a circular crop, so the new photo shows
                                                // without re-fetching the resume.
                                                Glide.with(context).load(imageUrl)
                                                        .placeholder(defHead)
                                                        .error(defHead)
                                                        .bitmapTransform(new Transformation[]{new CropCircleTransformation(context)})
                                                        .into(iv_head);
                                                // 发送简历评分事件
                                                ResumeScoreMRAEvent msg = new ResumeScoreMRAEvent(1);
                                                msg.setResume_score(response.getData().getResume_score());
                                                RxBus.getInstance().post("RESUME_SCORE_MRA_EVENT", msg);
                                                ResumeScorePFEvent msg1 = new ResumeScorePFEvent(1);
                                                msg1.setResume_score(response.getData().getResume_score());
                                                RxBus.getInstance().post("RESUME_SCORE_PF_EVENT", msg1);

                                                ToastUtils.show(context, "更新成功");
                                                break;
                                            default:
                                                ToastUtils.show(context, "更新失败");
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        progressDialog.dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        progressDialog.dismiss();
                        if (clientException != null) {
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            LogUtils.e("ErrorCode", serviceException.getErrorCode());
                            LogUtils.e("RequestId", serviceException.getRequestId());
                            LogUtils.e("HostId", serviceException.getHostId());
                            LogUtils.e("RawMessage", serviceException.getRawMessage());
                        }
                    }
                });
    }

    // 显示在校实践
    private void showSchoolPractice(ArrayList<ResumeDetail.SchoolPractice> schoolPractice) {
        // Shows the info layout only for a non-null, non-empty list; null and empty both show the
        // empty layout.
        if (schoolPractice != null && schoolPractice.size() > 0) {
            lly_school_practice_empty.setVisibility(View.GONE);
            lly_school_practice_info.setVisibility(View.VISIBLE);
        } else {
            lly_school_practice_empty.setVisibility(View.VISIBLE);
            lly_school_practice_info.setVisibility(View.GONE);
        }
        // A null list is replaced by an empty one and stored back in resumeDetail, so later add
        // events have a list to append to and the adapter is built on that same object.
        if (schoolPractice == null) {
            schoolPractice = new ArrayList<>();
            resumeDetail.setSchool_practice(schoolPractice);
        }
        // The adapter gets the same list object that resumeDetail holds, which the event handler
        // later changes before calling notifyDataSetChanged.
        schoolPracticeAdapter = new SchoolPracticeAdapter(context, schoolPractice);
        school_practice_lvis.setAdapter(schoolPracticeAdapter);
    }

    // 显示工作展示
    private void showWorks(final ArrayList<ResumeDetail.ImgInfo> works) {
        // A null works list skips the whole setup, so workAdapter stays null and the grid has no
        // add button.
        if (works != null) {
            // Three columns in vertical orientation; 1 is StaggeredGridLayoutManager.VERTICAL.
            rv_works.setLayoutManager(new StaggeredGridLayoutManager(3, 1));

            // The adapter gets the works list and the number 6; the Activity instance is passed
            // here, not context.
            workAdapter = new ResumeWork8AdAdapter(activity, works, 6);
            rv_works.setAdapter(workAdapter);
            tv_work_num.setText(String.valueOf(workAdapter.getImageCount()));

            // Tapping an image opens PhotoViewActivity with a PhotoList holding just that one
            // photo, not the whole set.
            workAdapter.setOnImageClickListener(new OnItemClickListener<ResumeDetail.ImgInfo>() {
                @Override
                public void onItemClick(int position, ResumeDetail.ImgInfo item) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    PhotoList data = new PhotoList();
                    ArrayList<PhotoInfo> photoInfos = new ArrayList<>();
                    PhotoInfo photoInfo = new PhotoInfo();
                    // Reads the URL from the works list at the tapped position rather than from
                    // the item argument.
                    photoInfo.setUrl(works.get(position).getUrl());
                    photoInfos.add(photoInfo);
                    data.setPhotoInfos(photoInfos);
                    intent.putExtra("DATA", data);
                    context.startActivity(intent);
                }
            });
            // The add tile opens the picker with TYPE 1 and marks the next picked image as a work
            // upload.
            workAdapter.setOnAddClickListener(new ResumeWork8AdAdapter.OnAddClickListener() {

                @Override
                public void onAddClick() {
                    Intent intent = new Intent(context, SelectImgActivity.class);
                    intent.putExtra("TYPE", 1);
                    startActivityForResult(intent, 128);
                    // Setting this after startActivityForResult still works, because the result
                    // only arrives later in onActivityResult.
                    pickTarget = 3;
                }
            });
        }
    }

    // 显示资格证书
    private void showCertificates(final ArrayList<ResumeDetail.ImgInfo> certificates) {
        // A null list skips setup, leaving certificateAdapter null and the count text unchanged.
        if (certificates != null) {
            LinearLayoutManager layoutMa2nager = new LinearLayoutManager(context);
            // 0 is LinearLayoutManager.HORIZONTAL, so certificates scroll sideways in a single
            // row.
            layoutMa2nager.setOrientation(0);
            rv_ceri_gallery.setLayoutManager(layoutMa2nager);

            certificateAdapter = new ResumeCer8AdAdapter(activity, certificates);
            rv_ceri_gallery.setAdapter(certificateAdapter);
            tv_cer_num.setText(String.valueOf(certificateAdapter.getImageCount()));

            certificateAdapter.setOnImageClickListener(new OnItemClickListener<ResumeDetail.ImgInfo>() {
                @Override
                public void onItemClick(int position, ResumeDetail.ImgInfo item) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    PhotoList data = new PhotoList();
                    ArrayList<PhotoInfo> photoInfos = new ArrayList<>();
                    PhotoInfo photoInfo = new PhotoInfo();
                    // Unlike the works listener, this takes the URL from the item argument.
                    photoInfo.setUrl(item.getUrl());
                    photoInfos.add(photoInfo);
                    data.setPhotoInfos(photoInfos);
                    intent.putExtra("DATA", data);
                    context.startActivity(intent);
                }
            });
            certificateAdapter.setOnAddClickListener(new ResumeCer8AdAdapter.OnAddClickListener() {
                @Override
                public void onAddClick() {
                    Intent intent = new Intent(context, SelectImgActivity.class);
                    intent.putExtra("TYPE", 1);
                    startActivityForResult(intent, 128);
                    // Marks the coming picker result as a certificate upload.
                    pickTarget = 2;
                }
            });
        }
    }

    // 显示语言能力
    private void showLanguages(ArrayList<ResumeDetail.Language> language) {
        // Same empty/info switch and null replacement as the other list sections; the language
        // list is shown in stored order.
        if (language != null && language.size() > 0) {
            lly_languages_empty.setVisibility(View.GONE);
            lly_languages_info.setVisibility(View.VISIBLE);
        } else {
            lly_languages_empty.setVisibility(View.VISIBLE);
            lly_languages_info.setVisibility(View.GONE);
        }
        if (language == null) {
            language = new ArrayList<>();
            resumeDetail.setLanguage(language);
        }
        languageAdapter = new LanguageAdapter(context, language);
        languages_lvis.setAdapter(languageAdapter);
    }

    // 显示在校职务
    private void showSchoolJobs(ArrayList<ResumeDetail.SchoolJobs> schoolJobs) {
        // Shows school jobs with the same visibility rule and writes an empty list back when the
        // server sent null.
        if (schoolJobs != null && schoolJobs.size() > 0) {
            lly_school_job_empty.setVisibility(View.GONE);
            lly_school_job_info.setVisibility(View.VISIBLE);
        } else {
            lly_school_job_empty.setVisibility(View.VISIBLE);
            lly_school_job_info.setVisibility(View.GONE);
        }
        if (schoolJobs == null) {
            schoolJobs = new ArrayList<>();
            resumeDetail.setSchool_jobs(schoolJobs);
        }
        schoolJobAdapter = new SchoolJobAdapter(context, schoolJobs);
        school_job_lvis.setAdapter(schoolJobAdapter);
    }

    // 显示培训经历
    private void showTrains(ArrayList<ResumeDetail.SkillTrain> trains) {
        // Training list rendering; a null list becomes an empty list stored in resumeDetail before
        // the adapter is built.
        if (trains != null && trains.size() > 0) {
            lly_train_empty.setVisibility(View.GONE);
            lly_train_info.setVisibility(View.VISIBLE);
        } else {
            lly_train_empty.setVisibility(View.VISIBLE);
            lly_train_info.setVisibility(View.GONE);
        }
        if (trains == null) {
            trains = new ArrayList<>();
            resumeDetail.setSkill_train(trains);
        }
        trainAdapter = new TrainExpAdapter(context, trains);
        train_exp_lvis.setAdapter(trainAdapter);
    }

    // 显示教育经历
    private void showEducation(ArrayList<ResumeDetail.EducationExperience> education) {
        // Education list rendering, following the same rules as the other list sections.
        if (education != null && education.size() > 0) {
            lly_education_empty.setVisibility(View.GONE);
            lly_education_info.setVisibility(View.VISIBLE);
        } else {
            lly_education_empty.setVisibility(View.VISIBLE);
            lly_education_info.setVisibility(View.GONE);
        }
        if (education == null) {
            education = new ArrayList<>();
            resumeDetail.setEducation_experience(education);
        }
        educationAdapter = new EducationExpAdapter(context, education);
        education_exp_lvis.setAdapter(educationAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, using the same key and observable.
        RxBus.getInstance().unregister("EDIT_RESUME_EVENT", editResumeObservable);
    }

    // 显示项目经历
    private void showProjects(ArrayList<ResumeDetail.ProjectExperience> projects) {
        // Projects use the same pattern: choose the visible layout, replace a null list with a
        // stored empty one, then build a fresh adapter on that list.
        if (projects != null && projects.size() > 0) {
            lly_project_empty.setVisibility(View.GONE);
            lly_project_info.setVisibility(View.VISIBLE);
        } else {
            lly_project_empty.setVisibility(View.VISIBLE);
            lly_project_info.setVisibility(View.GONE);
        }
        if (projects == null) {
            projects = new ArrayList<>();
            resumeDetail.setProject_experience(projects);
        }
        projectAdapter = new ProjectExpAdapter(context, projects);
        project_exp_lvis.setAdapter(projectAdapter);
    }

    // 显示自我介绍
    private void showSelfIntroduce(String text) {
        // A null or empty introduction leaves whatever text the view already has.
        if (StringUtils.isNotEmpty(text)) {
            self_introduce_tv.setText(text);
        }
    }

    // 显示求职意向
    private void showJobIntention(ResumeDetail.JobsIntension intension) {
        // Each single-choice field shows its name after a fixed label, or only the label when the
        // field is null.
        job_intention_tv_type.setText("求职类型：" + (intension.getPosition_type() != null ? intension.getPosition_type().getName() : ""));

        // Builds "label: name,name" from the list; for names A and B the builder holds "目标地点：A,B,"
        // before the trailing comma is removed.
        StringBuilder workPlace = new StringBuilder("目标地点：");
        if (intension.getExpected_work_place() != null && intension.getExpected_work_place().size() > 0) {
            for (Id8Name item : intension.getExpected_work_place()) {
                workPlace.append(item.getName() + ",");
            }
            // Runs only when at least one name was appended, so the last character is always a
            // comma and never part of the label.
            workPlace.deleteCharAt(workPlace.length() - 1);
        }
        job_intention_tv_work_place.setText(workPlace.toString());
        job_intention_tv_join_time.setText("到岗日期：" + (intension.getJoin_time() != null ? intension.getJoin_time().getName() : ""));

        // Industries are joined with the same append-then-trim pattern as the work places.
        StringBuilder jobs = new StringBuilder("期望行业：");
        if (intension.getJobs_expectancy() != null && intension.getJobs_expectancy().size() > 0) {
            for (Id8Name item : intension.getJobs_expectancy()) {
                jobs.append(item.getName() + ",");
            }
            jobs.deleteCharAt(jobs.length() - 1);
        }
        job_intention_tv_jobs.setText(jobs.toString());

        // Positions are joined the same way; an empty or null list leaves just the label.
        StringBuilder position = new StringBuilder("期望岗位：");
        if (intension.getPosition_applied() != null && intension.getPosition_applied().size() > 0) {
            for (Id8Name item : intension.getPosition_applied()) {
                position.append(item.getName() + ",");
            }
            position.deleteCharAt(position.length() - 1);
        }
        job_intention_tv_position.setText(position.toString());

        // Salary is used as it is, with an empty string when it is null.
        job_intention_tv_salary.setText("期望薪水：" + (intension.getSalary() != null ? intension.getSalary() : ""));

    }

    // 显示基本信息
    private void showBasicInfo(ResumeDetail.BasicInfo info) {
        // Null basic info leaves the head image and every basic field as they were.
        if (info == null) {
            return;
        }
        // The girl drawable is chosen only when the sex id is exactly "0". Any other id, or a
        // missing sex, uses the boy drawable.
        int defHead = R.drawable.info_resume_head_boy;
        if (info.getSex_type() != null) {
            if ("0".equals(info.getSex_type().getId())) {
                defHead = R.drawable.info_resume_head_girl;
            }
        }
        // The default drawable doubles as placeholder and error image, so a missing photograph
        // shows the default head, cropped to a circle like the real photo.
        Glide.with(context).load(info.getPhotograph())
                .placeholder(defHead)
                .error(defHead)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(context)})
                .into(iv_head);

        // Name and age are appended without a null check, unlike the fields below, which fall back
        // to an empty string.
        base_info_tv_name.setText("姓名：" + info.getName());
        base_info_tv_sex.setText("性别：" + (info.getSex_type() != null ? info.getSex_type().getName() : ""));
        base_info_tv_age.setText("年龄：" + info.getAge());
        base_info_tv_residence.setText("现居住地：" + (info.getResidence() != null ? info.getResidence().getName() : ""));
        base_info_tv_birthplace.setText("籍贯：" + (info.getBirthplace() != null ? info.getBirthplace().getName() : ""));
        base_info_tv_education.setText("学历：" + (info.getTop_education() != null ? info.getTop_education().getName() : ""));
        base_info_tv_profession.setText("专业：" + (info.getProfession() != null ? info.getProfession().getName() : ""));
        base_info_tv_phone.setText("联系号码：" + (info.getMobile() != null ? info.getMobile() : ""));
        base_info_tv_email.setText("联系邮箱：" + (info.getEmail() != null ? info.getEmail() : ""));
        base_info_tv_marry_status.setText("婚姻：" + (info.getMarry_status() != null ? info.getMarry_status().getName() : ""));

    }

    private void setupToolbar() {
        // The toolbar's own title is cleared before it becomes the action bar, so the visible
        // title comes only from tv_title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("在线简历");
        tv_right.setText("预览");
        tv_right.setVisibility(View.VISIBLE);
    }

    /**
     * One handler is bound to every clickable view listed in the annotation; a view must be in
     * both this list and the switch to act.
     */
    @OnClick({R.id.tv_right, R.id.lly_back, R.id.iv_edit_head, R.id.tv_edit_head, R.id.iv_edit_base_info,
            R.id.iv_edit_brief, R.id.iv_edit_job_intention, R.id.lly_project_empty, R.id.iv_edit_project,
            R.id.lly_education_empty, R.id.iv_edit_education, R.id.lly_train_empty, R.id.iv_edit_train,
            R.id.lly_school_job_empty, R.id.iv_edit_school_job, R.id.lly_languages_empty, R.id.iv_edit_languages,
            R.id.lly_school_practice_empty, R.id.iv_edit_school_practice
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                openResumePreview();
                break;
            case R.id.lly_back:
                finish();
                break;
            // The head icon and the head text both open the same photo picker.
            case R.id.iv_edit_head:
                selectHeadPhoto();
                break;
            case R.id.tv_edit_head:
                selectHeadPhoto();
                break;
            case R.id.iv_edit_base_info:
                editBaseInfo();
                break;
            case R.id.iv_edit_brief:
                editBrief();
                break;
            case R.id.iv_edit_job_intention:
                editJobIntention();
                break;
            // The empty layout of each list section starts a single-entry editor, while the edit
            // icon opens the list editor for that section.
            case R.id.lly_project_empty:
                editProject();
                break;
            case R.id.iv_edit_project:
                editProjectList();
                break;
            case R.id.lly_education_empty:
                editEducation();
                break;
            case R.id.iv_edit_education:
                editEducationList();
                break;
            case R.id.lly_train_empty:
                editTrainExp();
                break;
            case R.id.iv_edit_train:
                editTrainExpList();
                break;
            case R.id.lly_school_job_empty:
                editSchoolJob();
                break;
            case R.id.iv_edit_school_job:
                editSchoolJobList();
                break;
            case R.id.lly_languages_empty:
                editLanguage();
                break;
            case R.id.iv_edit_languages:
                editLanguageList();
                break;
            case R.id.lly_school_practice_empty:
                editSchoolPractice();
                break;
            case R.id.iv_edit_school_practice:
                editSchoolPracticeList();
                break;
            default:
                break;
        }
    }

    /**
     * Starts the single-entry editor with no extras; the result comes back as an EditResumeEvent
     * on the bus, not as an activity result.
     */
    private void editSchoolPractice() {
        Intent intent = new Intent(context, EditSchoolPracticeActivity.class);
        context.startActivity(intent);
    }

    /**
     * List editors get the whole resumeDetail under "DATA" and do nothing until the resume has
     * loaded.
     */
    private void editSchoolPracticeList() {
        if (resumeDetail != null) {
            Intent intent = new Intent(context, EditSchoolPracticeListActivity.class);
            intent.putExtra("DATA", resumeDetail);
            startActivity(intent);
        }
    }

    /**
     * The basic-info editor also receives the whole resume, not just its basic info part.
     */
    private void editBaseInfo() {
        if (resumeDetail != null) {
            Intent intent = new Intent(context, EditBaseInfoActivity.class);
            intent.putExtra("DATA", resumeDetail);
            startActivity(intent);
        }
    }

    /**
     * Uses TYPE 2, where certificates and works use 1, and marks the next picked image as a head
     * photo.
     */
    private void selectHeadPhoto() {
        Intent intent = new Intent(context, SelectImgActivity.class);
        intent.putExtra("TYPE", 2);
        startActivityForResult(intent, 128);
        pickTarget = 1;
    }

    /**
     * Single language editor, started with no extras.
     */
    private void editLanguage() {
        Intent intent = new Intent(context, EditLanguageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the full resume to the language list editor once it has loaded.
     */
    private void editLanguageList() {
        if (resumeDetail != null) {
            Intent intent = new Intent(context, EditLanguageListActivity.class);
            intent.putExtra("DATA", resumeDetail);
            startActivity(intent);
        }
    }

    /**
     * Single school-job editor, started with no extras.
     */
    private void editSchoolJob() {
        Intent intent = new Intent(context, EditSchoolJobActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the school-job list editor with the full resume.
     */
    private void editSchoolJobList() {
        if (resumeDetail != null) {
            Intent intent = new Intent(context, EditSchoolJobListActivity.class);
            intent.putExtra("DATA", resumeDetail);
            startActivity(intent);
        }
    }

    /**
     * Single training editor, started with no extras.
     */
    private void editTrainExp() {
        Intent intent = new Intent(context, EditTrainExpActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the training list editor with the full resume once it has loaded.
     */
    private void editTrainExpList() {
        if (resumeDetail != null) {
            Intent intent = new Intent(context, EditTrainExpListActivity.class);
            intent.putExtra("DATA", resumeDetail);
            startActivity(intent);
        }
    }

    /**
     * Single education editor, started with no extras.
     */
    private void editEducation() {
        Intent intent = new Intent(context, EditEducationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the education list editor with the full resume.
     */
    private void editEducationList() {
        if (resumeDetail != null) {
            Intent intent = new Intent(context, EditEducationListActivity.class);
            intent.putExtra("DATA", resumeDetail);
            startActivity(intent);
        }
    }

    /**
     * Single project editor; it is started on this activity directly rather than through context.
     */
    private void editProject() {
        Intent intent = new Intent(context, EditProjectActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the project list editor with the full resume once it has loaded.
     */
    private void editProjectList() {
        if (resumeDetail != null) {
            Intent intent = new Intent(context, EditProjectListActivity.class);
            intent.putExtra("DATA", resumeDetail);
            startActivity(intent);
        }
    }

    /**
     * Only the introduction string is passed, which may be null if the server sent none.
     */
    private void editBrief() {
        if (resumeDetail != null) {
            Intent intent = new Intent(context, EditBriefActivity.class);
            intent.putExtra("DATA", resumeDetail.getSelf_introduce());
            startActivity(intent);
        }
    }

    /**
     * Passes only the job intention object; the edited result returns as an event of type 7.
     */
    private void editJobIntention() {
        if (resumeDetail != null) {
            Intent intent = new Intent(context, EditJobIntentionActivity.class);
            intent.putExtra("DATA", resumeDetail.getJobs_intension());
            startActivity(intent);
        }
    }

    /**
     * The preview screen gets no extras, so it has to obtain the resume data for itself.
     */
    private void openResumePreview() {
        Intent intent = new Intent(context, ResumePreviewActivity.class);
        startActivity(intent);
    }
}
