/*
 * Shows the signed-in user's online resume and keeps it current while the screen is open. onCreate
 * requests the resume detail once, keeps it in resumeDetail and fills every section from it: basic
 * info with the head image, job intention, self introduction, six list sections backed by
 * adapters, and two image galleries for certificates and works. Edits made on other screens come
 * back as RxResume events on the "RESUME_EVENT" bus topic, and the subscriber patches resumeDetail
 * in place and refreshes the matching views. Picked images go through onActivityResult and the
 * selectType field, are uploaded with the Alibaba OSS SDK through OssUploader, and are then
 * registered with the server.
 */
package com.velrania.user.module.resume.ui;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.select_img.ui.SelectImgActivity;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.LoadingDialog;
import com.dorvabex.weight.ListViewInScroll;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.velrania.user.R;
import com.velrania.user.oss.OssUploader;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.db.accessor.UserSession;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.resume.request.ResumeCertificateRequest;
import com.velrania.user.auth.api.ResumeDetailApi;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.module.resume.request.ResumeImgDeleteRequest;
import com.velrania.user.module.resume.request.ResumePhotoRequest;
import com.velrania.user.module.resume.request.ResumeWorkRequest;
import com.velrania.user.module.resume.adapter.ResumeCer8AdAdapter;
import com.velrania.user.module.resume.adapter.ResumeWork8AdAdapter;
import com.velrania.user.module.resume.adapter.EducationExpAdapter;
import com.velrania.user.module.resume.adapter.LanguageAdapter;
import com.velrania.user.module.resume.adapter.ProjectExpAdapter;
import com.velrania.user.module.resume.adapter.SchoolJobAdapter;
import com.velrania.user.module.resume.adapter.SchoolPracticeAdapter;
import com.velrania.user.module.resume.adapter.TrainExpAdapter;
import com.velrania.user.module.resume.comparator.EducationComparator;
import com.velrania.user.module.resume.comparator.ProjectExpComparator;
import com.velrania.user.module.resume.comparator.SchoolJobComparator;
import com.velrania.user.module.resume.comparator.SchoolPracticeComparator;
import com.velrania.user.module.resume.comparator.SkillTrainComparator;
import com.velrania.user.module.resume.entity.AddCertificateVO;
import com.velrania.user.module.resume.entity.AddWorkVO;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.resume.entity.ResumeScoreVO;
import com.velrania.user.api.RequestCodes;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.functions.Action1;

/**
 * The activity passes itself as the BaseView argument to the detail request, to each upload or
 * delete request helper, and to both image gallery adapters. All resume state lives in
 * resumeDetail, which is set once by the detail response; every later change edits that object in
 * place instead of fetching the resume again.
 */
public class ResumeOnlineActivity  extends BaseActivity  implements BaseView{

