/*
 * Lets the user write an answer to the question whose id arrives in the "ID" extra, mixing text
 * with inline images. An image is picked through SelectImgActivity under request code 128,
 * uploaded to OSS under the user id, the "questions" folder, the day and a generated file name,
 * and its URL is then inserted into the editor. Submitting posts the trimmed text. On success it
 * builds a DbReply from the response and the session, saves it locally, and returns it as "DATA"
 * with RESULT_OK to the screen that opened this one. Both the toolbar back button and the hardware
 * back key ask for confirmation while any text is present.
 */
package com.velrania.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorvabex.utils.ClickUtils;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.QuestionAnser;
import com.velrania.user.db.bean.DbReply;
import com.velrania.user.db.dao.DbReplyManager;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.QuestionAnserApi;
import com.velrania.user.oss.OssUploader;
import com.velrania.user.view.ConfirmDialog;
import com.velrania.user.common.view.ImageEditText;
import com.dorvabex.weight.LoadingDialog;

import java.io.File;
import java.util.Date;

/**
 * 话题回答页面
 */
public class QuestionAnserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created on the first upload and reused for later ones.
     */
    LoadingDialog loadingDialog;
    ImageEditText contentEdit;
    LinearLayout uploadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_anser);
        initViews();
    }

    private void initViews() {
        initToolbar();

        uploadLayout = (LinearLayout) findViewById(R.id.lly_upload);
        uploadLayout.setOnClickListener(this);

        contentEdit = (ImageEditText) findViewById(R.id.et_content);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        TextView titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("参与讨论");

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.lly_back);
        backLayout.setOnClickListener(this);

        TextView andText = (TextView) findViewById(R.id.tv_right);
        andText.setText("提交");
        andText.setVisibility(View.VISIBLE);
        andText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tap first goes through ClickUtils.isFastClick, and when that returns true the tap
        // is dropped before any of the three actions run.
        if (ClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.lly_upload:
                openImagePicker();
                break;
            case R.id.lly_back:
                handleBack();
                break;
            case R.id.tv_right:
                submit();
                break;
        }
    }

    /**
     * 打开图片选择页面
     * <br>返回的图片路径存放在Intent中名称为“DATA”键值中
     */
    private void openImagePicker() {
        Intent intent = new Intent(context, SelectImgActivity.class);
        intent.putExtra("TYPE", 1);
        startActivityForResult(intent, 128);
    }

    private void handleBack() {
        // confirmExit returns true when it has shown the dialog, and closing is then left to the
        // dialog's confirm button.
        if (!confirmExit()) {
            finish();
        }
    }

    private boolean confirmExit() {
        // Text is trimmed first, so content that is only whitespace exits without asking.
        if (StringUtils.isNotEmpty(contentEdit.getText().toString().trim())) {
            new ConfirmDialog.Builder(this).setMessage("确定退出编辑吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
            // Tells handleBack and onKeyDown that the exit is pending on the dialog, so neither
            // closes the screen itself.
            return true;
        }
        return false;
    }

    private void submit() {
        String content = contentEdit.getText().toString().trim();
        // Filled by QuestionActivity.goAnswer from the loaded question's id.
        String id = getIntent().getStringExtra("ID");
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(context, "内容不能为空");
        } else {
            QuestionAnserApi.request(this,UserSession.getUserId(this),id,content, new ResponseCallback<BaseResponse<QuestionAnser>>(context, true) {
                @Override
                public void onResponse(BaseResponse<QuestionAnser> response) {
                    super.onResponse(response);
                    switch (response.getStates()) {
                        case 0:
                            // 保存当前用户的回复到本地数据库
                            DbReply reply = new DbReply();
                            // Both the short body and the full body receive the same returned
                            // content.
                            reply.setReply_body(response.getData().getReply().getContent());
                            reply.setReply_full_body(response.getData().getReply().getContent());
                            reply.setReply_comment_count(response.getData().getReply().getComment_count());
                            reply.setReply_id(response.getData().getReply().getReply_id());
                            reply.setReply_like_count(response.getData().getReply().getLikes());
                            reply.setReply_uid(UserSession.getUserId(QuestionAnserActivity.this));
                            // Certified users are shown by nickname. Anyone else gets "yq" plus
                            // the user id zero-padded to ten digits, so id 4521 becomes
                            // "yq0000004521". Integer.parseInt requires the stored id to be a
                            // decimal number in int range, otherwise it throws
                            // NumberFormatException.
                            if (UserSession.isCertified()) {
                                reply.setReply_username(UserSession.getUser(QuestionAnserActivity.this.context).getNickname());
                            } else {
                                reply.setReply_username(String.format("yq%010d", Integer.parseInt(UserSession.getUserId(QuestionAnserActivity.this.context))));
                            }
                            reply.setReply_time(response.getData().getReply().getEdit_time());
                            reply.setReply_uni_name(UserSession.getUser(QuestionAnserActivity.this).getSchool_name());
                            reply.setReply_user_img_url(UserSession.getUser(QuestionAnserActivity.this).getUser_img_url());
                            // The reply is stored locally before this screen returns it.
                            DbReplyManager.saveReply(reply);
                            Intent intent = new Intent();
                            // QuestionActivity reads this back with getSerializableExtra and
                            // inserts it under the question header.
                            intent.putExtra("DATA", reply);
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        default:
                            // Any state other than 0 counts as failure, and the screen stays open
                            // with the text intact.
                            ToastUtils.show(QuestionAnserActivity.this.context, "上传失败。");
                            break;
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed when the confirmation dialog is shown. With no text, or for any
        // other key, it falls through to default handling, which for back finishes the screen.
        return (keyCode == KeyEvent.KEYCODE_BACK && confirmExit()) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 128 is handled. A cancelled picker is ignored
        // silently, while a missing intent or empty path shows the failure toast.
        if (resultCode == RESULT_OK && requestCode == 128) {
            if (data != null) {
                String path = data.getStringExtra("DATA");
                if (StringUtils.isNotEmpty(path)) {
                    uploadImage(path);
                } else {
                    ToastUtils.showRes(context, R.string.picture_acquisition_failed);
                }
            } else {
                ToastUtils.showRes(context, R.string.picture_acquisition_failed);
            }
        }
    }

    private void uploadImage(String path) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
        final String userId = UserSession.getUserId(context);
        final String date = DateUtils.format(new Date(), "yyyyMMdd");
        // Named after the current millisecond time, so uploads made in different milliseconds get
        // distinct object names.
        final String fileName = "APP_" + System.currentTimeMillis() + ".png";
        File file = new File(path);
        // userId, date and fileName are final so the success callback can pass the same values to
        // getUrl. The link inserted into the text therefore points at the object that was just
        // uploaded.
        OssUploader.getInstance().upload(userId, "questions", date, fileName, file, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.i("PutObject", "UploadSuccess");
                // Editor and dialog changes are posted through runOnUiThread, because Android
                // views may only be changed on the main thread.
                QuestionAnserActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentEdit.insertImage(OssUploader.getInstance().getUrl(userId, "questions", date, fileName));
                        loadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Failures are only logged, so the user sees the dialog close with no image
                // inserted and no message.
                loadingDialog.dismiss();
                if (clientException != null) {
                    clientException.printStackTrace();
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
}
