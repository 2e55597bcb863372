/*
 * Shows the signed-in user's résumé as a read-only screen. onCreate binds the layout views, sets
 * the title, then asks ResumeDetailRequest for the résumé detail of the session user. On a
 * response with state 0 and non-null data, one load method per section fills that section's views,
 * or hides its include block when the data is null or empty. The detail container is made visible
 * only after all of them have run. Tapping a certificate or work image opens PhotoViewActivity
 * with a one-photo PhotoList, and the back row finishes the activity.
 */
package com.velrania.user.activity;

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
import com.bumptech.glide.load.Transformation;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.adapter.EducationExpAdapter;
import com.velrania.user.adapter.LanguageAdapter;
import com.velrania.user.adapter.ProjectExpAdapter;
import com.velrania.user.adapter.ResumeCerdapter;
import com.velrania.user.adapter.ResumeWorkAdapter;
import com.velrania.user.adapter.SchoolJobAdapter;
import com.velrania.user.adapter.SchoolPracticeAdapter;
import com.velrania.user.adapter.TrainExpAdapter;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.Id8Name;
import com.velrania.user.bean.PhotoInfo;
import com.velrania.user.bean.PhotoList;
import com.velrania.user.bean.ResumeDetail;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.ResumeDetailRequest;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Every view field below is assigned by ButterKnife.bind in onCreate and set back to null by the
 * binding's unbind, so none may be read before binding or after unbinding.
 */
public class ResumePreviewActivity extends BaseActivity {

    /**
     * Title bar views; lly_back is also the only view whose clicks are routed to onClick.
     */
    @BindView(R.id.lly_back)            LinearLayout     lly_back;
    @BindView(R.id.tv_title)            TextView         tv_title;
    @BindView(R.id.lly_resume_detail)   LinearLayout     lly_resume_detail;