    /**
     * The toolbar's own title is blanked in initToolbar; the visible title and the preview action
     * are the tv_title and tv_right views bound next.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    /**
     * Both the head image and the edit text next to it start the same cropped image pick through
     * pickHeadImage.
     */
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_edit_head)
    TextView tv_edit_head;
    @BindView(R.id.iv_edit_head)
    ImageView iv_edit_head;
    /**
     * Basic info labels. renderBasicInfo writes each one as a fixed Chinese label followed by the
     * value.
     */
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
    @BindView(R.id.iv_edit_base_info)
    ImageView iv_edit_base_info;
    /**
     * Job intention labels, all rewritten together by renderJobIntention whenever the intention
     * object changes.
     */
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
    @BindView(R.id.iv_edit_job_intention)
    ImageView iv_edit_job_intention;
    @BindView(R.id.iv_edit_brief)
    ImageView iv_edit_brief;
    @BindView(R.id.self_introduce_tv)
    TextView self_introduce_tv;
    /**
     * Each list section is a ListViewInScroll plus a pair of layouts: the *_empty layout is shown
     * when the list has no items and is clickable to add the first one, and the *_info layout
     * holds the list. Render methods and event handlers switch both layouts of a pair so that
     * exactly one of them is visible.
     */
    @BindView(R.id.project_exp_lvis)
    ListViewInScroll project_exp_lvis;
    @BindView(R.id.iv_edit_project)
    ImageView iv_edit_project;
    @BindView(R.id.lly_project_info)
    LinearLayout lly_project_info;
    @BindView(R.id.lly_project_empty)
    LinearLayout lly_project_empty;
    @BindView(R.id.lly_education_empty)
    LinearLayout lly_education_empty;
    @BindView(R.id.lly_education_info)
    LinearLayout lly_education_info;
    @BindView(R.id.education_exp_lvis)
    ListViewInScroll education_exp_lvis;
    @BindView(R.id.iv_edit_education)
    ImageView iv_edit_education;
    @BindView(R.id.lly_train_empty)
    LinearLayout lly_train_empty;
    @BindView(R.id.lly_train_info)
    LinearLayout lly_train_info;
    @BindView(R.id.train_exp_lvis)
    ListViewInScroll train_exp_lvis;
    @BindView(R.id.iv_edit_train)
    ImageView iv_edit_train;
    @BindView(R.id.lly_school_job_empty)
    LinearLayout lly_school_job_empty;
    @BindView(R.id.lly_school_job_info)
    LinearLayout lly_school_job_info;
    @BindView(R.id.school_job_lvis)
    ListViewInScroll school_job_lvis;
    @BindView(R.id.iv_edit_school_job)
    ImageView iv_edit_school_job;
    @BindView(R.id.lly_languages_empty)
    LinearLayout lly_languages_empty;
    @BindView(R.id.lly_languages_info)
    LinearLayout lly_languages_info;
    @BindView(R.id.languages_lvis)
    ListViewInScroll languages_lvis;
    @BindView(R.id.iv_edit_languages)
    ImageView iv_edit_languages;
    /**
     * Certificate gallery laid out horizontally by renderCertificates; tv_cer_num shows
     * certificateAdapter.getImgCount() and is rewritten after each successful upload.
     */
    @BindView(R.id.rv_ceri_gallery)
    RecyclerView rv_ceri_gallery;
    @BindView(R.id.tv_cer_num)
    TextView tv_cer_num;
    /**
     * Works gallery laid out as a three-column grid; tv_work_num shows workAdapter.getImgCount()
     * and is rewritten after each add or delete.
     */
    @BindView(R.id.rv_works)
    RecyclerView rv_works;
    @BindView(R.id.tv_work_num)
    TextView tv_work_num;
    @BindView(R.id.lly_school_practice_empty)
    LinearLayout lly_school_practice_empty;
    @BindView(R.id.lly_school_practice_info)
    LinearLayout lly_school_practice_info;
    @BindView(R.id.school_practice_lvis)
    ListViewInScroll school_practice_lvis;
    @BindView(R.id.iv_edit_school_practice)
    ImageView iv_edit_school_practice;
    /**
     * Wraps all resume sections and becomes visible only after a 200 response with data, so the
     * sections stay hidden when the detail request does not succeed.
     */
    @BindView(R.id.lly_resume_detail)
    LinearLayout lly_resume_detail;

    /**
     * Kept so onDestroy can unregister this same observable instance from the bus.
     */
    private Observable<RxResume> resumeEventObservable;
    /**
     * The list adapters are created by the render methods only after the detail response arrives.
     * The event handler mutates resumeDetail's lists and then calls notifyDataSetChanged on these
     * adapters, so events are expected after the first render has run.
     */
    private EducationExpAdapter educationAdapter;
    private TrainExpAdapter trainAdapter;
    private SchoolJobAdapter schoolJobAdapter;
    private LanguageAdapter languageAdapter;
    private ProjectExpAdapter projectAdapter;
    /**
     * The two gallery adapters are created only when the server's image list for that gallery is
     * non-null; uploads add items to them through addImg.
     */
    private ResumeCer8AdAdapter certificateAdapter;
    private ResumeWork8AdAdapter workAdapter;
    private SchoolPracticeAdapter schoolPracticeAdapter;
    /**
     * Single in-memory copy of the resume. Screen openers pass it, or parts of it, to edit screens
     * as the "DATA" extra, and most of them do nothing while it is still null.
     */
    private ResumeDetailVO resumeDetail;
    /**
     * Created lazily by the first upload and reused by all three upload kinds. Each upload
     * dismisses it either in onFailure of the storage upload or in onFinish of the server call
     * that follows a successful upload.
     */
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_online);
        // Binding must follow setContentView so that the @BindView fields and the @OnClick method
        // find their views in the inflated layout.
        ButterKnife.bind(this);
        initToolbar();
        // 加载简历详情
        ResumeDetailApi.requestResumeDetail(context, this,
                true, UserSession.getUid(context), new HttpCallback<XybJavaResponseBean<ResumeDetailVO>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<ResumeDetailVO> response) {
                        // Only code 200 with a non-null payload renders anything. Any other code
                        // or a null payload leaves resumeDetail null and the detail layout hidden,
                        // and the list and edit openers then ignore clicks.
                        switch (response.getCode()) {
                            case 200:
                                if (response.getData() != null) {
                                    // Assigned before any render call because the list render
                                    // methods write new empty lists back into resumeDetail when a
                                    // section arrives null.
                                    resumeDetail = response.getData();
                                    renderBasicInfo(response.getData().getBasicInfo());
                                    renderJobIntention(response.getData().getJobsIntension());
                                    renderSelfIntroduce(response.getData().getSelfIntroduce());
                                    renderProjects(response.getData().getProjectExperience());
                                    renderEducations(response.getData().getEducationExperience());
                                    renderTrainExps(response.getData().getSkillTrain());
                                    renderSchoolJobs(response.getData().getSchoolJobs());
                                    renderLanguages(response.getData().getLanguage());
                                    renderCertificates(response.getData().getCertificate());
                                    renderWorks(response.getData().getWorksDisplay());
                                    renderSchoolPractices(response.getData().getSchoolPractice());
                                    lly_resume_detail.setVisibility(View.VISIBLE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
        // 简历事件监听
        resumeEventObservable = RxBus.getInstance().toObservable("RESUME_EVENT");
        // Each branch of the handler below dereferences resumeDetail and a section adapter, both
        // of which are set by the detail response, so events are meant to follow a loaded resume.
        resumeEventObservable.subscribe(new Action1<RxResume>() {
            @Override
            public void call(RxResume rx) {
                handleResumeEvent(rx);
            }

            // Dispatches on the numeric event type. Most list sections use three codes: add
            // appends the item, re-sorts where a comparator exists, refreshes and shows the list;
            // save copies fields into the item with the same id, re-sorts and refreshes; delete
            // removes the item with that id, refreshes and shows the placeholder when the list
            // becomes empty. Type 24, posted by this class after uploads and deletes, and any
            // other unlisted code fall to default and are ignored here.
            public void handleResumeEvent(RxResume rxResume) {
                switch (rxResume.getEventType()) {
                    case 26:// 保存求职意向
                        // The whole job intention object is replaced, then all six labels are
                        // rebuilt from it, so no stale value survives from the old object.
                        resumeDetail.setJobsIntension(rxResume.getJobIntention());
                        // 重新设置界面
                        renderJobIntention(resumeDetail.getJobsIntension());
                        break;
                    case 27:// 保存基本信息
                        resumeDetail.setBasicInfo(rxResume.getBasic_info());
                        // 重新设置界面
                        renderBasicInfo(resumeDetail.getBasicInfo());
                        break;
                    case 25:// 保存个人简介
                        // The text is written straight to the view, so an empty string clears it
                        // here, unlike renderSelfIntroduce, which leaves the view alone for empty
                        // text.
                        resumeDetail.setSelfIntroduce(rxResume.getBriefContent());
                        self_introduce_tv.setText(resumeDetail.getSelfIntroduce());
                        break;
                    case 12:// 添加项目经验
                        // The new item is appended and then the whole list is re-sorted with
                        // ProjectExpComparator, so its final position follows the comparator
                        // rather than insertion order.
                        resumeDetail.getProjectExperience().add(rxResume.getProjectExp());
                        // 排序
                        Collections.sort(resumeDetail.getProjectExperience(), new ProjectExpComparator());
                        projectAdapter.notifyDataSetChanged();
                        // After an add this check always passes; it matters for the first item,
                        // when the section switches from the empty placeholder to the list.
                        if(resumeDetail.getProjectExperience().size()>0){
                            lly_project_empty.setVisibility(View.GONE);
                            lly_project_info.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 11:// 保存项目经验
                        // Matches by id with equals called on the stored item's id, so list items
                        // need non-null ids. Only the first match is updated before the loop
                        // stops; if no id matches, nothing is copied but the list is still
                        // re-sorted and refreshed.
                        for (ResumeDetailVO.ProjectExperience projectExp : resumeDetail.getProjectExperience()) {
                            if (projectExp.getId().equals(rxResume.getProjectExp().getId())) {
                                projectExp.setName(rxResume.getProjectExp().getName());
                                projectExp.setStartYear(rxResume.getProjectExp().getStartYear());
                                projectExp.setStartMonth(rxResume.getProjectExp().getStartMonth());
                                projectExp.setEndYear(rxResume.getProjectExp().getEndYear());
                                projectExp.setEndMonth(rxResume.getProjectExp().getEndMonth());
                                projectExp.setDuty(rxResume.getProjectExp().getDuty());
                                projectExp.setContent(rxResume.getProjectExp().getContent());
                                break;
                            }
                        }
                        // 排序
                        Collections.sort(resumeDetail.getProjectExperience(), new ProjectExpComparator());
                        projectAdapter.notifyDataSetChanged();
                        break;
                    case 13:// 删除项目经验
                        // Each delete branch declares its own distinctly named variable because
                        // all cases of a switch share one block scope. The item is located first
                        // and removed after the loop, so the list is never changed while the
                        // for-each iterator is walking it.
                        ResumeDetailVO.ProjectExperience delProjectExp = null;
                        for (ResumeDetailVO.ProjectExperience projectExp : resumeDetail.getProjectExperience()) {
                            if (projectExp.getId().equals(rxResume.getProjectExp().getId())) {
                                delProjectExp = projectExp;
                                break;
                            }
                        }
                        // An id that matches nothing removes no item and leaves both the adapter
                        // and the placeholder untouched.
                        if (delProjectExp != null) {
                            resumeDetail.getProjectExperience().remove(delProjectExp);
                            projectAdapter.notifyDataSetChanged();
                            if (resumeDetail.getProjectExperience().size() == 0) {
                                lly_project_empty.setVisibility(View.VISIBLE);
                                lly_project_info.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 3:// 添加教育经历
                        // Education entries follow the same add pattern, ordered by
                        // EducationComparator after each append.
                        resumeDetail.getEducationExperience().add(rxResume.getEducationExperience());
                        // 排序
                        Collections.sort(resumeDetail.getEducationExperience(), new EducationComparator());
                        educationAdapter.notifyDataSetChanged();
                        if(resumeDetail.getEducationExperience().size()>0){
                            lly_education_empty.setVisibility(View.GONE);
                            lly_education_info.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:// 保存教育经历
                        // Fields are copied onto the existing object rather than swapping in the
                        // event's object, so the instance the adapter already renders stays in the
                        // list with updated values.
                        for (ResumeDetailVO.EducationExperience education : resumeDetail.getEducationExperience()) {
                            if (education.getId().equals(rxResume.getEducationExperience().getId())) {
                                education.setUniversityName(rxResume.getEducationExperience().getUniversityName());
                                education.setStartYear(rxResume.getEducationExperience().getStartYear());
                                education.setStartMonth(rxResume.getEducationExperience().getStartMonth());
                                education.setEndYear(rxResume.getEducationExperience().getEndYear());
                                education.setEndMonth(rxResume.getEducationExperience().getEndMonth());
                                education.setEducationId(rxResume.getEducationExperience().getEducationId());
                                education.setEducationName(rxResume.getEducationExperience().getEducationName());
                                education.setProfessionName(rxResume.getEducationExperience().getProfessionName());
                                education.setUnified(rxResume.getEducationExperience().getUnified());
                                education.setContent(rxResume.getEducationExperience().getContent());
                                break;
                            }
                        }
                        // 排序
                        Collections.sort(resumeDetail.getEducationExperience(), new EducationComparator());
                        educationAdapter.notifyDataSetChanged();
                        break;
                    case 4:// 删除教育经历
                        ResumeDetailVO.EducationExperience delEducationExp = null;
                        // Delete by id, mirroring the project delete: find first, remove outside
                        // the loop, then show the placeholder if nothing is left.
                        for (ResumeDetailVO.EducationExperience educationExp : resumeDetail.getEducationExperience()) {
                            if (educationExp.getId().equals(rxResume.getEducationExperience().getId())) {
                                delEducationExp = educationExp;
                                break;
                            }
                        }
                        if (delEducationExp != null) {
                            resumeDetail.getEducationExperience().remove(delEducationExp);
                            educationAdapter.notifyDataSetChanged();
                            if (resumeDetail.getEducationExperience().size() == 0) {
                                lly_education_empty.setVisibility(View.VISIBLE);
                                lly_education_info.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 15:// 添加校内职务
                        resumeDetail.getSchoolJobs().add(rxResume.getSchoolJobs());
                        schoolJobAdapter.notifyDataSetChanged();
                        // 排序
                        Collections.sort(resumeDetail.getSchoolJobs(), new SchoolJobComparator());
                        if(resumeDetail.getSchoolJobs().size()>0){
                            lly_school_job_empty.setVisibility(View.GONE);
                            lly_school_job_info.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 14:// 保存校内职务
                        // School job save copies the dates, name and content into the matching
                        // item, then re-sorts with SchoolJobComparator and refreshes.
                        for (ResumeDetailVO.SchoolJobs job : resumeDetail.getSchoolJobs()) {
                            if (job.getId().equals(rxResume.getSchoolJobs().getId())) {
                                job.setStartYear(rxResume.getSchoolJobs().getStartYear());
                                job.setStartMonth(rxResume.getSchoolJobs().getStartMonth());
                                job.setEndYear(rxResume.getSchoolJobs().getEndYear());
                                job.setEndMonth(rxResume.getSchoolJobs().getEndMonth());
                                job.setName(rxResume.getSchoolJobs().getName());
                                job.setContent(rxResume.getSchoolJobs().getContent());
                                break;
                            }
                        }
                        // 排序
                        Collections.sort(resumeDetail.getSchoolJobs(), new SchoolJobComparator());
                        schoolJobAdapter.notifyDataSetChanged();
                        break;
                    case 16:// 删除校内职务
                        ResumeDetailVO.SchoolJobs delSchoolJob = null;
                        // School job delete by id; an empty list afterwards brings back the
                        // clickable placeholder.
                        for (ResumeDetailVO.SchoolJobs job : resumeDetail.getSchoolJobs()) {
                            if (job.getId().equals(rxResume.getSchoolJobs().getId())) {
                                delSchoolJob = job;
                                break;
                            }
                        }
                        if (delSchoolJob != null) {
                            resumeDetail.getSchoolJobs().remove(delSchoolJob);
                            schoolJobAdapter.notifyDataSetChanged();
                            if (resumeDetail.getSchoolJobs().size() == 0) {
                                lly_school_job_empty.setVisibility(View.VISIBLE);
                                lly_school_job_info.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 9:// 添加语言能力
                        // Languages have no comparator, so new entries stay in append order.
                        resumeDetail.getLanguage().add(rxResume.getLanguage());
                        languageAdapter.notifyDataSetChanged();
                        if(resumeDetail.getLanguage().size()>0){
                            lly_languages_empty.setVisibility(View.GONE);
                            lly_languages_info.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 8:// 保存语言能力
                        // Language save copies the foreign id, the name and the two type fields
                        // into the matching item; no re-sort follows because this section is never
                        // sorted.
                        for (ResumeDetailVO.Language language : resumeDetail.getLanguage()) {
                            if (language.getId().equals(rxResume.getLanguage().getId())) {
                                language.setForeign_id(rxResume.getLanguage().getForeign_id());
                                language.setName(rxResume.getLanguage().getName());
                                language.setLasType(rxResume.getLanguage().getLasType());
                                language.setRawType(rxResume.getLanguage().getRawType());
                                break;
                            }
                        }
                        languageAdapter.notifyDataSetChanged();
                        break;
                    case 10:// 删除语言能力
                        ResumeDetailVO.Language delLanguage = null;
                        // Language delete by id, followed by the placeholder switch when the list
                        // becomes empty.
                        for (ResumeDetailVO.Language language : resumeDetail.getLanguage()) {
                            if (language.getId().equals(rxResume.getLanguage().getId())) {
                                delLanguage = language;
                                break;
                            }
                        }
                        if (delLanguage != null) {
                            resumeDetail.getLanguage().remove(delLanguage);
                            languageAdapter.notifyDataSetChanged();
                            if (resumeDetail.getLanguage().size() == 0) {
                                lly_languages_empty.setVisibility(View.VISIBLE);
                                lly_languages_info.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 22:// 添加培训经历
                        // Training entries are appended and then ordered with
                        // SkillTrainComparator.
                        resumeDetail.getSkillTrain().add(rxResume.getTrainExp());
                        // 排序
                        Collections.sort(resumeDetail.getSkillTrain(), new SkillTrainComparator());
                        trainAdapter.notifyDataSetChanged();
                        if(resumeDetail.getSkillTrain().size()>0){
                            lly_train_empty.setVisibility(View.GONE);
                            lly_train_info.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 21:// 保存培训经历
                        // Training save copies dates, unit, course, certificate and content, then
                        // re-sorts because the dates may have moved.
                        for (ResumeDetailVO.SkillTrain trainExp : resumeDetail.getSkillTrain()) {
                            if (trainExp.getId().equals(rxResume.getTrainExp().getId())) {
                                trainExp.setStartYear(rxResume.getTrainExp().getStartYear());
                                trainExp.setStartMonth(rxResume.getTrainExp().getStartMonth());
                                trainExp.setEndYear(rxResume.getTrainExp().getEndYear());
                                trainExp.setEndMonth(rxResume.getTrainExp().getEndMonth());
                                trainExp.setTrainUnit(rxResume.getTrainExp().getTrainUnit());
                                trainExp.setTrainCourse(rxResume.getTrainExp().getTrainCourse());
                                trainExp.setCertificate(rxResume.getTrainExp().getCertificate());
                                trainExp.setContent(rxResume.getTrainExp().getContent());
                                break;
                            }
                        }
                        // 排序
                        Collections.sort(resumeDetail.getSkillTrain(), new SkillTrainComparator());
                        trainAdapter.notifyDataSetChanged();
                        break;
                    case 23:// 删除培训经历
                        ResumeDetailVO.SkillTrain delTrainExp = null;
                        // Training delete by id; the training placeholder returns when the list
                        // empties.
                        for (ResumeDetailVO.SkillTrain train : resumeDetail.getSkillTrain()) {
                            if (train.getId().equals(rxResume.getTrainExp().getId())) {
                                delTrainExp = train;
                                break;
                            }
                        }
                        if (delTrainExp != null) {
                            resumeDetail.getSkillTrain().remove(delTrainExp);
                            trainAdapter.notifyDataSetChanged();
                            if (resumeDetail.getSkillTrain().size() == 0) {
                                lly_train_empty.setVisibility(View.VISIBLE);
                                lly_train_info.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 17:// 保存学校实践活动
                        // School practice save uses code 17 and, beyond the dates and content,
                        // also copies the curriculum name, the practice name and the entity list
                        // into the matching item.
                        for (ResumeDetailVO.SchoolPractice practice : resumeDetail.getSchoolPractice()) {
                            if (practice.getId().equals(rxResume.getSchoolPractice().getId())) {
                                practice.setCurriculum_name(rxResume.getSchoolPractice().getCurriculum_name());
                                practice.setStartYear(rxResume.getSchoolPractice().getStartYear());
                                practice.setStartMonth(rxResume.getSchoolPractice().getStartMonth());
                                practice.setEndYear(rxResume.getSchoolPractice().getEndYear());
                                practice.setEndMonth(rxResume.getSchoolPractice().getEndMonth());
                                practice.setPracticeName(rxResume.getSchoolPractice().getPracticeName());
                                practice.setEntList(rxResume.getSchoolPractice().getEntList());
                                practice.setContent(rxResume.getSchoolPractice().getContent());
                                break;
                            }
                        }
                        // 排序
                        Collections.sort(resumeDetail.getSchoolPractice(), new SchoolPracticeComparator());
                        schoolPracticeAdapter.notifyDataSetChanged();
                        break;
                    case 18:// 添加学校实践活动
                        // School practice add uses code 18 and is ordered with
                        // SchoolPracticeComparator.
                        resumeDetail.getSchoolPractice().add(rxResume.getSchoolPractice());
                        // 排序
                        Collections.sort(resumeDetail.getSchoolPractice(), new SchoolPracticeComparator());
                        schoolPracticeAdapter.notifyDataSetChanged();
                        if(resumeDetail.getSchoolPractice().size()>0){
                            lly_school_practice_empty.setVisibility(View.GONE);
                            lly_school_practice_info.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 19:// 删除学校实践活动
                        // This declaration does not clash with the loop variable of the same name
                        // in the save branch, because that one is scoped to its own for loop.
                        ResumeDetailVO.SchoolPractice practice = null;
                        for (ResumeDetailVO.SchoolPractice p : resumeDetail.getSchoolPractice()) {
                            if (p.getId().equals(rxResume.getSchoolPractice().getId())) {
                                practice = p;
                                break;
                            }
                        }
                        if (practice != null) {
                            resumeDetail.getSchoolPractice().remove(practice);
                            schoolPracticeAdapter.notifyDataSetChanged();
                            if (resumeDetail.getSchoolPractice().size() == 0) {
                                lly_school_practice_empty.setVisibility(View.VISIBLE);
                                lly_school_practice_info.setVisibility(View.GONE);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results for REQUEST_CODE_128 are handled; cancelled picks and other
        // request codes do nothing. All three image pickers share that request code, so the
        // selectType field, not the code, decides which upload runs.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCodes.REQUEST_CODE_128://选择照片
                    if (data != null) {
                        // The picker returns the chosen file path as the "IMG_DATA" string extra;
                        // a missing intent or an empty path shows the acquisition-failed toast and
                        // uploads nothing.
                        String fileUri = data.getStringExtra("IMG_DATA");
                        if (StringUtils.isNotEmpty(fileUri)) {
                            uploadPickedImage(fileUri);
                        } else {
                            ToastUtils.showToast(context,R.string.picture_acquisition_failed);
                        }
                    } else {
                        ToastUtils.showToast(context,R.string.picture_acquisition_failed);
                    }
                    break;
            }
        }
    }

    /**
     * Written by pickHeadImage and the two gallery add listeners right after they launch the
     * picker. The picker result is delivered later, so the value is already set when
     * onActivityResult reads it.
     */
    private int selectType = 1;// 标记要选择的图片类型，1是头像  2是奖状  3是作品展示

    /**
     * Any value outside 1 to 3 falls through the switch and no upload starts.
     */
    private void uploadPickedImage(String fileUri) {
        switch (selectType){
            case 1:
                uploadPhotoImage(fileUri);
                break;
            case 2:
                uploadCertificateImage(fileUri);
                break;
            case 3:
                uploadWorkImage(fileUri);
                break;
        }
    }

    /**
     * Two-step add: the file is first put to storage under the user id, the "talents" area and the
     * "certificate" folder, and the resulting URL is then registered with addCertificate. The
     * gallery only changes after the server answers 200.
     */
    private void uploadCertificateImage(String fileUri) {
        final File file = new File(fileUri);
        final String userId = UserSession.getUid(context);
        // Names come from the current time in milliseconds, e.g. 1234567 gives "app_1234567.png";
        // the extension is always .png whatever file was picked.
        final String fileName = "app_" + System.currentTimeMillis() + ".png";
        // The dialog is shown before the upload starts and stays up across both steps.
        if (progressDialog==null){
            progressDialog = new LoadingDialog(context);
        }
        progressDialog.show();
        OssUploader.getInstance().upload(userId, "talents", "certificate", fileName, file, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest ossRequest, PutObjectResult result) {
                // getUrl receives the same user id, area, folder and file name as the upload, so
                // the URL points at the object just written.
                final String remoteUrl = OssUploader.getInstance().getUrl(userId, "talents", "certificate", fileName);
                ResumeCertificateRequest.addCertificate(context, UserSession.getUid(context), remoteUrl, ResumeOnlineActivity.this,
                        false, new HttpCallback<JavaBaseResponse<AddCertificateVO>>() {
                            @Override
                            public void onSuccess(JavaBaseResponse<AddCertificateVO> response) {
                                switch (response.getCode()) {
                                    case 200:
                                        // ImgInfo is a non-static inner class of ResumeDetailVO,
                                        // so a throwaway ResumeDetailVO is created only to supply
                                        // the enclosing instance the constructor needs.
                                        ResumeDetailVO.ImgInfo imgInfo = new ResumeDetailVO().new ImgInfo();
                                        // The server's certificate id is kept on the item so that
                                        // later calls can address this image by id.
                                        imgInfo.setId(response.getData().getCertificateId());
                                        imgInfo.setUrl(remoteUrl);
                                        certificateAdapter.addImg(imgInfo);
                                        tv_cer_num.setText(String.valueOf(certificateAdapter.getImgCount()));
                                        // 发送更新简历完成度通知
                                        RxResume rxResume = new RxResume(24,response.getData().getResumeScore());
                                        RxBus.getInstance().post("RESUME_EVENT", rxResume);
                                        break;
                                    default:
                                        // A non-empty server message is shown as is; otherwise a
                                        // generic failure text is used.
                                        String msg = response.getMsg();
                                        if (StringUtils.isNotEmpty(msg)) {
                                            ToastUtils.showLongToast(context, msg);
                                        } else {
                                            ToastUtils.showLongToast(context, "操作失败");
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Dismisses the dialog opened before the upload, after the server
                                // call ends either way.
                                progressDialog.dismiss();
                            }
                        });
            }

            @Override
            public void onFailure(PutObjectRequest ossRequest, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                progressDialog.dismiss();
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Service errors are only logged with their code, request id, host id and raw
                // message; no toast is shown on either error path.
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Same two-step flow as uploadCertificateImage, but the object goes to the "workshow" folder,
     * is registered with addWork, and the returned work display id is stored on the new item.
     */
    private void uploadWorkImage(String fileUri) {
        final File file = new File(fileUri);
        final String userId = UserSession.getUid(context);
        final String fileName = "app_" + System.currentTimeMillis() + ".png";
        if (progressDialog==null){
            progressDialog = new LoadingDialog(context);
        }
        progressDialog.show();
        OssUploader.getInstance().upload(userId, "talents", "workshow", fileName, file, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest ossRequest, PutObjectResult result) {
                // Built from the same arguments as the upload so the registered URL matches the
                // stored object.
                final String remoteUrl = OssUploader.getInstance().getUrl(userId, "talents", "workshow", fileName);
                ResumeWorkRequest.addWork(context, UserSession.getUid(context), remoteUrl, ResumeOnlineActivity.this,
                        false, new HttpCallback<JavaBaseResponse<AddWorkVO>>() {
                            @Override
                            public void onSuccess(JavaBaseResponse<AddWorkVO> response) {
                                switch (response.getCode()) {
                                    case 200:
                                        // Throwaway outer instance again, needed only to construct
                                        // the inner ImgInfo.
                                        ResumeDetailVO.ImgInfo imgInfo = new ResumeDetailVO().new ImgInfo();
                                        imgInfo.setId(response.getData().getWorkDisplayId());
                                        imgInfo.setUrl(remoteUrl);
                                        workAdapter.addImg(imgInfo);
                                        tv_work_num.setText(String.valueOf(workAdapter.getImgCount()));
                                        // 发送更新简历完成度通知
                                        RxResume rxResume = new RxResume(24,response.getData().getResumeScore());
                                        RxBus.getInstance().post("RESUME_EVENT", rxResume);
                                        break;
                                    default:
                                        String msg = response.getMsg();
                                        if (StringUtils.isNotEmpty(msg)) {
                                            ToastUtils.showLongToast(context, msg);
                                        } else {
                                            ToastUtils.showLongToast(context, "操作失败");
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                progressDialog.dismiss();
                            }
                        });
            }

            @Override
            public void onFailure(PutObjectRequest ossRequest, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                progressDialog.dismiss();
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Uploads to the "photograph" folder and calls updatePhoto. On 200 the head view loads the new
     * URL directly instead of refetching basic info.
     */
    private void uploadPhotoImage(String fileUri) {
        final File file = new File(fileUri);
        final String userId = UserSession.getUid(context);
        final String fileName = "app_" + System.currentTimeMillis() + ".png";
        if (progressDialog==null){
            progressDialog = new LoadingDialog(context);
        }
        progressDialog.show();
        OssUploader.getInstance().upload(userId, "talents", "photograph", fileName, file, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest ossRequest, PutObjectResult result) {
                final String remoteUrl = OssUploader.getInstance().getUrl(userId, "talents", "photograph", fileName);
                ResumePhotoRequest.updatePhoto(context, UserSession.getUid(context), remoteUrl, ResumeOnlineActivity.this,
                        false, new HttpCallback<JavaBaseResponse<ResumeScoreVO>>() {
                            @Override
                            public void onSuccess(JavaBaseResponse<ResumeScoreVO> response) {
                                switch (response.getCode()) {
                                    case 200:
                                        // Here the placeholder and error image are always the boy
                                        // drawable, whereas renderBasicInfo picks the girl
                                        // drawable for sex id "0". The circle crop matches the one
                                        // used when basic info is rendered.
                                        Glide.with(context).load(remoteUrl).placeholder(R.drawable.info_resume_head_boy).error(R.drawable.info_resume_head_boy)
                                                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(context)}).into(iv_head);
                                        // 发送更新简历完成度通知
                                        RxResume rxResume = new RxResume(24,response.getData().getResumeScore());
                                        RxBus.getInstance().post("RESUME_EVENT", rxResume);
                                        ToastUtils.showToast(context, "更新成功");
                                        break;
                                    default:
                                        // Non-200 answers show only a fixed failure toast; the
                                        // server message is not read here.
                                        ToastUtils.showToast(context, "更新失败");
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                progressDialog.dismiss();
                            }
                        });
            }

            @Override
            public void onFailure(PutObjectRequest ossRequest, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                progressDialog.dismiss();
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Chooses between the empty placeholder and the list, then binds a new adapter. The adapter
     * shares the list object with resumeDetail. A null list is replaced here by a new empty list
     * that is also stored in resumeDetail.
     */
    private void renderSchoolPractices(ArrayList<ResumeDetailVO.SchoolPractice> schoolPracticeArray) {
         // The visibility test runs before the null replacement below, so a null list counts as
         // empty and shows the placeholder.
         if(schoolPracticeArray!=null&&schoolPracticeArray.size()>0) {
            lly_school_practice_empty.setVisibility(View.GONE);
            lly_school_practice_info.setVisibility(View.VISIBLE);
        } else {
            lly_school_practice_empty.setVisibility(View.VISIBLE);
            lly_school_practice_info.setVisibility(View.GONE);
        }
        if (schoolPracticeArray == null) {
            schoolPracticeArray = new ArrayList<>();
            resumeDetail.setSchoolPractice(schoolPracticeArray);
        }
        schoolPracticeAdapter = new SchoolPracticeAdapter(context, schoolPracticeArray);
        school_practice_lvis.setAdapter(schoolPracticeAdapter);
    }

    /**
     * A null imgList skips all setup, leaving workAdapter null and the count text unchanged. The
     * parameter is final because the click and delete listeners below capture it.
     */
    private void renderWorks(final ArrayList<ResumeDetailVO.ImgInfo> imgList) {
        if(imgList!=null){
            // Three columns laid out vertically, so images wrap into rows of three.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            rv_works.setLayoutManager(layoutManager);
            workAdapter = new ResumeWork8AdAdapter(activity, imgList,6, this);
            rv_works.setAdapter(workAdapter);
            tv_work_num.setText(String.valueOf(workAdapter.getImgCount()));
            workAdapter.setOnItemClickListener(new OnItemClickListener<ResumeDetailVO.ImgInfo>() {
                @Override
                public void onItemClick(int position, ResumeDetailVO.ImgInfo imgInfo) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    PhotoList photoList = new PhotoList();
                    ArrayList<PhotoInfo> photoInfos = new ArrayList();
                    PhotoInfo photoInfo = new PhotoInfo();
                    // Uses position to index imgList, so adapter positions must line up with
                    // imgList entries; the certificate gallery uses the item passed to the
                    // callback instead.
                    photoInfo.setUrl(imgList.get(position).getUrl());
                    photoInfos.add(photoInfo);
                    photoList.setPhotoInfos(photoInfos);
                    // The viewer receives a PhotoList holding just this one image as the
                    // "IMG_DATA" extra.
                    intent.putExtra("IMG_DATA", photoList);
                    context.startActivity(intent);
                }
            });
            workAdapter.setItemActionListener(new ResumeWork8AdAdapter.ItemActionListener() {
                @Override
                public void onAddClick() {
                    // Opens the picker without the crop extras that pickHeadImage adds, so work
                    // images are not cropped.
                    Intent intent = new Intent(context, SelectImgActivity.class);
                    intent.putExtra("SELECT_TYPE", 1);
                    ResumeOnlineActivity.this.startActivityForResult(intent, RequestCodes.REQUEST_CODE_128);
                    // Marks the next picker result as a work image so uploadPickedImage routes it
                    // to uploadWorkImage.
                    ResumeOnlineActivity.this.selectType = 3;
                }
                @Override
                public void onDeleteClick(final ResumeDetailVO.ImgInfo imgInfo) {
                    // Deletion asks for confirmation first; the negative button only closes the
                    // dialog.
                    new AlertDialogBuilder(context)
                            .setMessage("您确定要删除该图片吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The request uses the server id stored on the ImgInfo, which
                                    // is the same id that uploads write onto new items.
                                    ResumeImgDeleteRequest.deleteImg(context, UserSession.getUid(context), imgInfo.getId(),
                                            ResumeOnlineActivity.this, true, new HttpCallback<JavaBaseResponse<ResumeScoreVO>>() {
                                                @Override
                                                public void onSuccess(JavaBaseResponse<ResumeScoreVO> response) {
                                                    switch (response.getCode()) {
                                                        case 200:
                                                            // Removes from the captured imgList, the list the
                                                            // adapter was built with, then refreshes the grid
                                                            // and the count and posts the new score.
                                                            imgList.remove(imgInfo);
                                                            workAdapter.notifyDataSetChanged();
                                                            tv_work_num.setText(String.valueOf(workAdapter.getImgCount()));
                                                            RxResume rxResume = new RxResume(24,response.getData().getResumeScore());
                                                            RxBus.getInstance().post("RESUME_EVENT", rxResume);
                                                            break;
                                                        default:
                                                            String msg = response.getMsg();
                                                            if (StringUtils.isNotEmpty(msg)) {
                                                                ToastUtils.showLongToast(context, msg);
                                                            } else {
                                                                ToastUtils.showLongToast(context, "操作失败");
                                                            }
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
                            .create()
                            .show();
                }
            });
        }

    }


    /**
     * Same null rule as renderWorks: a null list leaves certificateAdapter null. Certificates get
     * an add listener only; no delete action is wired here.
     */
    private void renderCertificates(ArrayList<ResumeDetailVO.ImgInfo> imgList) {
        if(imgList!=null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // Horizontal orientation makes the certificates scroll sideways in one row.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_ceri_gallery.setLayoutManager(layoutManager);
            certificateAdapter = new ResumeCer8AdAdapter(activity, imgList, this);
            rv_ceri_gallery.setAdapter(certificateAdapter);
            tv_cer_num.setText(String.valueOf(certificateAdapter.getImgCount()));
            certificateAdapter.setOnItemClickListener(new OnItemClickListener<ResumeDetailVO.ImgInfo>() {
                @Override
                public void onItemClick(int position, ResumeDetailVO.ImgInfo info) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    PhotoList photoList = new PhotoList();
                    ArrayList<PhotoInfo> photoInfos = new ArrayList();
                    PhotoInfo photoInfo = new PhotoInfo();
                    // Takes the URL from the clicked item itself rather than indexing imgList.
                    photoInfo.setUrl(info.getUrl());
                    photoInfos.add(photoInfo);
                    photoList.setPhotoInfos(photoInfos);
                    intent.putExtra("IMG_DATA", photoList);
                    context.startActivity(intent);
                }
            });
            certificateAdapter.setAddClickListener(new ResumeCer8AdAdapter.AddClickListener() {
                @Override
                public void onAddClick() {
                    Intent intent = new Intent(context, SelectImgActivity.class);
                    intent.putExtra("SELECT_TYPE", 1);
                    ResumeOnlineActivity.this.startActivityForResult(intent, RequestCodes.REQUEST_CODE_128);
                    // Marks the next picker result as a certificate so uploadPickedImage routes it
                    // to uploadCertificateImage.
                    ResumeOnlineActivity.this.selectType = 2;
                }
            });
        }
    }


    /**
     * A null list is swapped for a new one written back into resumeDetail so that the language add
     * event, type 9, has a list to append to.
     */
    private void renderLanguages(ArrayList<ResumeDetailVO.Language> list) {
        if(list!=null&&list.size()>0){
            lly_languages_empty.setVisibility(View.GONE);
            lly_languages_info.setVisibility(View.VISIBLE);
        } else {
            lly_languages_empty.setVisibility(View.VISIBLE);
            lly_languages_info.setVisibility(View.GONE);
        }
        if (list == null) {
            list = new ArrayList<>();
            resumeDetail.setLanguage(list);
        }
        languageAdapter = new LanguageAdapter(context, list);
        languages_lvis.setAdapter(languageAdapter);
    }

    /**
     * The new list written back for a null section lets the school job add event, type 15, append
     * without a null check.
     */
    private void renderSchoolJobs(ArrayList<ResumeDetailVO.SchoolJobs> list) {
        if(list!=null&&list.size()>0){
            lly_school_job_empty.setVisibility(View.GONE);
            lly_school_job_info.setVisibility(View.VISIBLE);
        } else {
            lly_school_job_empty.setVisibility(View.VISIBLE);
            lly_school_job_info.setVisibility(View.GONE);
        }
        if (list == null) {
            list = new ArrayList<>();
            resumeDetail.setSchoolJobs(list);
        }
        schoolJobAdapter = new SchoolJobAdapter(context, list);
        school_job_lvis.setAdapter(schoolJobAdapter);
    }

    /**
     * Writing the new list back keeps the training add event, type 22, working when the server
     * sent no training entries.
     */
    private void renderTrainExps(ArrayList<ResumeDetailVO.SkillTrain> list) {
        if(list!=null&&list.size()>0){
            lly_train_empty.setVisibility(View.GONE);
            lly_train_info.setVisibility(View.VISIBLE);
        } else {
            lly_train_empty.setVisibility(View.VISIBLE);
            lly_train_info.setVisibility(View.GONE);
        }
        if (list == null) {
            list = new ArrayList<>();
            resumeDetail.setSkillTrain(list);
        }
        trainAdapter = new TrainExpAdapter(context, list);
        train_exp_lvis.setAdapter(trainAdapter);
    }

    /**
     * The written-back list lets the education add event, type 3, append to
     * getEducationExperience().
     */
    private void renderEducations(ArrayList<ResumeDetailVO.EducationExperience> list) {
        if(list!=null&&list.size()>0){
            lly_education_empty.setVisibility(View.GONE);
            lly_education_info.setVisibility(View.VISIBLE);
        } else {
            lly_education_empty.setVisibility(View.VISIBLE);
            lly_education_info.setVisibility(View.GONE);
        }
        if (list == null) {
            list = new ArrayList<>();
            resumeDetail.setEducationExperience(list);
        }
        educationAdapter = new EducationExpAdapter(context, list);
        education_exp_lvis.setAdapter(educationAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering with the stored observable stops bus events from reaching this activity's
        // views after it is destroyed.
        RxBus.getInstance().unregister("RESUME_EVENT", resumeEventObservable);
    }

    /**
     * The written-back list lets the project add event, type 12, append to getProjectExperience().
     */
    private void renderProjects(ArrayList<ResumeDetailVO.ProjectExperience> list) {
        if(list!=null&&list.size()>0){
            lly_project_empty.setVisibility(View.GONE);
            lly_project_info.setVisibility(View.VISIBLE);
        } else {
            lly_project_empty.setVisibility(View.VISIBLE);
            lly_project_info.setVisibility(View.GONE);
        }
        if (list == null) {
            list = new ArrayList<>();
            resumeDetail.setProjectExperience(list);
        }
        projectAdapter = new ProjectExpAdapter(context, list);
        project_exp_lvis.setAdapter(projectAdapter);
    }

    private void renderSelfIntroduce(String selfIntroduce) {
        // Empty or null text leaves whatever the layout already shows in the view.
        if(StringUtils.isNotEmpty(selfIntroduce)){
            self_introduce_tv.setText(selfIntroduce);
        }
    }

    /**
     * jobsIntension is dereferenced without a null check, so callers must pass a non-null object.
     * Single-value fields use an empty string for a missing value, and list fields are joined by
     * commas.
     */
    private void renderJobIntention(ResumeDetailVO.JobsIntension jobsIntension) {
        // 求职类型
        job_intention_tv_type.setText("求职类型：" + (jobsIntension.getPositionType() == null ? "" : jobsIntension.getPositionType().getName()));

        // 目标地点
        StringBuilder expectedWorkPlace = new StringBuilder("目标地点：");
        // Joins names with commas and drops the last one: names A and B give "目标地点：A,B". The size
        // check keeps deleteCharAt from removing the colon of the label when the list is empty.
        if (jobsIntension.getExpectedWorkPlace() != null && jobsIntension.getExpectedWorkPlace().size() > 0) {
            for (Id8NameVO workPlace : jobsIntension.getExpectedWorkPlace()) {
                expectedWorkPlace.append(workPlace.getName() + ",");
            }
            expectedWorkPlace.deleteCharAt(expectedWorkPlace.length() - 1);
        }
        job_intention_tv_work_place.setText(expectedWorkPlace.toString());

        // 到岗日期
        job_intention_tv_join_time.setText("到岗日期：" + (jobsIntension.getJoinTime() == null ? "" : jobsIntension.getJoinTime().getName()));
        // 期望行业
        StringBuilder jobsExpectancy = new StringBuilder("期望行业：");
        // Same join as the work place: each name plus a comma, then the trailing comma removed; an
        // empty or null list leaves only the label.
        if (jobsIntension.getJobsExpectancy() != null && jobsIntension.getJobsExpectancy().size() > 0) {
            for (Id8NameVO vo : jobsIntension.getJobsExpectancy()) {
                jobsExpectancy.append(vo.getName() + ",");
            }
            jobsExpectancy.deleteCharAt(jobsExpectancy.length() - 1);
        }
        job_intention_tv_jobs.setText(jobsExpectancy.toString());
        // 期望岗位
        StringBuilder positionApplied = new StringBuilder("期望岗位：");
        // Same join again for applied positions.
        if (jobsIntension.getPositionApplied() != null && jobsIntension.getPositionApplied().size() > 0) {
            for (Id8NameVO position : jobsIntension.getPositionApplied()) {
                positionApplied.append(position.getName() + ",");
            }
            positionApplied.deleteCharAt(positionApplied.length() - 1);
        }
        job_intention_tv_position.setText(positionApplied.toString());

        // Salary is appended as returned, with an empty string for null.
        job_intention_tv_salary.setText("期望薪水：" + (jobsIntension.getSalary() == null ? "" : jobsIntension.getSalary()));
    }



    private void renderBasicInfo(ResumeDetailVO.BasicInfo basicInfo) {
        // A null object returns early and leaves every basic info view with its previous text and
        // image.
        if (basicInfo == null) {
            return;
        }
        // 头像
        int placeHolder = R.drawable.info_resume_head_boy;
        // Sex id "0" selects the girl placeholder; any other id or a missing sex keeps the boy
        // placeholder.
        if (basicInfo.getSexType() != null && "0".equals(basicInfo.getSexType().getId())) {
            placeHolder = R.drawable.info_resume_head_girl;
        }
        // A failed load shows the same placeholder, and the image is cropped to a circle.
        Glide.with(context).load(basicInfo.getPhotograph()).placeholder(placeHolder).error(placeHolder)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(context)}).into(iv_head);
        // 姓名
        base_info_tv_name.setText("姓名：" + basicInfo.getName());
        // 性别
        base_info_tv_sex.setText("性别：" + (basicInfo.getSexType() == null ? "" : basicInfo.getSexType().getName()));
        // 年龄
        base_info_tv_age.setText("年龄：" + basicInfo.getAge());
        // 现居住地
        if(basicInfo.getResidence()!=null){
            // The label is written only when the residence object exists; otherwise the view keeps
            // its previous text. Birthplace, education and profession below follow the same rule.
            base_info_tv_residence.setText("现居住地：" + (basicInfo.getResidence().getName() == null ? "" : basicInfo.getResidence().getName()));
        }
        // 籍贯
        if(basicInfo.getBirthplace()!=null){
            base_info_tv_birthplace.setText("籍贯：" + (basicInfo.getBirthplace().getName() == null ? "" : basicInfo.getBirthplace().getName()));
        }
        // 学历
        if(basicInfo.getTopEducation()!=null){
            base_info_tv_education.setText("学历：" + (basicInfo.getTopEducation().getName() == null ? "" : basicInfo.getTopEducation().getName()));
        }
        // 专业
        if(basicInfo.getProfession()!=null){
            base_info_tv_profession.setText("专业：" + (basicInfo.getProfession().getName() == null ? "" : basicInfo.getProfession().getName()));
        }
        // 联系号码
        base_info_tv_phone.setText("联系号码：" + (basicInfo.getMobile() == null ? "" : basicInfo.getMobile()));
        // 联系邮箱
        base_info_tv_email.setText("联系邮箱：" + (basicInfo.getEmail() == null ? "" : basicInfo.getEmail()));
        // 婚姻
        base_info_tv_marry_status.setText("婚姻：" + (basicInfo.getMarryStatus() == null ? "" : basicInfo.getMarryStatus().getName()));
    }

    private void initToolbar() {
        // Blank title because the visible title is the custom tv_title view.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("在线简历");
        // The right-hand text acts as the preview button handled by onClick.
        tv_right.setText("预览");
        tv_right.setVisibility(View.VISIBLE);
    }

    /**
     * ButterKnife sends clicks from every listed id to this one method. An id needs both an entry
     * in this list and a case in the switch to do anything.
     */
    @OnClick({R.id.lly_back, R.id.iv_edit_head, R.id.tv_edit_head, R.id.iv_edit_base_info, R.id.iv_edit_job_intention,
            R.id.iv_edit_brief, R.id.iv_edit_project,R.id.lly_project_empty, R.id.iv_edit_education,R.id.lly_education_empty,
            R.id.iv_edit_train, R.id.lly_train_empty, R.id.iv_edit_school_job,R.id.lly_school_job_empty, R.id.iv_edit_languages,
            R.id.lly_languages_empty,R.id.iv_edit_school_practice,R.id.lly_school_practice_empty, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            // Both head views start the same pick, so either sets selectType to 1.
            case R.id.iv_edit_head:
                pickHeadImage();
                break;
            case R.id.tv_edit_head:
                pickHeadImage();
                break;
            case R.id.iv_edit_base_info://修改基本信息
                openBaseInfoEdit();
                break;
            case R.id.iv_edit_job_intention://修改求职意向
                openJobIntentionEdit();
                break;
            case R.id.iv_edit_brief://修改个人简介
                openBriefEdit();
                break;
            // Edit icons open list screens that receive the whole resume, while the empty
            // placeholders open single add screens with no data.
            case R.id.iv_edit_project://编辑应用项目经验
                openProjectList();
                break;
            case R.id.lly_project_empty://编辑应用项目经验
                openProjectEdit();
                break;
            case R.id.iv_edit_education://编辑教育经历
                openEducationList();
                break;
            case R.id.lly_education_empty://编辑教育经历
                openEducationEdit();
                break;
            case R.id.iv_edit_train://编辑培训经历
                openTrainList();
                break;
            case R.id.lly_train_empty://编辑培训经历
                openTrainEdit();
                break;
            case R.id.iv_edit_school_job://编辑校内职务
                openSchoolJobList();
                break;
            case R.id.lly_school_job_empty://编辑校内职务
                openSchoolJobEdit();
                break;
            case R.id.iv_edit_languages://编辑语言能力
                openLanguageList();
                break;
            case R.id.lly_languages_empty://编辑语言能力
                openLanguageEdit();
                break;
            case R.id.iv_edit_school_practice://编辑学校实践活动
                openSchoolPracticeList();
                break;
            case R.id.lly_school_practice_empty://编辑学校实践活动
                openSchoolPracticeEdit();
                break;
            case R.id.tv_right://预览简历
                openResumePreview();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the add screen with no extras and no null check on resumeDetail; the new item comes
     * back only through the add event on the bus.
     */
    private void openSchoolPracticeEdit() {
        Intent intent = new Intent(context, EditSchoolPracticeActivity.class);
        context.startActivity(intent);
    }

    private void openSchoolPracticeList() {
        // Does nothing until the detail response has set resumeDetail.
        if(resumeDetail!=null){
            Intent intent = new Intent(context, EditSchoolPracticeListActivity.class);
            // The whole resume travels as an Intent extra, so the receiving screen works on its
            // own copy and its changes come back only as bus events.
            intent.putExtra("DATA", resumeDetail);
            startActivity(intent);
        }
    }

    private void openBaseInfoEdit() {
        if(resumeDetail!=null){
            Intent intent = new Intent(context, EditBaseInfoActivity.class);
            intent.putExtra("DATA", resumeDetail);
            startActivity(intent);
        }
    }

    /**
     * Requests a cropped pick through the crop extras, then records selectType 1 so the result is
     * uploaded as the head photo.
     */
    private void pickHeadImage() {
        Intent intent = new Intent(context, SelectImgActivity.class);
        intent.putExtra("SELECT_TYPE", 1);
        intent.putExtra("CROP_RATIO", 2);
        intent.putExtra("CROP_PIC_WIDTH", 200);
        intent.putExtra("CROP_PIC_HEIGHT", 200);
        ResumeOnlineActivity.this.startActivityForResult(intent, RequestCodes.REQUEST_CODE_128);
        selectType = 1;
    }

    private void openLanguageEdit() {
        Intent intent = new Intent(context, EditLanguageActivity.class);
        context.startActivity(intent);
    }

    private void openLanguageList() {
        if(resumeDetail!=null){
            Intent intent = new Intent(context, EditLanguageListActivity.class);
            intent.putExtra("DATA", resumeDetail);
            startActivity(intent);
        }
    }

    private void openSchoolJobEdit() {
        Intent intent = new Intent(context, EditSchoolJobActivity.class);
        context.startActivity(intent);
    }

    private void openSchoolJobList() {
        if(resumeDetail!=null){
            Intent intent = new Intent(context, EditSchoolJobListActivity.class);
            intent.putExtra("DATA", resumeDetail);
            startActivity(intent);
        }
    }

    private void openTrainEdit() {
        Intent intent = new Intent(context, EditTrainExpActivity.class);
        context.startActivity(intent);
    }

    private void openTrainList() {
        if(resumeDetail!=null){
            Intent intent = new Intent(context, EditTrainExpListActivity.class);
            intent.putExtra("DATA", resumeDetail);
            startActivity(intent);
        }
    }

    private void openEducationEdit() {
        Intent intent = new Intent(context, EditEducationActivity.class);
        context.startActivity(intent);
    }

    private void openEducationList() {
        if(resumeDetail!=null){
            Intent intent = new Intent(context, EditEducationListActivity.class);
            intent.putExtra("DATA", resumeDetail);
            startActivity(intent);
        }
    }

    private void openProjectEdit() {
        Intent intent = new Intent(context, EditProjectActivity.class);
        startActivity(intent);
    }

    private void openProjectList() {
        if(resumeDetail!=null){
            Intent intent = new Intent(context, EditProjectListActivity.class);
            intent.putExtra("DATA", resumeDetail);
            startActivity(intent);
        }
    }

    /**
     * Passes only the self introduction string, not the whole resume.
     */
    private void openBriefEdit() {
        if(resumeDetail!=null){
            Intent intent = new Intent(context, EditBriefActivity.class);
            intent.putExtra("DATA", resumeDetail.getSelfIntroduce());
            startActivity(intent);
        }
    }

    /**
     * Passes only the job intention object; its save comes back as event type 26.
     */
    private void openJobIntentionEdit() {
        if(resumeDetail!=null){
            Intent intent = new Intent(context, EditJobIntentionActivity.class);
            intent.putExtra("DATA", resumeDetail.getJobsIntension());
            startActivity(intent);
        }
    }


    /**
     * Opens the preview with no extras and no check that the resume has loaded.
     */
    private void openResumePreview() {
        Intent intent = new Intent(context, ResumePreviewActivity.class);
        startActivity(intent);
    }
}
