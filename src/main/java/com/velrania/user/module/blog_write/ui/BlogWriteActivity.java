/*
 * Hosts the editing screen for one blog draft, a DbBlogDraftInfoVO holding the title, a body with
 * inline images, and the selected labels. The draft comes from the saved state or the launching
 * intent under "DATA", and initViews then derives the type name and minimum word count from its
 * blog type. Picked photos are uploaded one at a time to OSS and inserted into the body as URLs,
 * and label choices arrive through the RxBus "BLOG_EVENT" channel. The next step gets the draft
 * through startActivityForResult. Leaving the screen either opens DraftSaveDialog or, in onStop,
 * writes the draft to BlogDraftDb on a worker thread.
 */
package com.velrania.user.module.blog_write.ui;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.dorvabex.thread.ThreadExecutor;
import com.dorvabex.bean.StringImgTag;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.SelectImgActivity;
import com.dorvabex.utils.ContentUtils;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.FileUtils;
import com.dorvabex.utils.ImageUtils;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.FlowLayout;
import com.dorvabex.weight.LoadingDialog;
import com.velrania.user.R;
import com.velrania.user.oss.OssUploader;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.common.view.DraftSaveDialog;
import com.velrania.user.common.view.ImageEditText;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog_write.db.BlogDraftDb;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoVO;
import com.velrania.user.module.blog_write.entity.SelectedLabVO;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.home.ui.HomeActivity;
import com.velrania.user.api.RequestCodes;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class BlogWriteActivity extends BaseActivity implements BaseView {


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
    @BindView(R.id.flow_labs)
    FlowLayout flowLabs;
    /**
     * Working copy of the draft. The state bundle, the next-step intent, the result intent and the
     * database save each write the current trimmed title and body into it before handing it on.
     */
    private DbBlogDraftInfoVO draft;
    /**
     * 第一次设置焦点获得才算真正的OnCreate完成
     */
    private boolean contentPending = true;
    /**
     * Created lazily the first time the user leaves with content. onStop asks its isAutoSave
     * whether to write the draft itself.
     */
    private DraftSaveDialog draftDialog;
    /**
     * 最小字数，如果为0表示不限制，否则不能小于该字数
     */
    private int minWordNum = 0;
    /**
     * Keeps this default when the draft's type is not "0", "1" or "2".
     */
    private String blogTypeName = "日志";
    /**
     * Created lazily on the worker thread in onStop.
     */
    private BlogDraftDb draftDao;
    private LoadingDialog uploadDialog;
    /**
     * Kept so onDestroy can unregister this exact subscription from RxBus.
     */
    private Observable<RxBlog> blogEvents;
    /**
     * Labels currently shown as chips. It stays null until showLabs or openLabSelector creates it.
     */
    private List<Id8NameVO> labs;
    /**
     * Set when any upload in the current batch fails and cleared when the batch ends, so several
     * failures produce a single toast.
     */
    private boolean uploadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_write);
        ButterKnife.bind(this);
        // onSaveInstanceState stores the edited draft under the same key, and that saved copy
        // replaces this intent extra, so the text typed before the activity was recreated is kept.
        draft = (DbBlogDraftInfoVO) getIntent().getSerializableExtra("DATA");
        if (savedInstanceState != null) {
            Serializable s = savedInstanceState.getSerializable("DATA");
            if (s != null && s instanceof DbBlogDraftInfoVO) {
                draft = (DbBlogDraftInfoVO) s;
            }
        }
        // With no draft to edit, the screen opens HomeActivity and finishes.
        if (draft == null) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        }
        initViews();
        // Label choices made in SelectLabsActivity come back on this bus channel, not through
        // onActivityResult, because openLabSelector uses startActivity.
        blogEvents = RxBus.getInstance().register("BLOG_EVENT");
        blogEvents.subscribe(new Action1() {
            @Override
            public void call(Object obj) {
                onBlogEvent((RxBlog) obj);
            }

            public void onBlogEvent(RxBlog event) {
                switch (event.getEventType()) {
                    // 选择标签
                    case 6:
                        showLabs(event.getSelectedDatas());
                        break;
                }
            }
        });
    }

    /**
     * 显示标签到UI
     */
    private void showLabs(List<Id8NameVO> labosTemp) {
        if (labs == null) {
            labs = new ArrayList<>();
        }
        // Rebuilds from scratch: the list and the chips are cleared before the new selection is
        // copied in, so an earlier selection never stays on screen.
        labs.clear();
        flowLabs.removeAllViews();
        if (labosTemp != null && labosTemp.size() > 0) {
            labs.addAll(labosTemp);
            for (Id8NameVO lab : labs) {
                View view = View.inflate(context, R.layout.item_blog_lab_and_del, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                tvName.setText(lab.getName());
                flowLabs.addView(view);
                // Tapping a chip removes both its view and its entry in labs, which keeps the list
                // in step with what is shown.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flowLabs.removeView(v);
                        labs.remove(lab);
                    }
                });
            }
            flowLabs.setVisibility(View.VISIBLE);
        } else {
            flowLabs.setVisibility(View.GONE);
        }
        // The draft is given the list even when it is empty, so a cleared selection is recorded as
        // well.
        draft.setLabDatas(labs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("BLOG_EVENT", blogEvents);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Captures the live editor text into the draft so the bundle copy that onCreate prefers is
        // current.
        String title = etTitle.getText().toString().trim();
        String text = etContent.getText().toString().trim();
        draft.setBlogTitle(title);
        draft.setBlogBody(text);
        outState.putSerializable("DATA", draft);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once, on the first focus gain with a draft. Without the flag, later focus changes,
        // such as returning from the picker or closing a dialog, would overwrite the user's edits
        // with the stored body.
        if (contentPending && draft != null) {
            etContent.setImgContent(draft.getBlogBody());
            contentPending = false;
        }
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvRight.setText(R.string.next);
        tvRight.setVisibility(View.VISIBLE);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows ContentUtils.getWordCount of the whole text after every edit,
                // the same count that submitNext checks against minWordNum.
                tvNum.setText("" + ContentUtils.getWordCount(s.toString()));
            }
        });
        if (draft != null) {
            etTitle.setText(draft.getBlogTitle());
            // Types "0", "1" and "2" choose both the display name and which of the draft's daily,
            // weekly or monthly minimums applies. Any other type keeps the default name and a
            // minimum of 0.
            if ("0".equals(draft.getBlogType())) {
                blogTypeName = "日志";
            } else if ("1".equals(draft.getBlogType())) {
                blogTypeName = "周志";
            } else if ("2".equals(draft.getBlogType())) {
                blogTypeName = "月志";
            }
            if ("0".equals(draft.getBlogType())) {
                minWordNum = draft.getDailyBlogLeastWordNum();
            } else if ("1".equals(draft.getBlogType())) {
                minWordNum = draft.getWeekBlogLeastWordNum();
            } else if ("2".equals(draft.getBlogType())) {
                minWordNum = draft.getMonthlyBlogLeastWordNum();
            }
            showLabs(draft.getLabDatas());
        }
        // A minimum of 0 hides the counter row, with INVISIBLE keeping its space, and shows a hint
        // with no limit. Otherwise the hint and tvTotal both show the limit, for example 300.
        if (minWordNum == 0) {
            etContent.setHint("请书写" + blogTypeName + "内容");
            llyNum.setVisibility(View.INVISIBLE);
        } else {
            llyNum.setVisibility(View.VISIBLE);
            tvTotal.setText("" + minWordNum);
            etContent.setHint("请书写" + blogTypeName + "内容，不得少于" + minWordNum + "字");
        }
        tvTitle.setText("写" + blogTypeName);
    }

    /**
     * 打开图片选择
     */
    private void openImagePicker() {
        String content = etContent.getText().toString().trim();
        // Images already in the body are counted from their tags so the total stays at nine. With
        // 3 present the picker may return at most 6, and with 9 or more it is not opened.
        List<StringImgTag> imgs = ContentUtils.parseImgTags(content);
        int num = imgs == null ? 0 : imgs.size();
        if (num < 9) {
            Intent intent = new Intent(context, SelectImgActivity.class);
            intent.putExtra("SELECT_TYPE", 2);
            // 最多插入9张图片
            intent.putExtra("SELECT_MAX_NUM", 9 - num);
            // The chosen photos arrive in onActivityResult under REQUEST_CODE_128.
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_128);
        } else {
            ToastUtils.showLong(context, "最多只能插入9张图片");
        }
    }

    /**
     * 校验后进入下一步发布页面
     */
    private void submitNext() {
        String title = etTitle.getText().toString().trim();
        String text = etContent.getText().toString().trim();
        // Title and body are stored before validation, so the draft holds the latest text even
        // when a check fails.
        draft.setBlogTitle(title);
        draft.setBlogBody(text);
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showShort(context, "请输入标题");
        } else if (StringUtils.isEmpty(text)) {
            ToastUtils.showShort(context, "请输入日志内容");
        } else if (minWordNum != 0 && ContentUtils.getWordCount(text) < minWordNum) {
            ToastUtils.showShort(context, "日志内容不得少于" + minWordNum + "字");
        } else {
            Intent intent = new Intent(context, BlogWriteStimeActivity.class);
            intent.putExtra("DATA", draft);
            // The next screen may hand back an updated draft under REQUEST_CODE_127.
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_127);
        }
    }

    /**
     * 返回按钮
     */
    private void goBack() {
        // Finishes only when nothing was typed; otherwise the draft dialog takes over.
        if (!saveDraftAndCheck()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the key while the dialog is shown keeps the activity open. With an empty title
        // and body, the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && saveDraftAndCheck()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 保存操作，或弹出操作选择
     *
     * @return 是否弹出对话框
     */
    private boolean saveDraftAndCheck() {
        String title = etTitle.getText().toString().trim();
        String text = etContent.getText().toString().trim();
        boolean isShow = false;
        // Only a non-empty title or body leads to the dialog. The result intent carries the draft
        // under "DATA" so the caller receives it when this screen finishes.
        if (StringUtils.isNotEmpty(text) || StringUtils.isNotEmpty(title)) {
            draft.setBlogBody(text);
            draft.setBlogTitle(title);
            if (draftDialog == null) {
                draftDialog = new DraftSaveDialog(activity, etTitle, this);
            }
            hideSoftInput();
            draftDialog.showDraft(draft);
            Intent data = new Intent();
            data.putExtra("DATA", draft);
            setResult(RESULT_OK, data);
            isShow = true;
        }
        return isShow;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled picker or next step changes
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCodes.REQUEST_CODE_127:
                    if (data != null) {
                        DbBlogDraftInfoVO d = (DbBlogDraftInfoVO) data.getSerializableExtra("DATA");
                        if (d != null) {
                            // A returned draft replaces the local one; a missing one keeps the
                            // current draft.
                            draft = d;
                        }
                    }
                    break;
                case RequestCodes.REQUEST_CODE_128:
                    if (data != null) {
                        PhotoList photoList = (PhotoList) data.getSerializableExtra("IMG_DATA");
                        if (photoList == null || photoList.getPhotoInfos() == null) {
                            ToastUtils.showShort(context, R.string.picture_acquisition_failed);
                        } else {
                            List<PhotoInfo> photos = photoList.getPhotoInfos();
                            uploadImages(photos);
                        }
                    } else {
                        ToastUtils.showShort(context, R.string.picture_acquisition_failed);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Autosaves when no dialog was ever created or when the dialog reports auto-save, and only
        // if the title or body has text. The write runs on ThreadExecutor, off the main thread.
        if (draftDialog == null || draftDialog.isAutoSave()) {
            String title = etTitle.getText().toString().trim();
            String text = etContent.getText().toString().trim();
            if (StringUtils.isNotEmpty(title) || StringUtils.isNotEmpty(text)) {
                draft.setBlogTitle(title);
                draft.setBlogBody(text);
                ThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (draftDao == null) {
                            draftDao = new BlogDraftDb(context);
                        }
                        // The stored copy is marked as not submitted before it is saved.
                        draft.setIsSubmited(0);
                        draftDao.saveDraft(draft);
                    }
                });
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImages(List<PhotoInfo> photos) {
        // Uploads one photo per call and calls itself from the callback with the rest. Uploads
        // therefore run one after another and images are inserted in selection order. The else
        // branch ends the batch.
        if (photos != null && photos.size() > 0) {
            if (uploadDialog == null) {
                uploadDialog = new LoadingDialog(context);
            }
            if (!uploadDialog.isShowing()) {
                uploadDialog.show();
            }
            ThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    File pdir = FileUtils.getAppDir(context);
                    File dir = new File(pdir, "upload");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The first photo is decoded with limits 960 and 540, then re-encoded at
                    // quality 70 into a new file under the app's upload directory before sending.
                    final String imgPath = FileUtils.createFilePath(dir, ".png");
                    Bitmap bitmap = ImageUtils.decodeBitmap(photos.get(0).getUrl(), 960, 540);
                    ImageUtils.saveBitmap(bitmap, imgPath, Bitmap.CompressFormat.JPEG, 70);
                    final String userId = UserSession.getUid(context);
                    // The object key is built from the user id, the "blogs" folder, today's date
                    // as yyyyMMdd and a millisecond-stamped name. getObjectUrl receives the same
                    // parts to build the URL that gets inserted.
                    final String date = DateUtils.format(new Date(), "yyyyMMdd");
                    final String name = "APP_" + System.currentTimeMillis() + ".png";
                    File file = new File(imgPath);
                    OssUploader.getInstance().upload(userId, "blogs", date, name, file, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // Editing the view and starting the next upload are moved back onto
                            // the main thread from the OSS callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    etContent.insertImage(OssUploader.getInstance().getObjectUrl(userId, "blogs", date, name));
                                    photos.remove(0);
                                    uploadImages(photos);
                                }
                            });
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // A failure still removes the photo and continues, so one bad upload
                            // does not stop the batch. For example, with three photos and the
                            // second failing, the first and third are inserted and one toast
                            // appears at the end.
                            uploadFailed = true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    photos.remove(0);
                                    uploadImages(photos);
                                }
                            });
                            if (clientExcepion != null) {
                                clientExcepion.printStackTrace();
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
            // The list is empty, so the batch is over: close the progress dialog and report any
            // failure once.
            if (uploadDialog != null && uploadDialog.isShowing()) {
                uploadDialog.dismiss();
            }
            if (uploadFailed) {
                ToastUtils.showShort(context, "图片上传有缺失，请检查网络");
            }
            // Reset so the next batch starts without an earlier failure.
            uploadFailed = false;
        }
    }

    /**
     * lly_labs has no bound field; only its click is routed here.
     */
    @OnClick({R.id.tv_right, R.id.lly_upload, R.id.lly_back, R.id.lly_labs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_upload:
                openImagePicker();
                break;
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_right:
                submitNext();
                break;
            case R.id.lly_labs:
                openLabSelector();
                break;
        }
    }

    private void openLabSelector() {
        if (labs == null) {
            labs = new ArrayList<>();
        }
        // The current labels are passed so the selector can show them as selected. The new choice
        // returns as event type 6 on BLOG_EVENT.
        Intent intent = new Intent(context, SelectLabsActivity.class);
        SelectedLabVO vo = new SelectedLabVO();
        vo.setSelectedDatas(labs);
        intent.putExtra("DATA", vo);
        intent.putExtra("TYPE", 1);
        startActivity(intent);
    }
}
