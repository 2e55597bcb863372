/*
 * Lets the user write a reply, with inline images, to the question whose id arrives as the "ID"
 * extra. Picking images starts the selector for a result; the chosen photos are compressed and
 * uploaded to OSS one at a time, and each finished upload inserts its URL into the editor before
 * the next begins. Submitting posts the trimmed text, builds a DbReply from the server response
 * and local session data, saves it through ReplyDao and returns it as the "DATA" result extra.
 * Leaving with non-empty text, by the back arrow or the back key, asks for confirmation first.
 */
package com.velrania.user.module.topic.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.dorvabex.bean.StringImgTag;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.SelectImgActivity;
import com.dorvabex.thread.ThreadExecutor;
import com.dorvabex.utils.ContentUtils;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.FileUtils;
import com.dorvabex.utils.ImageUtils;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.LDialog;
import com.dorvabex.weight.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.R;
import com.velrania.user.oss.OssUploader;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.view.ImageEditText;
import com.velrania.user.db.helper.ReplyDao;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbReply;
import com.velrania.user.module.topic.entity.TopicAnswerReplyVO;
import com.velrania.user.api.RequestCodes;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 问题解答界面
 */
public class QuestionAnserActivity extends BaseActivity implements View.OnClickListener, BaseView {

    /**
     * Tappable area that starts image selection.
     */
    private LinearLayout uploadLayout;
    /**
     * Editor holding the reply text together with the image tags inserted after upload; both the
     * image count and the submitted content are read from it.
     */
    private ImageEditText contentEdit;

