/*
 * Lets a logged-in user write a topic with a title and rich content, and submits it through
 * QuestionApi2. Clicks on the upload area, the back area and the submit text all go through
 * onClick. The upload area opens SelectImgActivity for request 128, and onActivityResult passes
 * the chosen path to uploadImage, which puts the file to OSS and inserts its URL into the content
 * editor on the UI thread. Leaving with a non-empty title or content, by either the back area or
 * the back key, first asks for confirmation through confirmExit.
 */
package com.velrania.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorvabex.app.TaskExecutor;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.AnserCommentSuccess;
import com.velrania.user.util.OssUploader;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.QuestionApi2;
import com.velrania.user.common.view.ImageEditText;
import com.velrania.user.view.ConfirmDialog;
import com.dorvabex.weight.LoadingDialog;

import java.io.File;
import java.util.Date;

/**
 * 问答
 */
public class WriteQuesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Looked up by id in initViews rather than bound by ButterKnife; all three are set before any
     * click can reach onClick.
     */
    EditText titleEdit;
    ImageEditText contentEdit;
    LinearLayout uploadLayout;

    /**
     * Created on the first upload and reused for later ones.
     */
    LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_ques);
        initViews();
    }

    private void initViews() {
        initToolbar();
        titleEdit = (EditText) findViewById(R.id.et_title);
        contentEdit = (ImageEditText) findViewById(R.id.et_content);
        uploadLayout = (LinearLayout) findViewById(R.id.lly_upload);
        uploadLayout.setOnClickListener(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("发话题");

        LinearLayout llyBack = (LinearLayout) findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);

        // The right toolbar text acts as the submit button and routes through onClick like the
        // other views.
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("提交");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_upload:
                pickImage();
                break;
            case R.id.lly_back:
                onBackClicked();
                break;
            case R.id.tv_right:
                submitQuestion();
                break;
        }
    }

    private void pickImage(){
        Intent intent = new Intent(context, SelectImgActivity.class);
        intent.putExtra("TYPE", 1);
        startActivityForResult(intent, 128);
    }

    /**
     * confirmExit returns true when it has shown the dialog, which then finishes on confirm; this
     * method finishes directly only when nothing was typed.
     */
    private void onBackClicked() {
        boolean confirm = confirmExit();
        if (!confirm) {
            finish();
        }
    }

    /**
     * A logged-out user is sent to LoginActivity with TYPE 2, and nothing is submitted.
     */
    private void submitQuestion() {
        if (!UserSession.isLogin(this)) { // 没有登录
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        } else {
            // Both fields are trimmed before the empty checks, so whitespace-only input counts as
            // missing, and the trimmed text is what gets sent.
            String title = titleEdit.getText().toString().trim();
            String content = contentEdit.getText().toString().trim();
            if (StringUtils.isEmpty(title)) {
                ToastUtils.show(context, "请输入标题");
            } else if (StringUtils.isEmpty(content)) {
                ToastUtils.show(context, "请输入内容");
            } else {
                QuestionApi2.addQuestion(this, UserSession.getUserId(this),
                        title, content, new ResponseCallback<BaseResponse<AnserCommentSuccess>>(context, true) {
                            @Override
                            public void onResponse(BaseResponse<AnserCommentSuccess> data) {
                                super.onResponse(data);
                                // State 0 is success, 3 means the topic already exists, and 1 or
                                // any other value is a generic failure.
                                switch (data.getStates()) {
                                    case 0:
                                        ToastUtils.showToast(WriteQuesActivity.this, "提交成功。");
                                        // The success toast is shown first, and the screen closes
                                        // after a 500 ms pause on a TaskExecutor thread rather
                                        // than at once.
                                        TaskExecutor.getInstance().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    java.lang.Thread.sleep(500);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                                finish();
                                            }
                                        });
                                        break;
                                    case 1:
                                        ToastUtils.showToast(WriteQuesActivity.this, "提交失败");
                                        break;
                                    case 3:
                                        ToastUtils.showToast(WriteQuesActivity.this, "提交失败，话题已存在");
                                        break;
                                    default:
                                        ToastUtils.showToast(WriteQuesActivity.this, "提交失败");
                                }
                            }
                        });
            }
        }
    }

    /**
     * Shows the dialog only when the trimmed title or content is non-empty and returns whether it
     * did. The dialog's confirm button finishes the activity, and cancel just closes the dialog.
     */
    private boolean confirmExit() {
        boolean showConfirm = false;
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if (StringUtils.isNotEmpty(content) || StringUtils.isNotEmpty(title)) {// 不为空才显示
            new ConfirmDialog.Builder(this).setMessage("确定退出编辑吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
            showConfirm = true;
        }
        return showConfirm;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key while the dialog is up, so the activity stays open
        // until the user confirms.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean confirm = confirmExit();
            if (confirm) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 128 matches pickImage's request code; the picker returns the file path in the DATA
        // extra, and a missing result or empty path shows a toast.
        if (resultCode == RESULT_OK && requestCode == 128) { // 选择图片返回
            if (data != null) {
                String path = data.getStringExtra("DATA");
                if (StringUtils.isNotEmpty(path)) {
                    uploadImage(path);
                } else {
                    ToastUtils.show(context, R.string.picture_acquisition_failed);
                }
            } else {
                ToastUtils.show(context, R.string.picture_acquisition_failed);
            }
        }
    }

    /**
     * Stores the file under the user id, "questions", the current date formatted as yyyyMMdd and a
     * name APP_<millis>.png, so pictures from one day share a date segment. getUrl receives the
     * same parts, so the inserted URL names the uploaded object.
     */
    private void uploadImage(final String filePath) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }
        progressDialog.show();
        final String userId = UserSession.getUserId(context);
        final String dateStr = DateUtils.format(new Date(), "yyyyMMdd");
        final String fileName = "APP_" + System.currentTimeMillis() + ".png";
        File file = new File(filePath);
        OssUploader.getInstance().upload(userId, "questions", dateStr, fileName, file,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        LogUtils.i("PutObject", "UploadSuccess");
                        // Inserting into the editor and dismissing the dialog run inside
                        // runOnUiThread because both change views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String url = OssUploader.getInstance().getUrl(userId, "questions", dateStr, fileName);
                                contentEdit.insertImage(url);
                                progressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // On failure the dialog is dismissed and the errors are only logged;
                        // nothing is inserted and the user is not told.
                        progressDialog.dismiss();
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常如网络异常等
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
