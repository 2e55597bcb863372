/*
 * Drives a resume-completion form. The presenter, a ResumeEditPresenter held as ResumeFormView,
 * receives every tap through onViewClicked, reads phone, email and birthday back through the
 * ResumeInfoView getters, and pushes chosen values into the screen through the setters.
 * Multi-choice lists arrive two ways, from setAuthResumeInfo and from "RESUME_EVENT" bus events,
 * and both paths hand a list to the same presenter setter and text helper. A picked head image is
 * uploaded, then shown and passed to the presenter by URL. The bus registration is made in
 * onCreate and released in onDestroy, and the back key is swallowed, so leaving goes through
 * handlePass.
 */
package com.velrania.user.module.auth.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.imagepicker.ImagePicker;
import com.dorvabex.oss.ImageUploader;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.CustomDialogNew;
import com.velrania.user.R;
import com.velrania.user.auth.contract.ResumeFormView;
import com.velrania.user.auth.contract.ResumeInfoView;
import com.velrania.user.auth.presenter.ResumeEditPresenter;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.base.ui.XybBug5497Activity;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.Observable;
import rx.functions.Action1;

public class AuthResumePerfectActivity extends XybBug5497Activity implements ResumeInfoView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_birthplace)
    TextView tvBirthplace;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_job_intention_type)
    TextView tvJobIntentionType;
    @BindView(R.id.tv_job_intention_position)
    TextView tvJobIntentionPosition;
    @BindView(R.id.tv_job_intention_jobs)
    TextView tvJobIntentionJobs;
    @BindView(R.id.tv_work_place)
    TextView tvWorkPlace;
    @BindView(R.id.tv_resume_open_style)
    TextView tvResumeOpenStyle;
    @BindView(R.id.tv_prompt_2)
    TextView tvPrompt2;
    @BindView(R.id.lly_resume_open_style)
    LinearLayout llyResumeOpenStyle;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    /**
     * onCreate builds this with the activity passed twice, so it must exist before any click, bus
     * event or setAuthResumeInfo call reaches it.
     */
    private ResumeFormView presenter;
    /**
     * Kept so onDestroy can hand the very instance returned by register back to RxBus.unregister
     * under the same "RESUME_EVENT" key.
     */
    private Observable<RxResume> resumeEventObservable;

    /**
     * Joins the names with the "、" mark: for names A and B the builder holds "A、B、", and
     * deleteCharAt drops the trailing mark to give "A、B". A null or empty list yields an empty
     * string, which clears the view, and a null name is concatenated as the text "null".
     */
    private void showJobIntentionPosition(List<Id8NameVO> data){
        StringBuilder jobIntentionPositions = new StringBuilder();
        if(data!=null&&data.size()>0){
            for(Id8NameVO id8NameVO:data){
                jobIntentionPositions.append(id8NameVO.getName()+"、");
            }
            // Reached only inside the non-empty branch, where at least one mark was appended; on
            // an empty builder the index would be -1 and the call would throw.
            jobIntentionPositions.deleteCharAt(jobIntentionPositions.length()-1);
        }
        tvJobIntentionPosition.setText(jobIntentionPositions.toString());
    }

    /**
     * Same join as showJobIntentionPosition, written to the jobs view; fed by bus event type 5 and
     * by the jobsExpectancy list.
     */
    private void showJobIntentionJobs(List<Id8NameVO> data){
        StringBuilder jobIntentionJobs = new StringBuilder();
        if(data!=null&&data.size()>0){
            for(Id8NameVO id8NameVO:data){
                jobIntentionJobs.append(id8NameVO.getName()+"、");
            }
            jobIntentionJobs.deleteCharAt(jobIntentionJobs.length()-1);
        }
        tvJobIntentionJobs.setText(jobIntentionJobs.toString());
    }

    /**
     * INVISIBLE rather than GONE, so the back row keeps its space in the title bar; its id has no
     * case in onViewClicked either.
     */
    private void initView() {
        llyBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("完善简历");
        tvPrompt2.setText("完善求职简历，找到适合你的岗位吧～");
    }

    /**
     * Same join again, for the work-place view; fed by bus event type 7 and by expectedWorkPlace.
     */
    private void showWorkPlaces(List<Id8NameVO> id8NameVOList) {
        StringBuilder workPlaces = new StringBuilder();
        if(id8NameVOList!=null&&id8NameVOList.size()>0){
            for(Id8NameVO id8NameVO:id8NameVOList){
                workPlaces.append(id8NameVO.getName()+"、");
            }
            workPlaces.deleteCharAt(workPlaces.length()-1);
        }
        tvWorkPlace.setText(workPlaces.toString());
    }

    /**
     * Adds no extras and onCreate reads none, so values only arrive later through
     * setAuthResumeInfo, the setters and bus events.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AuthResumePerfectActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getBirthday() {
        return tvBirthday.getText().toString().trim();
    }

    @Override
    public String getEmailNumber() {
        return etEmail.getText().toString().trim();
    }

    @Override
    public String getMobileNumber() {
        return etPhone.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker interprets the result. Only a single selected image causes work here: it is
        // uploaded under the current user's uid with the "talents" argument. Multiple selections
        // and camera captures reach empty callbacks and change nothing.
        ImagePicker.onActivityResult(this, requestCode, resultCode, data, new ImagePicker.PickCallback() {
            @Override
            public void onSingleImageSelected(String imagePath) {
                ImageUploader.uploadImage(activity, AuthResumePerfectActivity.this, UserSession.getUid(activity), "talents", imagePath, new ImageUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        // The uploaded URL, not the local path, is what gets displayed and
                        // forwarded to the presenter through loadHeadImage.
                        loadHeadImage(url);
                    }
                });
            }

            @Override
            public void onMultipleImagesSelected(List<PhotoInfo> imagePaths) {
            }

            @Override
            public void onCameraCaptured(String imagePath) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_resume_perfect);
        // Must precede initView and every presenter call, because the @BindView fields stay null
        // until binding runs.
        ButterKnife.bind(this);
        presenter = new ResumeEditPresenter(this, this);
        initView();
        // Subscribes before the presenter call on the next line, so any RESUME_EVENT posted from
        // then on is already routed.
        observeResumeEvents();
        presenter.showError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration made in observeResumeEvents. The Subscription returned by
        // subscribe is not kept, so this is the only teardown the class performs.
        RxBus.getInstance().unregister("RESUME_EVENT", resumeEventObservable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is ignored on this screen
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Consumes the back key before the base handling sees it; every other key still goes
            // to super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.lly_back, R.id.rly_head, R.id.tv_edit_head, R.id.lly_birthday, R.id.tv_save, R.id.tv_pass, R.id.lly_education, R.id.lly_birthplace, R.id.lly_job_intention_type, R.id.lly_job_intention_position, R.id.lly_job_intention_jobs, R.id.lly_work_place, R.id.lly_resume_open_style})
    public void onViewClicked(View view) {
        // Each row id maps to one call: both head views to presenter.showLoading(), tv_pass to
        // handlePass, and the rest to the presenter method in their case. lly_back is in the
        // @OnClick list but has no case, so its tap falls to default and does nothing.
        switch (view.getId()) {
            case R.id.rly_head:
            case R.id.tv_edit_head:
                presenter.showLoading();
                break;
            case R.id.lly_birthday:
                presenter.onClickJobType(view);
                break;
            case R.id.tv_save:
                presenter.onSaveSuccess();
                break;
            case R.id.tv_pass:
                handlePass();
                break;
            case R.id.lly_education:
                presenter.onClickEducation(view);
                break;
            case R.id.lly_birthplace:
                presenter.onClickBirthday(view);
                break;
            case R.id.lly_job_intention_type:
                presenter.onClickCity(view);
                break;
            case R.id.lly_job_intention_position:
                presenter.clearForm();
                break;
            case R.id.lly_job_intention_jobs:
                presenter.onBackPressed();
                break;
            case R.id.lly_work_place:
                presenter.hideLoading();
                break;
            case R.id.lly_resume_open_style:
                presenter.onClickOpenStyle(view);
                break;
            default:
                break;
        }
    }

    /**
     * Leaves the form for the student web home page. When presenter.isValid() returns true, a
     * dialog asks first: the positive button only dismisses and keeps the user here, while the
     * negative one dismisses, finishes and opens the page. When it returns false, the screen
     * finishes and opens the page at once.
     */
    private void handlePass() {
        if (presenter.isValid()) {
            new CustomDialogNew.Builder(this)
                    .setMessage("当前信息未完善，是否离开？")
                    .setPositiveButton("继续完善", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setNegativeButton("残忍离开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // finish() does not stop this method, so the WebActivity start below
                            // still runs after it.
                            finish();
                            WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
                        }
                    })
                    .create()
                    .show();

        } else {
            finish();
            WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
        }
    }

    /**
     * Routes bus selections by event type. Type 5 goes to setEducationList and the jobs text, 6 to
     * setJobTypeList and the position text, and 7 to setResumeOpenList and the work-place text.
     * Any other type, or a null selection list, is ignored, leaving presenter and views as they
     * were.
     */
    private void observeResumeEvents() {
        resumeEventObservable = RxBus.getInstance().register("RESUME_EVENT");
        resumeEventObservable.subscribe(new Action1<RxResume>() {
            @Override
            public void call(RxResume resume) {
                switch (resume.getEventType()) {
                    case 5:
                        List<Id8NameVO> selectJobIntents = resume.getSelectedIntentionData();
                        if (selectJobIntents != null) {
                            presenter.setEducationList(selectJobIntents);
                            showJobIntentionJobs(selectJobIntents);
                        }
                        break;
                    case 6:
                        List<Id8NameVO> selectJobTypes = resume.getSelectedIntentionData();
                        if (selectJobTypes != null) {
                            presenter.setJobTypeList(selectJobTypes);
                            showJobIntentionPosition(selectJobTypes);
                        }
                        break;
                    case 7:
                        List<Id8NameVO> selectWorkPlaces = resume.getSelectedIntentionData();
                        if (selectWorkPlaces != null) {
                            presenter.setResumeOpenList(selectWorkPlaces);
                            showWorkPlaces(selectWorkPlaces);
                        }
                        break;
                }
            }
        });
    }

    /**
     * setEducation and setJobType call getName() without a null check, so callers must pass a
     * value; setResumeOpenStyle below tolerates null by leaving its text unchanged.
     */
    @Override
    public void setEducation(Id8NameVO education) {
        tvEducation.setText(education.getName());
    }

    @Override
    public void setCity(String cityName) {
        tvBirthplace.setText(cityName);
    }

    @Override
    public void setBirthday(String birthday) {
        tvBirthday.setText(birthday);
    }

    @Override
    public void setJobType(Id8NameVO jobType) {
        tvJobIntentionType.setText(jobType.getName());
    }

    @Override
    public void setResumeOpenStyle(Id8NameVO resumeOpenStyle) {
        if(resumeOpenStyle!=null) tvResumeOpenStyle.setText(resumeOpenStyle.getName());
    }

    private void loadHeadImage(String url) {
        // A sex of 0 picks the girl drawable and any other value the boy one. The same drawable
        // serves as placeholder and error image, so a null or failing URL still shows a default
        // head.
        int placeholder = UserSession.getCurrentUser(this).getSex() == 0 ? R.drawable.info_resume_head_girl : R.drawable.info_resume_head_boy;
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(ivHead);
        // Runs right after the asynchronous Glide request is set up, so the presenter receives the
        // URL whether or not the image later loads.
        presenter.setSummary(url);
    }

    @Override
    public void setAuthResumeInfo(ResumeDetailVO resumeDetailVO) {
        if(resumeDetailVO!=null){
            ResumeDetailVO.BasicInfo basicInfo = resumeDetailVO.getBasicInfo();
            if(basicInfo!=null){
                String photograph = basicInfo.getPhotograph();
                loadHeadImage(photograph);
                presenter.setSummary(photograph);
                String birthday = basicInfo.getBirthday();
                tvBirthday.setText(birthday);
                String mobile = basicInfo.getMobile();
                etPhone.setText(mobile);
                String email = basicInfo.getEmail();
                etEmail.setText(email);
                Id8NameVO id8NameVO = basicInfo.getTopEducation();
                if(id8NameVO!=null){
                    tvEducation.setText(id8NameVO.getName());
                    presenter.setEducation(id8NameVO);
                }
                Id8NameVO birthPlace = basicInfo.getBirthplace();
                if(birthPlace!=null){
                    tvBirthplace.setText(birthPlace.getName());
                    // The birthplace is handed over through setEducation2, while the top education
                    // above goes through setEducation.
                    presenter.setEducation2(birthPlace);
                }
            }
            ResumeDetailVO.JobsIntension jobsIntension = resumeDetailVO.getJobsIntension();
            if(jobsIntension!=null){
                Id8NameVO positionType = jobsIntension.getPositionType();
                if(positionType!=null){
                    tvJobIntentionType.setText(positionType.getName());
                    presenter.setJobType(positionType);
                }
                List<Id8NameVO> jobsExpectancy = jobsIntension.getJobsExpectancy();
                if(jobsExpectancy!=null){
                    showJobIntentionJobs(jobsExpectancy);
                    presenter.setEducationList(jobsExpectancy);
                }
                List<Id8NameVO> positionApplied = jobsIntension.getPositionApplied();
                if(positionApplied!=null){
                    showJobIntentionPosition(positionApplied);
                    presenter.setJobTypeList(positionApplied);
                }
                List<Id8NameVO> expectedWorkPlace = jobsIntension.getExpectedWorkPlace();
                if(expectedWorkPlace!=null){
                    showWorkPlaces(expectedWorkPlace);
                    presenter.setResumeOpenList(expectedWorkPlace);
                }
            }
        }
    }
}
