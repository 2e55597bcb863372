/*
 * Shows the resume for the uid held in UserSession as a read-only preview. onCreate binds the
 * views, sets the title, and requests the resume detail. When the response has code 200 and
 * non-null data, the callback passes each part of the ResumeDetailVO to its own setup method, then
 * makes the detail container visible. Each list section gets a new adapter when its list has
 * entries; otherwise its included layout is hidden. Tapping an image in the certificate or works
 * gallery opens it full-size in PhotoViewActivity. Each setup writes to its own views, so the
 * order of the setup calls does not change the result.
 */
package com.velrania.user.module.resume.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.auth.api.ResumeDetailApi;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.module.resume.adapter.EducationExpAdapter;
import com.velrania.user.module.resume.adapter.LanguageAdapter;
import com.velrania.user.module.resume.adapter.ProjectExpAdapter;
import com.velrania.user.module.resume.adapter.ResumeCerdapter;
import com.velrania.user.module.resume.adapter.ResumeWorkAdapter;
import com.velrania.user.module.resume.adapter.SchoolJobAdapter;
import com.velrania.user.module.resume.adapter.SchoolPracticeAdapter;
import com.velrania.user.module.resume.adapter.TrainExpAdapter;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.ArrayList;

/**
 * ClassName: ResumePreviewActivity
 * Description: 简历预览
 */

public class ResumePreviewActivity extends BaseActivity implements BaseView {

    /**
     * Back button area; a tap reaches onClick, which finishes the activity.
     */
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Container for all resume sections; the response callback makes it visible only after every
     * section has been filled or hidden.
     */
    @BindView(R.id.lly_resume_detail)
    LinearLayout lly_resume_detail;


