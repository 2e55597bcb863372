/*
 * Lets the user pick one image, preview it, and submit it for the information-authentication
 * record received in the intent. Picking goes through SelectImgActivity with request code 128.
 * onActivityResult stores the returned path in picFile and swaps the add area for the preview and
 * its close icon, and clearPic reverses that. Submitting uploads picFile through OssUploader under
 * the user id, the "auth" folder, today's yyyyMMdd date and a timestamped name. It then sends the
 * object URL, built from the same four parts, to InfoAuthApi.submitAuthPic. A success state of 0
 * opens the result screen and closes this one.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.velrania.user.bean.InfoAuth;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.InfoAuthApi;
import com.velrania.user.rxbus.OssUploader;
import com.dorvabex.weight.LoadingDialog;

import java.io.File;
import java.util.Date;

/**
 * 用户信息认证(上传图片)
 *
 */
public class InfoAuthUploadPicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created on the first submit and reused on later ones; it is dismissed either by the upload
     * failure callback or when the submit request finishes.
     */
    LoadingDialog loadingDialog;
    /**
     * Record passed in under "DATA". Its auth id goes to the server with the picture, and the same
     * object is forwarded to the result screen.
     */
    InfoAuth infoAuth;
    ImageView picImageView;
    ImageView closeImageView;
    RelativeLayout addPicLayout;
    /**
     * Selected image. Null means nothing is chosen, which makes uploadPic stop with a toast. It is
     * set only in onActivityResult and cleared only in clearPic.
     */
    File picFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_auth_upload_pic);
        infoAuth = (InfoAuth)getIntent().getSerializableExtra("DATA");
        initToolbar();
        initViews();
    }

    private void initViews() {
        addPicLayout = (RelativeLayout)findViewById(R.id.rly_add_pic);
        addPicLayout.setOnClickListener(this);
        picImageView = (ImageView)findViewById(R.id.iv_pic);
        closeImageView = (ImageView)findViewById(R.id.iv_close);
        closeImageView.setOnClickListener(this);
    }

    private void initToolbar() {
        // The toolbar title is blanked so the layout's own tv_title carries the heading, and the
        // right-hand text view is turned into the submit button.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("信息认证");
        LinearLayout lyBack = (LinearLayout) findViewById(R.id.lly_back);
        lyBack.setOnClickListener(this);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("提交");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
    }

    private void goBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_right:
                uploadPic();
                break;
            case R.id.iv_close:
                clearPic();
                break;
            case R.id.rly_add_pic:
                selectPic(v);
                break;
            default:
                break;
        }
    }

    private void uploadPic() {
        // Without a picked file nothing is uploaded and no dialog is shown.
        if (picFile == null) {
            ToastUtils.showLong(context, "请上传图片。");
            return;
        }
        if (loadingDialog == null) loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // userId, today and fileName are captured once as finals. The upload key and the later
        // getObjectUrl call therefore use identical parts; recomputing them in the callback could
        // pick up a new timestamp or a new date after midnight.
        final String userId = UserSession.getUserId(context);
        final String today = DateUtils.format(new Date(), "yyyyMMdd");
        // The name always ends in .png, whatever format the picked file has, and the millisecond
        // timestamp keeps repeated uploads on the same day apart.
        final String fileName = "img_" + System.currentTimeMillis() + ".png";
        OssUploader.getInstance().upload(userId, "auth", today, fileName, picFile, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.info("PutObject", "UploadSuccess");
                // The submit request is sent only from the upload success callback, so the server
                // only receives a URL after the object has been stored.
                InfoAuthApi.submitAuthPic(InfoAuthUploadPicActivity.this,
                        infoAuth.getAuth_id(),
                        UserSession.getUserId(InfoAuthUploadPicActivity.this),
                        OssUploader.getInstance().getObjectUrl(userId, "auth", today ,fileName),
                        new ResponseCallback<BaseResponse<String>>(context, false) {
                            @Override
                            public void onResponse(BaseResponse<String> response) {
                                super.onResponse(response);
                                // Only state 0 leaves the screen. Any other state keeps the
                                // picture selected so the user can press submit again.
                                switch (response.getStates()) {
                                    case 0:
                                        Intent intent = new Intent();
                                        intent.setClass(InfoAuthUploadPicActivity.this, InfoAuthPResultActivity.class);
                                        intent.putExtra("TYPE", 3);
                                        intent.putExtra("DATA", infoAuth);
                                        startActivity(intent);
                                        // Finishing here means going back from the result screen
                                        // skips this upload screen.
                                        finish();
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // The dialog is closed for every outcome of the submit request,
                                // not just success.
                                loadingDialog.dismiss();
                            }
                        }
                );
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The submit callback never runs on upload failure, so the dialog must be closed
                // here; the error details are only logged.
                loadingDialog.dismiss();
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.error("ErrorCode", serviceException.getErrorCode());
                    LogUtils.error("RequestId", serviceException.getRequestId());
                    LogUtils.error("HostId", serviceException.getHostId());
                    LogUtils.error("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    private void clearPic() {
        // Restores the state before selection, and making the add area clickable again lets the
        // user pick another image.
        picFile = null;
        picImageView.setVisibility(View.INVISIBLE);
        closeImageView.setVisibility(View.INVISIBLE);
        addPicLayout.setClickable(true);
    }

    private void selectPic(View view) {
        Intent intent = new Intent(context, SelectImgActivity.class);
        intent.putExtra("TYPE", 1);
        // 128 is the code onActivityResult matches; other request codes are ignored there.
        startActivityForResult(intent, 128);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns early and leaves any current selection untouched.
        if(resultCode!=RESULT_OK) return;
        switch (requestCode) {
            case 128:
                if (data != null) {
                    // The picker returns the chosen file path under "DATA"; a missing intent or an
                    // empty path shows the failure toast instead.
                    String imagePath = data.getStringExtra("DATA");
                    if (StringUtils.isNotEmpty(imagePath)) {
                        // Glide loads asynchronously with placeholder and error drawables. picFile
                        // is set on the next line whether or not the preview load succeeds.
                        Glide.with(context).load(imagePath).placeholder(R.drawable.img_stub).error(R.drawable.img_error).into(picImageView);
                        picFile = new File(imagePath);
                        picImageView.setVisibility(View.VISIBLE);
                        closeImageView.setVisibility(View.VISIBLE);
                        // While a picture is shown the add area ignores taps, so the close icon is
                        // the only way to replace it.
                        addPicLayout.setClickable(false);
                    } else {
                        ToastUtils.show(context, R.string.picture_acquisition_failed);
                    }
                } else {
                    ToastUtils.show(context, R.string.picture_acquisition_failed);
                }
                break;
            default:
                break;
        }
    }
}