    /**
     * Basic-info views, all filled by loadBasicInfo.
     */
    @BindView(R.id.iv_head)             ImageView        iv_head;
    @BindView(R.id.base_info_tv_name)   TextView         base_info_tv_name;
    @BindView(R.id.base_info_tv_marry_status)           TextView         base_info_tv_marry_status;
    @BindView(R.id.base_info_tv_sex)                    TextView         base_info_tv_sex;
    @BindView(R.id.base_info_tv_age)                    TextView         base_info_tv_age;
    @BindView(R.id.base_info_tv_birthplace)             TextView         base_info_tv_birthplace;
    @BindView(R.id.base_info_tv_residence)              TextView         base_info_tv_residence;
    @BindView(R.id.base_info_tv_education)              TextView         base_info_tv_education;
    @BindView(R.id.base_info_tv_profession)             TextView         base_info_tv_profession;
    @BindView(R.id.base_info_tv_phone)                  TextView         base_info_tv_phone;
    @BindView(R.id.base_info_tv_email)                  TextView         base_info_tv_email;
    /**
     * Job-intention rows; loadJobsIntension gives each a fixed label prefix followed by its
     * values.
     */
    @BindView(R.id.job_intention_tv_type)               TextView         job_intention_tv_type;
    @BindView(R.id.job_intention_tv_work_place)             TextView         job_intention_tv_work_place;
    @BindView(R.id.job_intention_tv_join_time)              TextView         job_intention_tv_join_time;
    @BindView(R.id.job_intention_tv_jobs)               TextView         job_intention_tv_jobs;
    @BindView(R.id.job_intention_tv_position)               TextView         job_intention_tv_position;
    @BindView(R.id.job_intention_tv_salary)                 TextView         job_intention_tv_salary;
    @BindView(R.id.self_introduce_tv)                       TextView         self_introduce_tv;
    /**
     * One list per list-based section; each gets an adapter only when its list is non-null and
     * non-empty.
     */
    @BindView(R.id.project_exp_lvis)                        ListViewInScroll project_exp_lvis;
    @BindView(R.id.education_exp_lvis)                      ListViewInScroll education_exp_lvis;
    @BindView(R.id.train_exp_lvis)                          ListViewInScroll train_exp_lvis;
    @BindView(R.id.school_job_lvis)                         ListViewInScroll school_job_lvis;
    @BindView(R.id.school_practice_lvis)                    ListViewInScroll school_practice_lvis;
    @BindView(R.id.languages_lvis)                          ListViewInScroll languages_lvis;
    /**
     * Certificate strip and works grid, whose item counts are written into tv_cer_num and
     * tv_work_num.
     */
    @BindView(R.id.rv_ceri_gallery)                         RecyclerView     rv_ceri_gallery;
    @BindView(R.id.rv_works)                                RecyclerView     rv_works;
    @BindView(R.id.tv_cer_num)          TextView         tv_cer_num;
    @BindView(R.id.tv_work_num)         TextView         tv_work_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_preview);
        // Binding must come after setContentView, because the binder looks views up in the
        // window's decor view and fails when a required view is not there yet.
        ButterKnife.bind(this);
        initTitle();

        // The request is keyed by UserSession's user id. Only state 0 with non-null data is acted
        // on; any other state leaves every section as the layout defines it.
        ResumeDetailRequest.request(context, UserSession.getUserId(context),
                new ResponseCallback<BaseResponse<ResumeDetail>>(context, true) {
                    @Override
                    public void onResponse(BaseResponse<ResumeDetail> response) {
                        // The base callback's handling runs before any section is touched.
                        super.onResponse(response);
                        switch (response.getStates()) {
                            case 0:
                                if (response.getData() != null){
                                    loadBasicInfo(response.getData().getBasic_info());
                                    loadJobsIntension(response.getData().getJobs_intension());
                                    loadSelfIntroduce(response.getData().getSelf_introduce());
                                    loadProjectExperience(response.getData().getProject_experience());
                                    loadEducationExperience(response.getData().getEducation_experience());
                                    loadSkillTrain(response.getData().getSkill_train());
                                    loadSchoolJobs(response.getData().getSchool_jobs());
                                    loadSchoolPractice(response.getData().getSchool_practice());
                                    loadLanguages(response.getData().getLanguage());
                                    loadCertificates(response.getData().getCertificate());
                                    loadWorks(response.getData().getWorks_display());
                                    // Revealed only after every loader has either filled or hidden
                                    // its section.
                                    lly_resume_detail.setVisibility(View.VISIBLE);
                                }
                                break;
                            default:
                        }
                    }
                });

    }

    /**
     * Works go in a vertical staggered grid of three columns, and the count text is the adapter's
     * item count (5 works shows "5"). A null or empty list hides include_resume_works instead and
     * leaves the count view untouched.
     */
    private void loadWorks(final ArrayList<ResumeDetail.ImgInfo> works) {
        if (works != null && works.size() > 0){
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            rv_works.setLayoutManager(manager);
            ResumeWorkAdapter adapter = new ResumeWorkAdapter(activity, works);
            rv_works.setAdapter(adapter);
            tv_work_num.setText(String.valueOf(adapter.getItemCount()));
            adapter.setOnImageClickListener(new OnItemClickListener<ResumeDetail.ImgInfo>() {
                @Override
                public void onItemClick(int position, ResumeDetail.ImgInfo imgInfo) {

                    Intent intent = new Intent(context, PhotoViewActivity.class);

                    PhotoList photoList = new PhotoList();
                    ArrayList<PhotoInfo> photoInfos = new ArrayList<>();
                    PhotoInfo photoInfo = new PhotoInfo();
                    // The tapped work is looked up by position in the captured list, not taken
                    // from the passed item; the viewer receives a list holding just this one photo
                    // under the "DATA" extra.
                    photoInfo.setUrl(works.get(position).getUrl());
                    photoInfos.add(photoInfo);
                    photoList.setPhotoInfos(photoInfos);

                    intent.putExtra("DATA", photoList);
                    context.startActivity(intent);

                }
            });
        }else {
            (findViewById(R.id.include_resume_works)).setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as loadWorks, but certificates sit in a single horizontal row laid out by a
     * LinearLayoutManager.
     */
    private void loadCertificates(final ArrayList<ResumeDetail.ImgInfo> certificate) {
        if (certificate != null && certificate.size() > 0){
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_ceri_gallery.setLayoutManager(layoutManager);
            ResumeCerdapter adapter = new ResumeCerdapter(context, certificate);
            rv_ceri_gallery.setAdapter(adapter);
            tv_cer_num.setText(String.valueOf(adapter.getItemCount()));
            adapter.setOnImageClickListener(new OnItemClickListener<ResumeDetail.ImgInfo>() {
                @Override
                public void onItemClick(int position, ResumeDetail.ImgInfo o) {

                    Intent intent = new Intent(context, PhotoViewActivity.class);

                    PhotoList photoList = new PhotoList();
                    ArrayList<PhotoInfo> photoInfos = new ArrayList<>();
                    PhotoInfo photoInfo = new PhotoInfo();
                    // Unlike loadWorks, the URL comes straight from the clicked item.
                    photoInfo.setUrl(o.getUrl());
                    photoInfos.add(photoInfo);
                    photoList.setPhotoInfos(photoInfos);

                    intent.putExtra("DATA", photoList);
                    context.startActivity(intent);
                }
            });
        }else {
            (findViewById(R.id.include_resume_certificate)).setVisibility(View.GONE);
        }
    }

    /**
     * This and the next five loaders share one rule: a non-null, non-empty list is handed to its
     * adapter on the matching ListViewInScroll; otherwise the section's whole include block is set
     * GONE.
     */
    private void loadLanguages(ArrayList<ResumeDetail.Language> language) {
        if (language != null && language.size() > 0){
            LanguageAdapter adapter = new LanguageAdapter(context, language);
            languages_lvis.setAdapter(adapter);
        }else {
            (findViewById(R.id.include_resume_languages)).setVisibility(View.GONE);
        }

    }

    private void loadSchoolPractice(ArrayList<ResumeDetail.SchoolPractice> school_practice) {
        if (school_practice != null && school_practice.size() > 0){
            SchoolPracticeAdapter adapter = new SchoolPracticeAdapter(context, school_practice);
            school_practice_lvis.setAdapter(adapter);
        }else {
            (findViewById(R.id.include_resume_school_practice)).setVisibility(View.GONE);
        }
    }

    private void loadSchoolJobs(ArrayList<ResumeDetail.SchoolJobs> school_jobs) {
        if (school_jobs != null && school_jobs.size() > 0){
            SchoolJobAdapter adapter = new SchoolJobAdapter(context, school_jobs);
            school_job_lvis.setAdapter(adapter);
        }else {
            (findViewById(R.id.include_resume_school_job)).setVisibility(View.GONE);
        }
    }

    private void loadSkillTrain(ArrayList<ResumeDetail.SkillTrain> skill_train) {
        if (skill_train != null && skill_train.size() > 0){
            TrainExpAdapter adapter = new TrainExpAdapter(context, skill_train);
            train_exp_lvis.setAdapter(adapter);
        }else {
            (findViewById(R.id.include_resume_train)).setVisibility(View.GONE);
        }
    }

    private void loadEducationExperience(ArrayList<ResumeDetail.EducationExperience> education_experience) {
        if (education_experience != null && education_experience.size() > 0){
            EducationExpAdapter adapter = new EducationExpAdapter(context, education_experience);
            education_exp_lvis.setAdapter(adapter);
        }else {
            (findViewById(R.id.include_resume_education)).setVisibility(View.GONE);
        }
    }

    private void loadProjectExperience(ArrayList<ResumeDetail.ProjectExperience> project_experience) {
        if (project_experience != null && project_experience.size() > 0){
            ProjectExpAdapter adapter = new ProjectExpAdapter(context, project_experience);
            project_exp_lvis.setAdapter(adapter);
        }else {
            (findViewById(R.id.include_resume_project)).setVisibility(View.GONE);

        }
    }

    /**
     * The brief-info block is hidden whenever StringUtils.isEmpty reports the text as empty;
     * otherwise the text is shown as given.
     */
    private void loadSelfIntroduce(String self_introduce) {
        if (StringUtils.isEmpty(self_introduce)){
            (findViewById(R.id.include_resume_brief_info)).setVisibility(View.GONE);
        }else {
            self_introduce_tv.setText(self_introduce);
        }
    }

    /**
     * Single-value rows show the item's name, or an empty string when the item is null. List rows
     * join the names with commas. A null intention object hides the whole job-intention block.
     */
    private void loadJobsIntension(ResumeDetail.JobsIntension jobs_intension) {
        if (jobs_intension != null){
            job_intention_tv_type.setText("求职类型："+(jobs_intension.getPosition_type() != null ? jobs_intension.getPosition_type().getName() : ""));

            StringBuilder sb1 = new StringBuilder();
            sb1.append("目标地点：");
            // Example: places A and B build "label A,B,", and deleting the last character gives
            // "label A,B". With a null or empty list nothing is appended and nothing is deleted,
            // so the label stays intact.
            if (jobs_intension.getExpected_work_place() != null && jobs_intension.getExpected_work_place().size() > 0){
                for (Id8Name id8Name : jobs_intension.getExpected_work_place()) {
                    sb1.append(id8Name.getName() + ",");
                }
                // drop the trailing comma
                sb1.deleteCharAt(sb1.length() - 1);
            }
            job_intention_tv_work_place.setText(sb1.toString());

            job_intention_tv_join_time.setText("到岗日期："+(jobs_intension.getJoin_time() != null ? jobs_intension.getJoin_time().getName() : ""));

            StringBuilder sb2 = new StringBuilder();
            sb2.append("期望行业：");
            if (jobs_intension.getJobs_expectancy() != null && jobs_intension.getJobs_expectancy().size() > 0){
                for (Id8Name id8Name : jobs_intension.getJobs_expectancy()) {
                    sb2.append(id8Name.getName() + ",");
                }
                // Same trailing-comma trim as for work places, applied to the industries list.
                sb2.deleteCharAt(sb2.length() - 1);
            }
            job_intention_tv_jobs.setText(sb2.toString());

            StringBuilder sb3 = new StringBuilder();
            sb3.append("期望岗位：");
            if (jobs_intension.getPosition_applied() != null && jobs_intension.getPosition_applied().size() > 0){
                for (Id8Name id8Name : jobs_intension.getPosition_applied()) {
                    sb3.append(id8Name.getName() + ",");
                }
                // Same trim again, for the applied positions.
                sb3.deleteCharAt(sb3.length() - 1);
            }
            job_intention_tv_position.setText(sb3.toString());

            job_intention_tv_salary.setText("期望薪水："+(jobs_intension.getSalary() != null ? jobs_intension.getSalary() : ""));
        }else {
            (findViewById(R.id.include_resume_job_intention)).setVisibility(View.GONE);
        }
    }

    /**
     * A null basic-info object returns early without hiding anything, so these views keep their
     * layout contents.
     */
    private void loadBasicInfo(ResumeDetail.BasicInfo basic_info) {
        if (basic_info == null) {
            return;
        }
        // The default avatar is the boy drawable, and a sex id of "0" switches it to the girl one.
        // It serves as both placeholder and error image, so a missing or failing photo still shows
        // an avatar.
        int defaultPic = R.drawable.info_resume_head_boy;
        if (basic_info.getSex_type() != null && "0".equals(basic_info.getSex_type().getId())){
            defaultPic = R.drawable.info_resume_head_girl;
        }

        // Glide loads the photo URL, crops it to a circle and sets the result into iv_head.
        Glide.with(context).load(basic_info.getPhotograph())
                .placeholder(defaultPic)
                .error(defaultPic)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(context)})
                .into(iv_head);

        // The remaining rows are a label plus a value, with an empty string standing in for null
        // fields.
        base_info_tv_name.setText(basic_info.getName());
        base_info_tv_sex.setText("性别："+(basic_info.getSex_type() != null ? basic_info.getSex_type().getName() : ""));
        base_info_tv_age.setText("年龄："+(basic_info.getAge()));
        base_info_tv_residence.setText("现居住地："+(basic_info.getResidence() != null ? basic_info.getResidence().getName() : ""));
        base_info_tv_birthplace.setText("籍贯："+(basic_info.getBirthplace() != null ? basic_info.getBirthplace().getName() : ""));
        base_info_tv_education.setText("学历："+(basic_info.getTop_education() != null ? basic_info.getTop_education().getName() : ""));
        base_info_tv_profession.setText("专业："+(basic_info.getProfession() != null ? basic_info.getProfession().getName() : ""));
        base_info_tv_phone.setText("联系号码："+(basic_info.getMobile() != null ? basic_info.getMobile() : ""));
        base_info_tv_email.setText("联系邮箱："+(basic_info.getEmail() != null ? basic_info.getEmail() : ""));
        base_info_tv_marry_status.setText("婚姻："+(basic_info.getMarry_status() != null ? basic_info.getMarry_status().getName() : ""));
    }

    private void initTitle() {
        tv_title.setText("简历详情");
    }

    /**
     * Only lly_back is wired here, through the binding's click listener, and tapping it closes the
     * screen.
     */
    @OnClick({R.id.lly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            default:
        }
    }
}
