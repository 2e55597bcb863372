/*
 * Lets the user fill in a post form and attach one image. The activity owns the bound views and
 * passes every click to a PostDetailPresenter, which calls back through the PostDetailView methods
 * (init, choosePromise and the updata setters) to fill fields. Choices made on other screens come
 * back on two RxBus channels, subscribed in onCreate and released in onDestroy; each handler
 * stores the choice in the presenter and shows its label. A picked image arrives in
 * onActivityResult and is shrunk and uploaded on a worker thread; on success its remote URL is
 * shown and handed to the presenter, and deleting the image sets that path to an empty string.
 */
package com.velrania.user.module.reg.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.dorvabex.thread.ThreadExecutor;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.FileUtils;
import com.dorvabex.utils.ImageUtils;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.oss.OssUploader;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.base.rx.RxRegEvent;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.db.accessor.UserSession;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.reg.presenter.PostDetailPresenter;
import com.velrania.user.module.reg.presenter.PostDetailPresenterImpl;
import com.velrania.user.module.reg.entity.PostDetailVO;
import com.velrania.user.module.reg.entity.PostVO;
import com.velrania.user.module.reg.entity.ProIndependentDetailVO;

import java.io.File;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Keeps no form values of its own besides the view text: selections and the image path are pushed
 * to the presenter, and the text fields are read only when btn_ok is pressed.
 */
