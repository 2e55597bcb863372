/*
 * Edits the title and body of one blog draft given in the "DATA" extra, then hands it on to
 * BlogWriteStimeActivity or keeps it as a draft. onCreate takes the draft from saved state or the
 * intent, setupViews picks the type label and minimum word count from its blog_type, and
 * onWindowFocusChanged loads the stored body into the image-aware editor once. Picked images come
 * back from SelectImgActivity, are uploaded with OssUploader, and their URL is inserted into the
 * body. Leaving with text hands the draft to DraftSaver and returns it as the result, while onStop
 * writes it to DraftDao on a background task as not submitted.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorvabex.thread.TaskExecutor;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.RegexUtil;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.db.bean.DbDraftInfo;
import com.velrania.user.db.dao.DraftDao;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.oss.OssUploader;
import com.velrania.user.view.DraftSaver;
import com.velrania.user.common.view.ImageEditText;
import com.dorvabex.weight.LoadingDialog;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

/**
 * 日志写作页面
 */

public class BlogWriteActivity extends BaseActivity {
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    ImageEditText etContent;
    @BindView(R.id.lly_upload)
    LinearLayout llyUpload;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.lly_num)
    LinearLayout llyNum;

    /**
     * Created lazily inside the onStop background task on first use.
     */
    private DraftDao draftDao;
    /**
     * The single draft every method here reads and writes; editor text is copied into it before
     * each save, hand-off or state save, and it is replaced when the next screen returns an
     * updated draft.
     */
    private DbDraftInfo draftInfo;
    /**
     * Created on the first exit with text and then reused; onStop only auto-saves while this is
     * null or reports isSaved().
     */
    private DraftSaver draftDialog;
    /**
     * Makes onWindowFocusChanged load the body only on the first focus gain, so later focus
     * changes do not overwrite what the user typed.
     */
    private boolean firstFocus = true;
    /**
     * Minimum body length taken from the draft's plan for its type; 0, also the value for an
     * unknown type, hides the counter and skips the length check in goNext.
     */
    private int leastWordNum = 0;
    private LoadingDialog loadingDialog;

    /* 日志类型*/
    private String typeName = "日志";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_write);
        ButterKnife.bind(this);

        // Saved state wins over the intent extra, so a recreated screen keeps the text written
        // before it was killed.
        draftInfo = (DbDraftInfo) getIntent().getSerializableExtra("DATA");
        if (savedInstanceState != null) {
            Serializable serializable = savedInstanceState.getSerializable("DATA");
            if (serializable != null && serializable instanceof DbDraftInfo) {
                draftInfo = (DbDraftInfo) serializable;
            }
        }
        // Without a draft there is nothing to edit, so the screen opens Home2Activity and returns
        // before setupViews runs.
        if (draftInfo == null) {
            startActivity(new Intent(this,Home2Activity.class));
            finish();
            return;
        }

        setupViews();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the live editor text into the draft so onCreate can restore it from the "DATA"
        // key.
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        draftInfo.setBlog_title(title);
        draftInfo.setBlog_body(content);
        outState.putSerializable("DATA", draftInfo);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (firstFocus && draftInfo != null) {
            // Fills the editor from the stored body only on the first focus gain; the TextWatcher
            // added in setupViews already exists, so the counter updates from this load too.
            etContent.setImgContent(draftInfo.getBlog_body());
            firstFocus = false;
        }
    }

    private void setupViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvRight.setText(R.string.next);
        tvRight.setVisibility(View.VISIBLE);

        /* 正文内文字变化 */
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts with RegexUtil on every edit, so the counter shows the live total beside
                // the minimum in tvTotal.
                tvNum.setText("" + RegexUtil.countWords(s.toString()));
            }
        });

        if (draftInfo != null) {
            etTitle.setText(draftInfo.getBlog_title());

            /* 根据日志类型设置不同的最小日志字数 */
            if ("0".equals(draftInfo.getBlog_type())) {
                typeName = "日志";
            } else if ("1".equals(draftInfo.getBlog_type())) {
                typeName = "周志";
            } else if ("2".equals(draftInfo.getBlog_type())) {
                typeName = "月志";
            }

            if ("0".equals(draftInfo.getBlog_type())) {
                leastWordNum = draftInfo.getDaily_blog_least_word_num();
            } else if ("1".equals(draftInfo.getBlog_type())) {
                leastWordNum = draftInfo.getWeek_blog_least_word_num();
            } else if ("2".equals(draftInfo.getBlog_type())) {
                leastWordNum = draftInfo.getMonthly_blog_least_word_num();
            }
        }

        /* 最小字数为0则不显示字数统计 */
        if (leastWordNum == 0) {
            etContent.setHint(String.format("请书写%s内容", typeName));
            llyNum.setVisibility(View.INVISIBLE);
        } else {
            llyNum.setVisibility(View.VISIBLE);
            tvTotal.setText("" + leastWordNum);
            etContent.setHint(String.format("请书写%s内容，不得少于%s字", typeName, leastWordNum));
        }

        tvTitle.setText(String.format("写%s", typeName));
    }

    /**
     * The chosen image path comes back in onActivityResult under request code 128 as the "DATA"
     * string extra.
     */
    private void openImageSelector() {
        Intent intent = new Intent(context, SelectImgActivity.class);
        intent.putExtra("TYPE", 1);
        startActivityForResult(intent, 128);
    }

    /**
     * 进入下一步
     */
    private void goNext() {
        // Text is stored in the draft before validation, so a rejected attempt still keeps the
        // edits in draftInfo.
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        draftInfo.setBlog_title(title);
        draftInfo.setBlog_body(content);

        if (StringUtils.isEmpty(title)) {
            ToastUtils.show(context, "请输入标题");
        } else if (StringUtils.isEmpty(content)) {
            ToastUtils.show(context, "请输入日志内容");
        } else if (leastWordNum != 0 && content.length() < leastWordNum) {
            ToastUtils.show(context, "日志内容不得少于" + leastWordNum + "字");
        } else {
            // The next screen can send back an updated draft under request code 127.
            Intent intent = new Intent(context, BlogWriteStimeActivity.class);
            intent.putExtra("DATA", draftInfo);
            startActivityForResult(intent, 127);
        }
    }

    /**
     * 返回
     */
    private void handleBack() {
        // With both fields empty nothing is saved and the screen just closes.
        if (!saveDraftOnExit()) {
            finish();
        }
    }

    /*
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when saveDraftOnExit took over; otherwise default handling
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && saveDraftOnExit()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出时标题或正文不为空则交给草稿保存处理，返回 true 表示已处理
     */
    private boolean saveDraftOnExit() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // Either field having text is enough; the draft goes to DraftSaver and is also set as the
        // RESULT_OK result, so the previous screen receives the latest text. This method itself
        // never calls finish.
        if (StringUtils.isNotEmpty(content) || StringUtils.isNotEmpty(title)) {
            draftInfo.setBlog_body(content);
            draftInfo.setBlog_title(title);
            if (draftDialog == null) {
                draftDialog = new DraftSaver(activity, etTitle);
            }
            draftDialog.saveDraft(draftInfo);
            Intent intent = new Intent();
            intent.putExtra("DATA", draftInfo);
            setResult(RESULT_OK,intent);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only successful results are handled; a cancelled pick or next step leaves the draft
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 127:
                    if (data != null) {
                        // Keeping the returned draft preserves choices made on the next screen
                        // when the user comes back here.
                        DbDraftInfo draft = (DbDraftInfo) data.getSerializableExtra("DATA");
                        if (draft != null) {
                            draftInfo = draft;
                        }
                    }
                    break;
                case 128:
                    if (data != null) {
                        String imagePath = data.getStringExtra("DATA");
                        // A missing or empty path shows picture_acquisition_failed instead of
                        // starting an upload.
                        if (StringUtils.isNotEmpty(imagePath)) {
                            uploadImage(imagePath);
                        } else {
                            ToastUtils.show(context, R.string.picture_acquisition_failed);
                        }
                    } else {
                        ToastUtils.show(context, R.string.picture_acquisition_failed);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Auto-saves only while no DraftSaver exists or it reports the draft saved, and only when
        // title or body has text.
        if (draftDialog == null || draftDialog.isSaved()) {
            String title = etTitle.getText().toString().trim();
            String content = etContent.getText().toString().trim();
            if (StringUtils.isNotEmpty(title)|| StringUtils.isNotEmpty(content)) {
                draftInfo.setBlog_title(title);
                draftInfo.setBlog_body(content);
                // The database write runs on TaskExecutor, off the UI thread; the draft is marked
                // 0 (not submitted) first, which BlogWriteSplanActivity treats as a draft to offer
                // for recovery.
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (draftDao == null) {
                            draftDao = new DraftDao(context);
                        }
                        draftInfo.setIsSubmited(0);//0表示未提交。
                        draftDao.save(draftInfo);
                    }
                });
            }
        }
    }

    /**
     * 上传图片
     *
     * @param imagePath 图片路径
     */
    private void uploadImage(final String imagePath) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
        // The object key is built from the user id, the "blogs" folder, today's date as yyyyMMdd
        // and a name like APP_<millis>.png; the same four values rebuild the URL in onSuccess.
        final String userId = UserSession.getUserId(context);
        final String date = DateUtils.format(new Date(), "yyyyMMdd");
        final String fileName = "APP_" + System.currentTimeMillis() + ".png";
        File file = new File(imagePath);
        OssUploader.getInstance().upload(userId, "blogs", date, fileName, file, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Views may only be changed on the UI thread, so the image insert and dialog
                // dismissal are posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        etContent.insertImage(OssUploader.getInstance().getUrl(userId, "blogs", date, fileName));
                        loadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // On failure nothing is inserted; the dialog is dismissed and the client stack
                // trace and service error fields are logged.
                loadingDialog.dismiss();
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

    @OnClick({R.id.lly_upload, R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // One handler for the three clickable views, chosen by view id.
        switch (view.getId()) {
            case R.id.lly_back:
                handleBack();
                break;
            case R.id.tv_right:
                goNext();
                break;
            case R.id.lly_upload:
                openImageSelector();
                break;
        }
    }
}