    /**
     * Set when any image in the current batch fails to upload; read and cleared once the batch is
     * empty.
     */
    private boolean uploadFailed;
    /**
     * Created on the first batch and reused; shown while a batch uploads and dismissed when it
     * ends.
     */
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_anser);
        initViews();
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {
        initToolbar();
        uploadLayout = (LinearLayout) findViewById(R.id.lly_upload);
        uploadLayout.setOnClickListener(this);

        contentEdit = (ImageEditText) findViewById(R.id.et_content);
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("参与讨论");
        findViewById(R.id.lly_back).setOnClickListener(this);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("提交");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_upload: //插入图片
                chooseImages();
                break;
            case R.id.lly_back: //返回
                exitOnBack();
                break;
            case R.id.tv_right: //回复
                submitReply();
                break;
        }
    }

    /**
     * 插入图片
     */
    private void chooseImages() {
        // Images already in the text are counted by parsing its image tags, so the limit of 9
        // covers the whole reply; e.g. 3 existing images let the selector pick up to 6 more.
        List<StringImgTag> imgTags = ContentUtils.parseImgTags(contentEdit.getText().toString().trim());
        int imageCount = 0;
        if (imgTags != null) {
            imageCount = imgTags.size();
        }
        if (imageCount < 9) {
            Intent intent = new Intent(context, SelectImgActivity.class);
            intent.putExtra("SELECT_TYPE", 2);
            intent.putExtra("SELECT_MAX_NUM", 9 - imageCount);
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_128);
        } else {
            ToastUtils.showWarning(context, "最多只能插入9张图片");
        }
    }

    /**
     * 点击返回箭头
     */
    private void exitOnBack() {
        // confirmExit returns true when it has shown a dialog, which then handles finishing; only
        // empty content closes straight away.
        if (!confirmExit()) {
            finish();
        }
    }

    /**
     * 确定退出
     */
    private boolean confirmExit() {
        // Whitespace-only content counts as empty and exits without asking.
        if (StringUtils.isNotEmpty(contentEdit.getText().toString().trim())) {
            new LDialog.AlertDialogBuilder(this)
                    .setMessage("确定退出编辑吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            QuestionAnserActivity.this.finish();
                            dialogInterface.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create()
                    .show();
            return true;
        } else {
            return false;
        }
    }

    private void submitReply() {
        // The question id is read from the intent at submit time rather than kept in a field.
        final String content = contentEdit.getText().toString().trim();
        String questionId = getIntent().getStringExtra("ID");

        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(context, "内容不能为空");
        } else {
            ReplyApi.submit(this, UserSession.getUid(this), questionId, content, this, true, new HttpCallback<JavaBaseResponse<TopicAnswerReplyVO>>() {
                @Override
                public void onSuccess(JavaBaseResponse<TopicAnswerReplyVO> t) {

                    switch (t.getCode()) {
                        case 200:
                            MobclickAgent.onEvent(context, "Stu_Theme_Reply");
                            DbReply reply = new DbReply();
                            // Body, full body, counts, id and edit time come from the server
                            // response, while the uid, school and avatar come from the local
                            // session.
                            reply.setReply_body(t.getData().getContent());
                            reply.setReply_full_body(t.getData().getContent());
                            reply.setReply_comment_count(t.getData().getCommentCount());
                            reply.setReply_id(t.getData().getReplyId());
                            reply.setReply_like_count(t.getData().getLikes());
                            reply.setReply_uid(UserSession.getUid(QuestionAnserActivity.this));

                            if (UserSession.isInfoComplete()) {
                                reply.setReply_username(UserSession.getCurrentUser(context).getNickname());
                            } else {
                                // Without a complete profile the name is "xyb" plus the uid
                                // zero-padded to ten digits, e.g. uid 42 gives "xyb0000000042";
                                // the uid must parse as an int or parseInt throws
                                // NumberFormatException.
                                int Uid = Integer.parseInt(UserSession.getUid(context));
                                reply.setReply_username(String.format("xyb%010d", Uid));
                            }

                            reply.setReply_time(t.getData().getEditTime());

                            reply.setReply_uni_name(UserSession.getCurrentUser(QuestionAnserActivity.this).getSchool_name());
                            reply.setReply_user_img_url(UserSession.getCurrentUser(QuestionAnserActivity.this).getUser_img_url());
                            reply.setReply_timestamp(DateUtils.now());
                            ReplyDao.save(reply);

                            // The saved reply is sent back with RESULT_OK, and the question screen
                            // inserts it directly below its header.
                            Intent intent = new Intent();
                            intent.putExtra("DATA", reply);
                            setResult(RESULT_OK, intent);
                            QuestionAnserActivity.this.finish();
                            break;
                        default:
                            // Any code other than 200 leaves the screen open with the text intact
                            // so the user can submit again.
                            ToastUtils.show(context, "上传失败。");
                            break;
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // && binds tighter than ||, so for the back key with content confirmExit shows the dialog
        // and the key is consumed; otherwise, and for every other key, the default handling runs.
        return keyCode == KeyEvent.KEYCODE_BACK && confirmExit() || super.onKeyDown(keyCode, event);
    }

    /**
     * 获取选择的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the image selector's REQUEST_CODE_128 is handled; a cancelled selection does
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCodes.REQUEST_CODE_128:
                    if (data != null) {
                        // Missing data or a missing photo list shows a failure toast instead of
                        // uploading.
                        PhotoList photoList = (PhotoList) data.getSerializableExtra("IMG_DATA");
                        if (photoList != null && photoList.getPhotoInfos() != null) {
                            uploadImages(photoList.getPhotoInfos());
                        } else {
                            ToastUtils.showRes(context, R.string.picture_acquisition_failed);
                        }
                    } else {
                        ToastUtils.showRes(context, R.string.picture_acquisition_failed);
                    }
                    break;
            }
        }
    }

    /**
     * 上传图片
     *
     * @param photos 待上传的图片，逐张上传并移除
     */
    private void uploadImages(final List<PhotoInfo> photos) {
        // Each call uploads only photos.get(0); both callbacks remove it and call this method
        // again, so the list drains one image per round until the empty branch closes the batch.
        if (photos != null && photos.size() > 0) {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(context);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            // Decoding, compressing and writing the file run on the executor, off the UI thread.
            ThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    File cacheDir = FileUtils.getAppDir(context);
                    File uploadDir = new File(cacheDir, "upload");
                    if (!uploadDir.exists()) {
                        uploadDir.mkdirs();
                    }
                    //压缩图片
                    String uploadPath = FileUtils.createFilePath(uploadDir, ".png");
                    // The first photo is loaded bounded by 960 by 540 and re-encoded as JPEG at
                    // quality 70 into the app's upload directory.
                    Bitmap bmp = ImageUtils.loadBitmap(photos.get(0).getUrl(), 960, 540);
                    ImageUtils.saveBitmap(bmp, uploadPath, Bitmap.CompressFormat.JPEG, 70);
                    final String userId = UserSession.getUid(context);
                    final String date = DateUtils.format(new Date(), "yyyyMMdd");
                    // The object name uses the current millisecond time; together with userId,
                    // "questions" and the date folder it rebuilds the public URL after upload.
                    final String name = "APP_" + System.currentTimeMillis() + ".png";
                    File file = new File(uploadPath);
                    OssUploader.getInstance().upload(userId, "questions", date, name, file, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {  //上传成功回调
                            // Editing the view and removing from photos are posted to the UI
                            // thread, so the list is only ever changed on that thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    contentEdit.insertImage(OssUploader.getInstance().getUrl(userId, "questions", date, name));
                                    photos.remove(0);
                                    uploadImages(photos);
                                }
                            });
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException,
                                              ServiceException serviceException) {  //上传错误回调
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failure marks the batch and moves on to the next photo
                                    // instead of stopping, so later images still upload.
                                    uploadFailed = true;
                                    photos.remove(0);
                                    uploadImages(photos);
                                }
                            });
                            if (clientException != null) {
                                clientException.printStackTrace();
                            }
                            if (serviceException != null) {
                                LogUtils.e("ErrorCode", serviceException.getErrorCode());
                                LogUtils.e("RequestId", serviceException.getRequestId());
                                LogUtils.e("HostId", serviceException.getHostId());
                                LogUtils.e("RawMessage", serviceException.getRawMessage());
                            }
                        }
                    });
                }
            });
        } else {
            // An empty or null list ends the batch: the loading dialog closes, a single toast
            // reports any failed image, and the flag is reset for the next batch.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (uploadFailed) {
                ToastUtils.show(context, "图片上传有缺失，请检查网络");
            }
            uploadFailed = false;
        }
    }
}