public class PostDetailActivity extends BaseActivity implements PostDetailView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_post_name)
    EditText etPostName;
    @BindView(R.id.tv_job_intention)
    TextView tvJobIntention;
    @BindView(R.id.lly_job_intention)
    LinearLayout llyJobIntention;
    @BindView(R.id.et_company_line_person)
    EditText etCompanyLinePerson;
    @BindView(R.id.et_company_phone)
    EditText etCompanyPhone;
    @BindView(R.id.et_company_email)
    EditText etCompanyEmail;
    @BindView(R.id.et_company_advitor)
    EditText etCompanyAdvitor;
    @BindView(R.id.et_company_advitor_phone)
    EditText etCompanyAdvitorPhone;
    @BindView(R.id.et_post_treatmen)
    EditText etPostTreatmen;
    @BindView(R.id.tv_post_start_time)
    TextView tvPostStartTime;
    @BindView(R.id.lly_post_start_time)
    LinearLayout llyPostStartTime;
    @BindView(R.id.tv_post_end_time)
    TextView tvPostEndTime;
    @BindView(R.id.lly_post_end_time)
    LinearLayout llyPostEndTime;
    @BindView(R.id.tv_post_adrr)
    TextView tvPostAdrr;
    @BindView(R.id.lly_post_adrr)
    LinearLayout llyPostAdrr;
    @BindView(R.id.tv_company_adrr)
    TextView tvCompanyAdrr;
    @BindView(R.id.lly_company_adrr)
    LinearLayout llyCompanyAdrr;
    @BindView(R.id.lly_choose)
    LinearLayout llyChoose;
    @BindView(R.id.et_post_content)
    EditText etPostContent;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.tv_promise)
    TextView tvPromise;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.iv_post_auth_img)
    ImageView ivPostAuthImg;
    @BindView(R.id.iv_post_auth_img_delete)
    ImageView ivPostAuthImgDelete;
    @BindView(R.id.rly_post_auth_img)
    RelativeLayout rlyPostAuthImg;
    @BindView(R.id.tv_post_auth_pro)
    TextView tvPostAuthPro;
    @BindView(R.id.rly_post_auth)
    RelativeLayout rlyPostAuth;


    /**
     * Built in onCreate with this activity passed as both constructor arguments; every click, bus
     * event and upload result is forwarded to it.
     */
    private PostDetailPresenter postDetailPresenter;
    /**
     * Held so onDestroy can pass the same Observable instance back to RxBus.unregister under the
     * tag it was registered with.
     */
    private Observable<RxResume> resumeEvents;
    private Observable<RxRegEvent> regEvents;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        // bind must follow setContentView so the ids resolve, and must come before the presenter
        // is built and started so any view callback it makes finds the fields set.
        ButterKnife.bind(this);

        postDetailPresenter = new PostDetailPresenterImpl(this,this);
        postDetailPresenter.start();

        // Only event type 5 is acted on; any other type on this channel falls through the switch
        // and is ignored.
        resumeEvents = RxBus.getInstance().register("RESUME_EVENT");
        resumeEvents.subscribe(new Action1() {
            @Override
            public void call(Object obj) {
                handleResumeEvent((RxResume) obj);
            }

            public void handleResumeEvent(RxResume rxEvent) {
                switch (rxEvent.getEventType()) {
                    // job intention selected
                    case 5:
                        List<Id8NameVO> data = rxEvent.getSelectedIntentionData();
                        // A null or empty selection changes nothing. With several items only the
                        // first counts: a list of three intentions stores and shows item 0 only.
                        if (data != null && data.size() > 0) {
                            Id8NameVO intention = data.get(0);
                            postDetailPresenter.setJobIntention(intention);
                            tvJobIntention.setText(intention.getName());
                        }
                        break;
                }
            }
        });

        // Only event type 4 is handled. A null PoiItem leaves the stored company address and its
        // label unchanged and shows a failure toast instead.
        regEvents = RxBus.getInstance().register("PRO_REG_EVENT");
        regEvents.subscribe(new Action1() {
            @Override
            public void call(Object obj) {
                handleRegEvent((RxRegEvent) obj);
            }

            public void handleRegEvent(RxRegEvent rxEvent) {
                switch (rxEvent.getEventType()) {
                    // company address picked
                    case 4:
                        PoiItem poiItem = rxEvent.getPoiItem();
                        if (poiItem!=null){
                            postDetailPresenter.setCompanyAddress(poiItem);
                            tvCompanyAdrr.setText(poiItem.getTitle());
                        }else{
                            toast("地址获取失败");
                        }
                        break;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Both channels are released with the same tags and Observable instances used in onCreate,
        // after the base class's own teardown.
        super.onDestroy();
        RxBus.getInstance().unregister("RESUME_EVENT", resumeEvents);
        RxBus.getInstance().unregister("PRO_REG_EVENT", regEvents);
    }


    /**
     * Called by the presenter to pre-fill the form; each argument may be null and only skips its
     * own block. A non-null postVO fills company and post name and makes both read-only.
     * Visibility rules run in order, so the intoActiity switch at the end overrides what detailVO
     * decided.
     */
    @Override
    public void init(int intoActiity, PostVO postVO, PostDetailVO postDetailVO, ProIndependentDetailVO detailVO) {
        tvTitle.setText("填写岗位");
        if (postVO!=null){
            etCompanyName.setText(postVO.getEnterprise());
            etPostName.setText(postVO.getPostName());
            etPostName.setEnabled(false);
            etCompanyName.setEnabled(false);
        }

        if (postDetailVO!=null){
            tvJobIntention.setText(postDetailVO.getIndustryName());
            etCompanyLinePerson.setText(postDetailVO.getLinkman());
            etCompanyPhone.setText(postDetailVO.getEnterpriseTel());
            etCompanyEmail.setText(postDetailVO.getEnterpriseEmail());
            etCompanyAdvitor.setText(postDetailVO.getTrainer());
            etCompanyAdvitorPhone.setText(postDetailVO.getTrainerTel());
            etPostTreatmen.setText(postDetailVO.getEmolument().toString());
            tvPostStartTime.setText(postDetailVO.getStartDate());
            tvPostEndTime.setText(postDetailVO.getEndDate());
            tvPostAdrr.setText(postDetailVO.getLocationName());
            tvCompanyAdrr.setText(postDetailVO.getStreet());
            etPostContent.setText(postDetailVO.getResponsibilities());

            String imgPath = postDetailVO.getImgPath();
            // A non-blank image path gives the same layout as a successful upload: image container
            // shown, prompt text and upload button hidden. The stub drawable covers both loading
            // and load failure.
            if (StringUtils.isNoneBlank(imgPath)){
                Glide.with(this.activity)
                        .load(imgPath)
                        .placeholder(R.drawable.img_stub)
                        .error(R.drawable.img_stub)
                        .into(ivPostAuthImg);
                rlyPostAuthImg.setVisibility(View.VISIBLE);
                tvPostAuthPro.setVisibility(View.GONE);
                btnUpload.setVisibility(View.GONE);
            }
        }

        if (detailVO!=null){
            // When the student need not upload, the whole image section is hidden, whatever
            // postDetailVO set above.
            if (!detailVO.isNeedStudentUpload()){
                rlyPostAuth.setVisibility(View.GONE);
            }
            if (detailVO.isNeedSafeBook()) {
                // Renders the promise text with a link in colour #1d8ad0, passing the book
                // description from detailVO; when no safety book is needed the promise row is
                // hidden instead.
                PraiseHelper.showHtmlLink(context,"我已阅读并理解\n        <a href=\"safe\">《安全责任书》</a>\n        相关服务条款",tvPromise,"#1d8ad0",detailVO.getBookDesc());
            }else{
                llyChoose.setVisibility(View.GONE);
            }
        }

        // Runs after the detailVO rules so it wins: value 1 hides both the image section and the
        // promise row, and any other value keeps the earlier choices.
        switch (intoActiity){
            case 1:
                rlyPostAuth.setVisibility(View.GONE);
                llyChoose.setVisibility(View.GONE);
                break;

        }

    }

    @Override
    public void choosePromise(boolean isUnCheck) {
        if (isUnCheck) {
            ivChoose.setImageResource(R.drawable.circle_choose_icon_selected);
        } else {
            ivChoose.setImageResource(R.drawable.circle_choose_icon_default);
        }
    }


    @Override
    public void updataPostAddr(String content) {
        tvPostAdrr.setText(content);
    }


    @Override
    public void updataStartTime(String time) {
        tvPostStartTime.setText(time);
    }


    @Override
    public void updataEndTime(String time) {
        tvPostEndTime.setText(time);
    }


    /**
     * One handler serves all ten ids. lly_back has no bound field and is wired only as a click
     * target.
     */
    @OnClick({R.id.lly_back, R.id.btn_ok, R.id.lly_job_intention, R.id.lly_post_start_time, R.id.lly_post_end_time,
            R.id.lly_post_adrr, R.id.lly_company_adrr, R.id.btn_upload, R.id.iv_post_auth_img_delete, R.id.iv_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.btn_ok:
                // Each text field is read and trimmed at the moment of submit and passed in a
                // fixed order; no check is made here, so empty strings reach the presenter as they
                // are.
                String enterName = etCompanyName.getText().toString().trim();
                String postName = etPostName.getText().toString().trim();
                String linePerson = etCompanyLinePerson.getText().toString().trim();
                String comPhone = etCompanyPhone.getText().toString().trim();
                String comEamil = etCompanyEmail.getText().toString().trim();
                String advitor = etCompanyAdvitor.getText().toString().trim();
                String advitorPhone = etCompanyAdvitorPhone.getText().toString().trim();
                String treatmen = etPostTreatmen.getText().toString().trim();
                String postContent = etPostContent.getText().toString().trim();
                postDetailPresenter.submit(enterName,postName,linePerson,comPhone,comEamil,advitor,advitorPhone,treatmen,postContent);
                break;
            case R.id.iv_choose:
                postDetailPresenter.togglePromise();
                break;
            case R.id.lly_job_intention:
                postDetailPresenter.chooseJobIntention();
                break;
            case R.id.lly_post_start_time:
                postDetailPresenter.chooseStartTime(view);
                break;
            case R.id.lly_post_end_time:
                postDetailPresenter.chooseEndTime(view);
                break;
            case R.id.lly_post_adrr:
                postDetailPresenter.choosePostAddress(view);
                break;
            case R.id.lly_company_adrr:
                postDetailPresenter.chooseCompanyAddress();
                break;
            case R.id.iv_post_auth_img_delete:
                // Reverses the upload layout and sets the presenter's path to an empty string
                // rather than null, before a new image can be chosen with btn_upload.
                rlyPostAuthImg.setVisibility(View.GONE);
                tvPostAuthPro.setVisibility(View.VISIBLE);
                btnUpload.setVisibility(View.VISIBLE);
                postDetailPresenter.setImgPath("");
                break;
            case R.id.btn_upload:
                postDetailPresenter.chooseImage();
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_IMAGE is handled and resultCode is not read. A null Intent and a blank
        // IMG_DATA path both end in the same failure toast; only a non-blank path starts an
        // upload.
        switch (requestCode) {
            // picked picture
            case PostDetailPresenterImpl.REQUEST_IMAGE:
                if (data != null) {
                    final String path = data.getStringExtra("IMG_DATA");
                    if (StringUtils.isNoneBlank(path)) {
                        uploadImage(path);
                    } else {
                        ToastUtils.show(context, R.string.picture_acquisition_failed);
                    }
                } else {
                    ToastUtils.show(context, R.string.picture_acquisition_failed);
                }
                break;
        }
    }


    /**
     * Runs on a ThreadExecutor worker. It decodes the picked file bounded by 960 by 540, saves it
     * at quality 70 into a new file under cache/upload, then uploads that file under the session
     * user id, a yyyyMMdd date and a name built from the current millisecond time. Both callbacks
     * go back through runOnUiThread before touching views.
     */
    private void uploadImage(final String path) {
        ThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File cacheDir = FileUtils.getCacheDir(context);
                File dir = new File(cacheDir, "upload");
                // The upload folder is created with its parents only when missing, so later
                // uploads reuse it.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String imagePath = FileUtils.createFilePath(dir, ".png");
//                压缩图片
                Bitmap bitmap = ImageUtils.decodeBitmap(path, 960, 540);
                ImageUtils.saveBitmap(bitmap, imagePath, Bitmap.CompressFormat.JPEG, 70);

                String userId = UserSession.getUid(context);
                // date and fileName are final because onSuccess must rebuild the exact object
                // location from the same four parts; a second upload in the same millisecond would
                // reuse the name.
                final String date = DateUtils.format(new Date(), "yyyyMMdd");
                final String fileName = "APP_" + System.currentTimeMillis() + ".png";
                final String folder = "test";
                final File file = new File(imagePath);
                OssUploader.getInstance().upload(userId, folder, date, fileName, file, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The URL is rebuilt with getUrl from the values used for the
                                // upload, not read from the PutObjectResult.
                                String uriNew = OssUploader.getInstance().getUrl(userId, folder, date, fileName);
                                Glide.with(activity)
                                        .load(uriNew)
                                        .placeholder(R.drawable.img_stub)
                                        .error(R.drawable.img_stub)
                                        .into(ivPostAuthImg);
                                rlyPostAuthImg.setVisibility(View.VISIBLE);
                                tvPostAuthPro.setVisibility(View.GONE);
                                btnUpload.setVisibility(View.GONE);
                                // The presenter gets the remote URL, not the local compressed file
                                // path, and only after the upload reports success.
                                postDetailPresenter.setImgPath(uriNew);
                                toast("图片上传成功");
                            }
                        });
                    }


                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // Only the toast is posted to the UI thread; the error details are just
                        // logged, as a stack trace for client errors and as error code, request
                        // id, host id and raw message for service errors. The image layout and
                        // stored path stay as they were.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("图片上传失败");
                            }
                        });
                        // 请求异常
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
        });
    }
}
