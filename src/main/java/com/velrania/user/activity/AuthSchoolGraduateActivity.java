/*
 * Shows one education record, passed in as the "DATA" extra, with its school, faculty, time and
 * verification state, and lets the user attach a proof picture and submit it for verification.
 * onCreate reads the record, builds the toolbar and then the views, and the state decides whether
 * picking and submitting stay enabled. A picture comes back from AuthSchoolPicTypeActivity through
 * onActivityResult, and submit either uploads it with OssUploader or reuses the stored URL. Both
 * paths end by posting MSG_SUBMIT to uiHandler, which sends the URL with InfoAuthApi.submitAuth.
 * picSelected, imageFile and authImgUrl are the state that the picker, the close icon and submit
 * share.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.EducationInfo;
import com.velrania.user.common.OssUploader;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.InfoAuthApi;
import com.velrania.user.rx.AuthSchoolEvent;
import com.dorvabex.weight.LoadingDialog;

import java.io.File;
import java.util.Date;

public class AuthSchoolGraduateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Record read from the intent in onCreate; its auth_id and image URL feed the submit request.
     */
    EducationInfo educationInfo;
    TextView rightText;
    RelativeLayout addPicLayout;
    ImageView closeImage;
    ImageView picImage;
    /**
     * Local picture to upload; built from the picker's path, or from the stored URL in failed
     * states, and null after clearImage.
     */
    File imageFile;
    /**
     * URL sent to the server; preloaded from the record in failed states, replaced by the uploaded
     * object's URL after an upload.
     */
    String authImgUrl;
    /**
     * Created on the first submit and reused; dismissed either when an upload fails or when the
     * submit request finishes.
     */
    LoadingDialog loadingDialog;
    /**
     * Becomes true when the picker returns a picture or the close icon clears one. While false,
     * submit reuses authImgUrl instead of uploading.
     */
    boolean picSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_school_graduate);
        educationInfo = (EducationInfo) getIntent().getSerializableExtra("DATA");
        // The toolbar must be set up first because initViews uses rightText, which initToolbar
        // assigns.
        init();
    }

    private void init() {
        initToolbar();
        initViews();
    }



    private void initViews() {
        addPicLayout = (RelativeLayout) findViewById(R.id.rly_add_pic);
        addPicLayout.setOnClickListener(this);
        picImage = (ImageView) findViewById(R.id.iv_pic);
        closeImage = (ImageView) findViewById(R.id.iv_close);
        closeImage.setOnClickListener(this);

        // fill data
        TextView tvUni = (TextView) findViewById(R.id.tv_uni);
        TextView tvMajor = (TextView) findViewById(R.id.tv_major);
        TextView tvTime = (TextView) findViewById(R.id.tv_time);
        TextView tvState = (TextView) findViewById(R.id.tv_state);
        ImageView ivState = (ImageView) findViewById(R.id.iv_state);
        TextView tvPropmt1 = (TextView) findViewById(R.id.tv_propmt_1);
        TextView tvPropmt2 = (TextView) findViewById(R.id.tv_propmt_2);
        tvUni.setText(educationInfo.getSchool_name());
        tvMajor.setText(educationInfo.getFaculty_name());
        // A start time equal to the string "false" means there is none, so the grade name is shown
        // in its place.
        if("false".equals(educationInfo.getIn_sch_start_time())){
            tvTime.setText(educationInfo.getGrade_name());
        }else{
            tvTime.setText(educationInfo.getIn_sch_start_time());
        }

        // Only states 0, 1 and 4 show the submit text and keep picking enabled; states 2, 3 and 5
        // clear the add and close listeners so the picture cannot change, and any other value
        // leaves the layout defaults.
        switch (educationInfo.getAuth_state()) {
            case 0: // 未认证
                tvState.setText("");
                rightText.setVisibility(View.VISIBLE);
                rightText.setOnClickListener(this);
                addPicLayout.setOnClickListener(this);
                closeImage.setOnClickListener(this);
                break;
            case 1: // 认证失败
            case 4:
                tvState.setText("认证失败");
                // Storing the old URL lets a plain submit resend it without a new upload, since
                // picSelected is still false.
                authImgUrl = educationInfo.getAuth_img_url();
                if(StringUtils.isNotEmpty(educationInfo.getAuth_img_url())) {
                    Glide.with(context)
                            .load(educationInfo.getAuth_img_url())
                            .placeholder(R.drawable.img_stub)
                            .error(R.drawable.img_error)
                            .into(picImage);
                    picImage.setVisibility(View.VISIBLE);
                    closeImage.setVisibility(View.VISIBLE);
                    // While a picture is shown, the add area ignores taps until the close icon
                    // clears the picture.
                    addPicLayout.setClickable(false);
                    // This File only marks that a picture exists; with picSelected false, submit
                    // does not upload it.
                    imageFile = new File(educationInfo.getAuth_img_url());
                }
                rightText.setVisibility(View.VISIBLE);
                rightText.setOnClickListener(this);
                addPicLayout.setOnClickListener(this);
                closeImage.setOnClickListener(this);
                break;
            case 2: // 成功认证
            case 5:
                tvState.setText("通过认证");
                Glide.with(context)
                        .load(educationInfo.getAuth_img_url())
                        .placeholder(R.drawable.img_stub)
                        .error(R.drawable.img_error)
                        .into(picImage);
                picImage.setVisibility(View.VISIBLE);
                addPicLayout.setOnClickListener(null);
                closeImage.setOnClickListener(null);
                ivState.setImageResource(R.drawable.auth_success);
                ivState.setVisibility(View.VISIBLE);
                // INVISIBLE hides the hints but keeps their space, so the layout does not shift.
                tvPropmt1.setVisibility(View.INVISIBLE);
                tvPropmt2.setVisibility(View.INVISIBLE);
                break;
            case 3: // 正在认证
                tvState.setText("认证中");
                Glide.with(context)
                        .load(educationInfo.getAuth_img_url())
                        .placeholder(R.drawable.img_stub)
                        .error(R.drawable.img_error)
                        .into(picImage);
                picImage.setVisibility(View.VISIBLE);
                addPicLayout.setOnClickListener(null);
                closeImage.setOnClickListener(null);
                break;
        }

    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("信息认证");
        LinearLayout llyBack = (LinearLayout) findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);
        rightText = (TextView) findViewById(R.id.tv_right);
    }

    @Override
    public void onClick(View v) {
        // Routes the four clickable views: picker, clear, back and submit.
        switch (v.getId()) {
            case R.id.rly_add_pic: // 选择证明图片
                openPicPicker(v);
                break;
            case R.id.iv_close:  // 重选图片
                clearImage();
                break;
            case R.id.lly_back:  // 返回界面
                goBack();
                break;
            case R.id.tv_right: // 提交信息
                submit();
                break;
        }
    }

    /**
     * Chooses one of three paths: a picture was cleared and none picked (toast), a new picture
     * exists (upload, then submit), or nothing changed (resend authImgUrl).
     */
    private void submit() {
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(context);
        }
        if(picSelected){
            // A picture was cleared with the close icon.
            if(imageFile == null) {
                ToastUtils.show(context, "请上传认证图片。");
            }else{
                loadingDialog.show();
                String userId = UserSession.getUserId(context);
                // The object name combines user id, the "auth" folder, the current day as yyyyMMdd
                // and a millisecond timestamp, so repeated uploads get distinct names.
                String date = DateUtils.format(new Date(), "yyyyMMdd");
                String fileName = "img_" + System.currentTimeMillis() + ".png";
                OssUploader.getInstance().upload(userId, "auth", date, fileName, imageFile, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        LogUtils.i("PutObject", "UploadSuccess");
                        authImgUrl = OssUploader.getInstance().getUrl(userId, "auth", date, fileName);
                        // The API call goes through uiHandler so it runs on the thread that
                        // created the activity, not in the upload callback.
                        uiHandler.sendEmptyMessage(MSG_SUBMIT);
                    }

                    @Override
                    public void onFailure(PutObjectRequest requestImg, ClientException clientExceptionImg, ServiceException serviceExceptionImg) {
                        // Only the dialog is closed; picSelected and imageFile keep their values,
                        // so tapping submit again retries the upload.
                        loadingDialog.dismiss();
                        if (clientExceptionImg != null) {
                            // 本地异常如网络异常等。
                            clientExceptionImg.printStackTrace();
                        }
                        if (serviceExceptionImg != null) {
                            // 服务异常。
                            LogUtils.e("ErrorCode", serviceExceptionImg.getErrorCode());
                            LogUtils.e("RequestId", serviceExceptionImg.getRequestId());
                            LogUtils.e("HostId", serviceExceptionImg.getHostId());
                            LogUtils.e("RawMessage", serviceExceptionImg.getRawMessage());
                        }
                    }
                });
            }
        } else { // 已认证图片，不需要重新上传
            // With no picture picked and no stored URL, as in state 0 before picking, submit does
            // nothing and shows no message.
            if (StringUtils.isNotEmpty(authImgUrl)) {
                uiHandler.sendEmptyMessage(MSG_SUBMIT);
            }
        }
    }
    /**
     * The only message uiHandler handles; it sends the submit request with the current authImgUrl.
     */
    static final int MSG_SUBMIT = 1;
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_SUBMIT:
                    // The request uses the record's auth_id, the session user id and authImgUrl,
                    // whichever path set it.
                    InfoAuthApi.submitAuth(context, educationInfo.getAuth_id(), UserSession.getUserId(context), authImgUrl, new ResponseCallback<BaseResponse<String>>(context, false){
                        @Override
                        public void onSuccess(BaseResponse<String> response) {
                            super.onSuccess(response);
                            // State 0 posts AuthSchoolEvent(1) under "AUTH_SCHOOL_EVENT" so
                            // listeners can refresh, then closes the screen; any other state shows
                            // a toast and leaves the picture for a retry.
                            switch (response.getStates()){
                                case 0: //成功
                                    RxBus.getInstance().post("AUTH_SCHOOL_EVENT", new AuthSchoolEvent(1));
                                    finish();
                                    break;
                                default:
                                    ToastUtils.show(context, "操作失败，请重试。");
                                    break;
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Closes the dialog that the upload path opened; on the resend path it
                            // was never shown.
                            loadingDialog.dismiss();
                        }
                    });
                    break;
            }
        }
    };

    private void goBack() {
        finish();
    }

    /**
     * Sets picSelected, so that submit asks for a picture instead of resending authImgUrl, and
     * re-enables the add-picture area.
     */
    private void clearImage() {
        // The flag is set even though no new picture exists, so submit asks for one instead of
        // resending the old URL.
        picSelected = true;
        imageFile = null;
        picImage.setVisibility(View.INVISIBLE);
        closeImage.setVisibility(View.INVISIBLE);
        addPicLayout.setClickable(true);
    }

    private void openPicPicker(View v) {
        Intent intent = new Intent(context, AuthSchoolPicTypeActivity.class);
        intent.putExtra("DATA", educationInfo);
        // Request code 123 must match the case in onActivityResult; the record is passed on to the
        // picker screen.
        startActivityForResult(intent, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 123:
                // A cancelled picker leaves the current picture and flags as they were; other
                // request codes are ignored.
                if(resultCode == RESULT_OK){
                    picSelected = true;
                    final String imagePic = data.getStringExtra("DATA");
                    Glide.with(context)
                            .load("file://" + imagePic)
                            .placeholder(R.drawable.img_stub)
                            .error(R.drawable.img_error)
                            .into(picImage);
                    imageFile = new File(imagePic);
                    picImage.setVisibility(View.VISIBLE);
                    closeImage.setVisibility(View.VISIBLE);
                    addPicLayout.setClickable(false);
                }
                break;
        }
    }


}