    /**
     * Avatar that Glide loads with a circular crop. Its default drawable depends on the sex id.
     */
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.base_info_tv_name)
    TextView base_info_tv_name;
    @BindView(R.id.base_info_tv_marry_status)
    TextView base_info_tv_marry_status;
    @BindView(R.id.base_info_tv_sex)
    TextView base_info_tv_sex;
    @BindView(R.id.base_info_tv_age)
    TextView base_info_tv_age;
    @BindView(R.id.base_info_tv_birthplace)
    TextView base_info_tv_birthplace;
    @BindView(R.id.base_info_tv_residence)
    TextView base_info_tv_residence;
    @BindView(R.id.base_info_tv_education)
    TextView base_info_tv_education;
    @BindView(R.id.base_info_tv_profession)
    TextView base_info_tv_profession;
    @BindView(R.id.base_info_tv_phone)
    TextView base_info_tv_phone;
    @BindView(R.id.base_info_tv_email)
    TextView base_info_tv_email;

    /**
     * The job intention text views each show a fixed Chinese label followed by a value, or the
     * label alone when the value is missing.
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

    @BindView(R.id.self_introduce_tv)
    TextView self_introduce_tv;

    /**
     * Each ListViewInScroll shows one list section through its own adapter. If that list is null
     * or empty, its surrounding include layout is hidden instead.
     */
    @BindView(R.id.project_exp_lvis)
    ListViewInScroll project_exp_lvis;
    @BindView(R.id.education_exp_lvis)
    ListViewInScroll education_exp_lvis;
    @BindView(R.id.train_exp_lvis)
    ListViewInScroll train_exp_lvis;
    @BindView(R.id.school_job_lvis)
    ListViewInScroll school_job_lvis;
    @BindView(R.id.school_practice_lvis)
    ListViewInScroll school_practice_lvis;
    @BindView(R.id.languages_lvis)
    ListViewInScroll languages_lvis;
    /**
     * Certificate images in a single horizontal row.
     */
    @BindView(R.id.rv_ceri_gallery)
    RecyclerView rv_ceri_gallery;
    /**
     * Works images in a three-column staggered grid.
     */
    @BindView(R.id.rv_works)
    RecyclerView rv_works;
    /**
     * These labels show the item counts of the certificate and works adapters.
     */
    @BindView(R.id.tv_cer_num)
    TextView tv_cer_num;
    @BindView(R.id.tv_work_num)
    TextView tv_work_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_preview);
        // Binding must follow setContentView, because the generated binding looks up required
        // views in the inflated layout and throws if one is absent.
        ButterKnife.bind(this);
        setupTitle();
        // The only place that fills the resume views is this callback, which runs after the detail
        // for the current uid arrives.
        ResumeDetailApi.requestResumeDetail(context, this, true, UserSession.getUid(context), new HttpCallback<XybJavaResponseBean<ResumeDetailVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<ResumeDetailVO> response) {
                // Only code 200 is handled. Any other code leaves the screen as laid out and shows
                // no message here.
                switch (response.getCode()) {
                    case 200:
                        //返回数据
                        if (response.getData() != null) {
                            // Every setup call handles a null or empty value itself.
                            setupBasicInfo(response.getData().getBasicInfo());
                            setupJobIntention(response.getData().getJobsIntension());
                            setupSelfIntroduce(response.getData().getSelfIntroduce());
                            setupProjectExperience(response.getData().getProjectExperience());
                            setupEducationExperience(response.getData().getEducationExperience());
                            setupTrainExperience(response.getData().getSkillTrain());
                            setupSchoolJobs(response.getData().getSchoolJobs());
                            setupSchoolPractice(response.getData().getSchoolPractice());
                            setupLanguages(response.getData().getLanguage());
                            setupCertificates(response.getData().getCertificate());
                            setupWorks(response.getData().getWorksDisplay());
                            // This runs after all setup calls, so the container appears only once
                            // each section has its content or has been hidden.
                            lly_resume_detail.setVisibility(View.VISIBLE);
                        }
                        break;

                }
            }
        });
    }

    /**
     * 概述：设置作品展示
     */
    private void setupWorks(final ArrayList<ResumeDetailVO.ImgInfo> works) {
        // A null or empty list takes the else branch, which hides the whole works section.
        if (works != null && works.size() > 0) {
            // Three spans in vertical orientation. The LinearLayoutManager constant has the same
            // value as the staggered grid's own VERTICAL constant.
            rv_works.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL));


            ResumeWorkAdapter workAdapter = new ResumeWorkAdapter(activity, works);
            rv_works.setAdapter(workAdapter);

            // The count label shows the adapter's item count. For example, an adapter built over 4
            // works shows "4".
            tv_work_num.setText(String.valueOf(workAdapter.getItemCount()));

            // A tap builds a PhotoList holding a single PhotoInfo for the tapped image and starts
            // PhotoViewActivity with it.
            workAdapter.setOnItemClickListener(new OnItemClickListener<ResumeDetailVO.ImgInfo>() {
                @Override
                public void onItemClick(int layoutPosition, ResumeDetailVO.ImgInfo data) {
                    //查看大图
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    PhotoList photoList = new PhotoList();
                    ArrayList<PhotoInfo> photoInfos = new ArrayList<>();
                    PhotoInfo photoInfo = new PhotoInfo();
                    // The URL comes from the captured works list at the tapped position. The works
                    // parameter is final so the anonymous listener can capture it.
                    photoInfo.setUrl(works.get(layoutPosition).getUrl());
                    photoInfos.add(photoInfo);
                    photoList.setPhotoInfos(photoInfos);
                    // The photo list is passed to the viewer under the "IMG_DATA" extra key.
                    intent.putExtra("IMG_DATA", photoList);
                    context.startActivity(intent);
                }
            });
        } else {
            // The count label is never set on this path, since the whole section is gone.
            findViewById(R.id.include_resume_works).setVisibility(View.GONE);
        }
    }

    /**
     * 概述：设置证书展示
     */
    private void setupCertificates(ArrayList<ResumeDetailVO.ImgInfo> certificate) {
        if (certificate != null && certificate.size() > 0) {
            // A horizontal LinearLayoutManager lays the certificates out side by side in one
            // scrolling row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_ceri_gallery.setLayoutManager(linearLayoutManager);
            final ResumeCerdapter rCeradapter = new ResumeCerdapter(context, certificate);
            rv_ceri_gallery.setAdapter(rCeradapter);
            // The count label shows the certificate adapter's item count.
            tv_cer_num.setText(String.valueOf(rCeradapter.getItemCount()));
            rCeradapter.setOnItemClickListener(new OnItemClickListener<ResumeDetailVO.ImgInfo>() {
                @Override
                public void onItemClick(int layoutPosition, ResumeDetailVO.ImgInfo data) {
                    //查看大图
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    PhotoList photoList = new PhotoList();
                    ArrayList<PhotoInfo> photoInfos = new ArrayList<>();
                    PhotoInfo photoInfo = new PhotoInfo();
                    // Here the URL comes from the tapped item passed to the listener.
                    photoInfo.setUrl(data.getUrl());
                    photoInfos.add(photoInfo);
                    photoList.setPhotoInfos(photoInfos);
                    intent.putExtra("IMG_DATA", photoList);
                    context.startActivity(intent);
                }
            });
        } else {
            // No certificates, so the certificate section is hidden and its count is left unset.
            findViewById(R.id.include_resume_certificate).setVisibility(View.GONE);
        }
    }

    /**
     * 概述：设置语言能力
     */
    private void setupLanguages(ArrayList<ResumeDetailVO.Language> languages) {
        if (languages != null && languages.size() > 0) {
            // The adapter supplies one row per language. ListViewInScroll shows the rows inside
            // the page's scrolling layout.
            LanguageAdapter adapter = new LanguageAdapter(context, languages);
            languages_lvis.setAdapter(adapter);
        } else {
            // With no languages, the whole languages include is hidden rather than left as an
            // empty list.
            findViewById(R.id.include_resume_languages).setVisibility(View.GONE);
        }
    }

    /**
     * 概述：设置学校实践
     */
    private void setupSchoolPractice(ArrayList<ResumeDetailVO.SchoolPractice> schoolPractices) {
        // The same pattern as the other list sections: a non-empty list gets an adapter, and
        // anything else hides the section.
        if (schoolPractices != null && schoolPractices.size() > 0) {
            SchoolPracticeAdapter adapter = new SchoolPracticeAdapter(context, schoolPractices);
            school_practice_lvis.setAdapter(adapter);
        } else {
            findViewById(R.id.include_resume_school_practice).setVisibility(View.GONE);
        }
    }

    /**
     * 概述：设置学校职务
     */
    private void setupSchoolJobs(ArrayList<ResumeDetailVO.SchoolJobs> schoolJobs) {
        if (schoolJobs != null && schoolJobs.size() > 0) {
            SchoolJobAdapter adapter = new SchoolJobAdapter(context, schoolJobs);
            school_job_lvis.setAdapter(adapter);
        } else {
            findViewById(R.id.include_resume_school_job).setVisibility(View.GONE);
        }
    }

    /**
     * 概述：设置技能培训
     */
    private void setupTrainExperience(ArrayList<ResumeDetailVO.SkillTrain> skillTrains) {
        // Skill training entries from getSkillTrain populate the training list.
        if (skillTrains != null && skillTrains.size() > 0) {
            TrainExpAdapter adapter = new TrainExpAdapter(context, skillTrains);
            train_exp_lvis.setAdapter(adapter);
        } else {
            findViewById(R.id.include_resume_train).setVisibility(View.GONE);
        }
    }

    /**
     * 概述：设置教育信息
     */
    private void setupEducationExperience(ArrayList<ResumeDetailVO.EducationExperience> educationExperiences) {
        // A non-empty education list gets its adapter; otherwise the education include is hidden.
        if (educationExperiences != null && educationExperiences.size() > 0) {
            EducationExpAdapter adapter = new EducationExpAdapter(context, educationExperiences);
            education_exp_lvis.setAdapter(adapter);
        } else {
            findViewById(R.id.include_resume_education).setVisibility(View.GONE);
        }
    }

    /**
     * 概述：项目经历
     */
    private void setupProjectExperience(ArrayList<ResumeDetailVO.ProjectExperience> projectExperiences) {
        // A non-empty project list gets its adapter; otherwise the project include is hidden.
        if (projectExperiences != null && projectExperiences.size() > 0) {
            ProjectExpAdapter adapter = new ProjectExpAdapter(context, projectExperiences);
            project_exp_lvis.setAdapter(adapter);
        } else {
            findViewById(R.id.include_resume_project).setVisibility(View.GONE);
        }
    }

    /**
     * 概述：设置自我介绍
     */
    private void setupSelfIntroduce(String selfIntroduce) {
        // A null or empty introduction hides the brief-info section; any other text is shown as
        // given.
        if (StringUtils.isEmpty((CharSequence) selfIntroduce)) {
            findViewById(R.id.include_resume_brief_info).setVisibility(View.GONE);
        } else {
            self_introduce_tv.setText(selfIntroduce);
        }
    }

    /**
     * 概述：求职意向
     */
    private void setupJobIntention(ResumeDetailVO.JobsIntension jobsIntension) {
        if (jobsIntension != null) {
            // A null position type still shows the label, with an empty value after it, as
            // "求职类型：".
            job_intention_tv_type.setText("求职类型：" + (jobsIntension.getPositionType() != null ? jobsIntension.getPositionType().getName() : ""));
            StringBuilder placeBuilder = new StringBuilder("目标地点：");
            // The size check matters because deleteCharAt removes the final character. With an
            // empty list, that character would be the label's trailing "：".
            if (jobsIntension.getExpectedWorkPlace() != null && jobsIntension.getExpectedWorkPlace().size() > 0) {
                for (Id8NameVO id8NameVO : jobsIntension.getExpectedWorkPlace()) {
                    // Every name is followed by a comma, so the builder always ends with one extra
                    // comma that is removed below.
                    placeBuilder.append(id8NameVO.getName() + ",");
                }
                // For example, places A and B build "目标地点：A,B,", and removing the last character
                // gives "目标地点：A,B".
                placeBuilder.deleteCharAt(placeBuilder.length() - 1);
            }
            job_intention_tv_work_place.setText(placeBuilder.toString());

            // A null join time leaves only the label.
            job_intention_tv_join_time.setText("到岗日期：" + (jobsIntension.getJoinTime() != null ? jobsIntension.getJoinTime().getName() : ""));

            // Expected industries use the same comma-join-then-trim steps as the work places.
            StringBuilder jobsBuilder = new StringBuilder("期望行业：");
            if (jobsIntension.getJobsExpectancy() != null && jobsIntension.getJobsExpectancy().size() > 0) {
                for (Id8NameVO id8NameVO : jobsIntension.getJobsExpectancy()) {
                    jobsBuilder.append(id8NameVO.getName() + ",");
                }
                jobsBuilder.deleteCharAt(jobsBuilder.length() - 1);
            }
            job_intention_tv_jobs.setText(jobsBuilder.toString());

            // Applied positions are joined the same way. An empty or null list leaves only the
            // "期望岗位：" label.
            StringBuilder positionBuilder = new StringBuilder("期望岗位：");
            if (jobsIntension.getPositionApplied() != null && jobsIntension.getPositionApplied().size() > 0) {
                for (Id8NameVO id8NameVO : jobsIntension.getPositionApplied()) {
                    positionBuilder.append(id8NameVO.getName() + ",");
                }
                positionBuilder.deleteCharAt(positionBuilder.length() - 1);
            }
            job_intention_tv_position.setText(positionBuilder.toString());

            // Salary is appended as returned, or as an empty string when null.
            job_intention_tv_salary.setText("期望薪水：" + (jobsIntension.getSalary() != null ? jobsIntension.getSalary() : ""));

        } else {
            // A null job intention hides the whole job intention section.
            findViewById(R.id.include_resume_job_intention).setVisibility(View.GONE);
        }
    }

    /**
     * 概述：设置基本信息
     */
    private void setupBasicInfo(ResumeDetailVO.BasicInfo basicInfo) {
        // A null basic info returns without hiding anything, so the basic info views keep their
        // layout defaults.
        if (basicInfo == null) {
            return;
        }
        // The boy drawable is the default for any sex type other than id "0", including a null sex
        // type.
        int result = R.drawable.info_resume_head_boy;
        // 性别 id 为 "0" 时使用女性默认头像
        if (basicInfo.getSexType() != null && "0".equals(basicInfo.getSexType().getId())) {
            result = R.drawable.info_resume_head_girl;
        }
        // The chosen drawable is the placeholder while the photo loads and is also shown if the
        // load fails.
        Glide.with(context)
                .load(basicInfo.getPhotograph())
                .placeholder(result)
                .error(result)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(context)})
                .into(iv_head);
        base_info_tv_name.setText(basicInfo.getName());
        // The sex name comes from the same sex type that chose the default avatar.
        base_info_tv_sex.setText("性别：" + (basicInfo.getSexType() != null ? basicInfo.getSexType().getName() : ""));
        base_info_tv_age.setText("年龄：" + basicInfo.getAge());
        //现居住地
        base_info_tv_residence.setText("现居住地：" + (basicInfo.getResidence() != null ? basicInfo.getResidence().getName() : ""));
        //籍贯
        base_info_tv_birthplace.setText("籍贯：" + (basicInfo.getBirthplace() != null ? basicInfo.getBirthplace().getName() : ""));
        //学历
        base_info_tv_education.setText("学历：" + (basicInfo.getTopEducation() != null ? basicInfo.getTopEducation().getName() : ""));
        //专业
        base_info_tv_profession.setText("专业：" + (basicInfo.getProfession() != null ? basicInfo.getProfession().getName() : ""));
        //联系号码
        base_info_tv_phone.setText("联系号码：" + (basicInfo.getMobile() != null ? basicInfo.getMobile() : ""));
        //联系邮箱
        base_info_tv_email.setText("联系邮箱：" + (basicInfo.getEmail() != null ? basicInfo.getEmail() : ""));
        //婚姻
        base_info_tv_marry_status.setText("婚姻：" + (basicInfo.getMarryStatus() != null ? basicInfo.getMarryStatus().getName() : ""));
    }

    /**
     * The title text is fixed and does not depend on the loaded data.
     */
    private void setupTitle() {
        tv_title.setText("简历详情");
    }

    /**
     * Only the back area is bound to this handler, so the switch has one case.
     */
    @OnClick({R.id.lly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
        }
    }

}
