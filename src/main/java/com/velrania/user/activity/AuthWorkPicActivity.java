/*
 * Shows one work-verification entry and lets the user attach and submit a proof picture. fillViews
 * reads the entry passed as "DATA". For auth values 0 and 3 it enables picking and submitting; for
 * 1 and 2 it shows the stored picture read-only. A picture chosen through the type screen sets
 * picSelected and picFile. submit then uploads that file to OSS, stores the object URL in authUrl
 * and signals the handler; with no new pick, it sends an existing authUrl directly. MSG_SUBMIT
 * posts authUrl for the entry and, on state 0, broadcasts "AUTH_WORK_EVENT" so the list reloads,
 * then closes the screen.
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
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.VocationInfo;
import com.velrania.user.util.OssUploader;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.AuthWorkApi;
import com.velrania.user.rx.AuthWorkEvent;
import com.dorvabex.weight.LoadingDialog;

import java.io.File;
import java.util.Date;

public class AuthWorkPicActivity extends BaseActivity implements View.OnClickListener {

    VocationInfo vocationInfo;

    RelativeLayout picLayout;
    ImageView picImage;
    ImageView closeButton;

    /**
     * File to upload, cleared by clearPic. In state 3 it is built from the stored URL string, but
     * submit uploads it only after a new pick has set picSelected.
     */
    File picFile;
    /**
     * Set only in onActivityResult when the type screen returns a picture. It decides whether
     * submit uploads picFile or reuses authUrl.
     */
    boolean picSelected;
    /**
     * URL sent to the server. It is preloaded from the entry in state 3 or replaced by the OSS
     * object URL after an upload.
     */
    String authUrl;

    /**
     * Created lazily on the first submit. It is dismissed either by the upload failure path or by
     * the submit call's onFinish.
     */
    LoadingDialog progressDialog;

    /**
     * Message code that tells the handler to send authUrl to the server.
     */
    static final int MSG_SUBMIT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auth_work_pic);
        // The entry must arrive as a Serializable "DATA" extra, because fillViews reads it without
        // a null check.
        vocationInfo = (VocationInfo) getIntent().getSerializableExtra("DATA");
        initViews();
    }


    private void initViews() {
        initToolbar();
        fillViews();
    }

    private void fillViews() {
        picLayout = (RelativeLayout) findViewById(R.id.rly_add_pic);
        picImage = (ImageView) findViewById(R.id.iv_pic);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        TextView tvCompany = (TextView) findViewById(R.id.tv_company);
        TextView tvJob = (TextView) findViewById(R.id.tv_job);
        TextView tvTime = (TextView) findViewById(R.id.tv_time);
        TextView tvState = (TextView) findViewById(R.id.tv_state);

        tvCompany.setText(vocationInfo.getEnterprise_name());
        tvJob.setText(vocationInfo.getVocation());

        String startTime = vocationInfo.getStart_time();
        // A stored time of "1970-01" is replaced by the fixed label, checked separately for each
        // end. For example, start 2019-03 with end 1970-01 renders as "2019-03 - " followed by the
        // label.
        if ("1970-01".equals(startTime)) {
            startTime = "至今";
        }

        String endTime = vocationInfo.getEnd_time();
        if ("1970-01".equals(endTime)) {
            endTime = "至今";
        }

        tvTime.setText(startTime + " - " + endTime);

        ImageView ivState = (ImageView) findViewById(R.id.iv_state);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("提交");

        TextView tvPrompt1 = (TextView) findViewById(R.id.tv_propmt_1);
        TextView tvPrompt2 = (TextView) findViewById(R.id.tv_propmt_2);

        // States 0 and 3 wire up the submit button, the picker and the close button. States 1 and
        // 2 only display the stored picture and remove the picker listeners, so nothing can be
        // submitted from them. Any other value leaves the defaults from the layout.
        switch (vocationInfo.getAuth()) {
            case 0:
                tvState.setText("");
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setOnClickListener(this);

                picLayout.setOnClickListener(this);
                closeButton.setOnClickListener(this);

                break;
            case 1:
                Glide.with(context)
                        .load(vocationInfo.getAuth_url())
                        .placeholder(R.drawable.img_stub)
                        .error(R.drawable.img_error)
                        .into(picImage);

                picImage.setVisibility(View.VISIBLE);

                picLayout.setOnClickListener(null);
                closeButton.setOnClickListener(null);

                tvState.setText("认证中");

                break;
            case 2:
                Glide.with(context)
                        .load(vocationInfo.getAuth_url())
                        .placeholder(R.drawable.img_stub)
                        .error(R.drawable.img_error)
                        .into(picImage);

                picImage.setVisibility(View.VISIBLE);

                picLayout.setOnClickListener(null);
                closeButton.setOnClickListener(null);

                ivState.setImageResource(R.drawable.auth_success);
                ivState.setVisibility(View.VISIBLE);

                tvPrompt1.setVisibility(View.INVISIBLE);
                tvPrompt2.setVisibility(View.INVISIBLE);

                tvState.setText("通过认证");

                break;
            case 3:
                // The old picture and its close button are shown only when a stored URL exists;
                // authUrl then lets submit resend it without a new pick.
                if (StringUtils.isNotEmpty(vocationInfo.getAuth_url())){
                    authUrl = vocationInfo.getAuth_url();

                    Glide.with(context)
                            .load(vocationInfo.getAuth_url())
                            .placeholder(R.drawable.img_stub)
                            .error(R.drawable.img_error)
                            .into(picImage);

                    picFile = new File(vocationInfo.getAuth_url());

                    picImage.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.VISIBLE);
                    picLayout.setClickable(false);
                }

                tvRight.setVisibility(View.VISIBLE);
                tvRight.setOnClickListener(this);

                picLayout.setOnClickListener(this);
                closeButton.setOnClickListener(this);

                tvState.setText("认证失败");

                break;
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tv_title)).setText("职业认证");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_add_pic:
                openPicTypeSelect(v);
                break;
            case R.id.iv_close:
                clearPic();
                break;
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_right:
                submit();
                break;
        }
    }

    private void submit() {
        if (progressDialog == null){
            progressDialog = new LoadingDialog(context);
        }

        // There are two paths, and both end in MSG_SUBMIT. A new pick is uploaded first and
        // submitted once its URL is known; otherwise an existing authUrl is submitted straight
        // away.
        if (picSelected){
            // picFile is null here when the user picked a picture and then cleared it.
            if (picFile == null){
                ToastUtils.showMessage(context, "请上传认证图片。");
            } else {
                progressDialog.show();

                final String token = UserSession.getToken(context);
                // The object key is built from the "auth" folder, today's date as yyyyMMdd and a
                // file name stamped with the current milliseconds; getObjectUrl later rebuilds the
                // URL from these same four parts.
                final String date = DateUtils.format(new Date(), "yyyyMMdd");
                final String fileName = "img_" + System.currentTimeMillis() + ".png";

                OssUploader.getInstance().upload(token, "auth", date, fileName, picFile, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        com.dorvabex.utils.LogUtils.i("PutObject", "UploadSuccess");
                        authUrl = OssUploader.getInstance().getObjectUrl(token, "auth", date, fileName);
                        // The upload callback may run off the main thread. The handler was created
                        // as a field of the activity, so the submit call and its dialog handling
                        // run on the main thread.
                        handler.sendEmptyMessage(MSG_SUBMIT);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // On failure only the dialog is dismissed and the errors are logged;
                        // authUrl keeps its previous value and no toast is shown.
                        progressDialog.dismiss();

                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            com.dorvabex.utils.LogUtils.e("ErrorCode", serviceException.getErrorCode());
                            com.dorvabex.utils.LogUtils.e("RequestId", serviceException.getRequestId());
                            com.dorvabex.utils.LogUtils.e("HostId", serviceException.getHostId());
                            com.dorvabex.utils.LogUtils.e("RawMessage", serviceException.getRawMessage());
                        }
                    }
                });
            }
        } else {
            if (StringUtils.isNotEmpty(authUrl)){
                handler.sendEmptyMessage(MSG_SUBMIT);
            } else {
                ToastUtils.showMessage(context, "请上传认证图片。");
            }
        }

    }

    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_SUBMIT:
                    // false means ResponseCallback shows no progress of its own; on the upload
                    // path, the activity's own dialog is already showing.
                    AuthWorkApi.submitAuthPic(context, vocationInfo.getVocation_auth_id(), authUrl, new ResponseCallback<BaseResponse<String>>(context, false) {

                        @Override
                        public void onSuccess(BaseResponse<String> response) {
                            super.onSuccess(response);
                            switch (response.getStates()) {
                                case 0:
                                    // The list screen started this one without a result, so this
                                    // bus event is how it learns to refresh.
                                    RxBus.ins().post("AUTH_WORK_EVENT", new AuthWorkEvent(1));
                                    finish();
                                    break;
                                default:
                                    ToastUtils.showMessage(context, "操作失败，请重试。");
                                    break;
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // The dialog is dismissed here for both success and error states.
                            progressDialog.dismiss();
                        }
                    });
                    break;
            }
        }
    };

    private void goBack() {
        finish();
    }

    private void clearPic() {
        // Hides the picture and makes the picker clickable again. authUrl and picSelected keep
        // their values.
        picFile = null;
        picImage.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        picLayout.setClickable(true);
    }

    private void openPicTypeSelect(View v) {
        Intent intent = new Intent(this, AuthWorkPicTypeActivity.class);
        // Request 123 gets back the picked file path as the "DATA" string extra.
        startActivityForResult(intent, 123);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 123:
                if (resultCode == RESULT_OK){
                    picSelected = true;
                    String picUrl = data.getStringExtra("DATA");

                    Glide.with(context)
                            .load("file://" + picUrl)
                            .placeholder(R.drawable.img_stub)
                            .error(R.drawable.img_error)
                            .into(picImage);

                    picFile = new File(picUrl);

                    picImage.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.VISIBLE);
                    picLayout.setClickable(false);
                }
                break;
        }
    }
}
