/*
 * Collects a free-text report about a user or post, with an optional attached picture and an
 * optional block switch, and submits it through BlogReportApi. The report type, target id, target
 * uid and a copy flag arrive as intent extras in onCreate, and initView then wires the picture
 * grid, whose add tile opens SelectImgActivity for request 128. onActivityResult passes the chosen
 * path to uploadImage, which puts the file to OSS, appends its URL to picUrls (the same list the
 * adapter shows) and refreshes the grid through the handler. submitReport validates the text and
 * sends it with the first picture URL and the switch state.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.dorvabex.app.AppManager;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.ImgAddAdapter;
import com.velrania.user.callback.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.PhotoInfo;
import com.velrania.user.bean.PhotoList;
import com.velrania.user.util.OssUploader;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogReportApi;
import com.velrania.user.rx.ConstactEvent;
import com.velrania.user.rx.LaBlackEvent;
import com.velrania.user.rx.MsgEvent;
import com.velrania.user.view.SwitchButton;
import com.dorvabex.weight.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * 用户举报
 */
public class UserReportDetailOtherActivity extends BaseActivity {

    /**
     * Message code sent by the upload success callback so the handler refreshes the picture grid
     * and closes the dialog.
     */
    private static final int MSG_REFRESH_PICS = 0x1;

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.sb)
    SwitchButton sb;
    @BindView(R.id.btn_report)
    Button btnReport;

    /**
     * Created lazily on the first upload and reused afterwards; it is shown while an upload runs
     * and dismissed when it ends.
     */
    private LoadingDialog progressDialog;
    private ImgAddAdapter imgAdapter;
    /**
     * Report category sent to the server as a string; defaults to 4 when the intent carries no
     * TYPE.
     */
    private int reportType;
    private String reportUid;
    private String reportId;
    /**
     * When true, the submitted text is prefixed with a plagiarism label before it is sent.
     */
    private boolean reportBlogCopy = false;
    /**
     * Uploaded picture URLs; the adapter is built on this same list, so entries added here appear
     * after refresh().
     */
    private ArrayList<String> picUrls = new ArrayList<String>();

    /**
     * Created on the main thread while the activity is constructed, so its messages run there; the
     * OSS success callback posts here instead of touching the adapter and dialog directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_PICS:
                    imgAdapter.refresh();
                    // progressDialog is not null here, because uploadImage creates it before
                    // starting the upload that sends this message.
                    progressDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report_detail_other);
        ButterKnife.bind(this);

        // Reads the extras set by the calling screen; a missing REPORT_ID or REPORT_UID stays null
        // and is passed unchanged to the report call.
        reportType = getIntent().getIntExtra("TYPE", 4);
        reportId = getIntent().getStringExtra("REPORT_ID");
        reportUid = getIntent().getStringExtra("REPORT_UID");
        reportBlogCopy = getIntent().getBooleanExtra("REPORT_BLOG_COPY", false);

        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 128 is the request code used by the add tile; the picker returns the chosen file path in
        // the DATA extra, and a missing result or empty path shows a toast instead of uploading.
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

    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.other);
        rvPic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        imgAdapter = new ImgAddAdapter(activity, picUrls, 1);
        rvPic.setAdapter(imgAdapter);
        // Tapping a picture opens PhotoViewActivity with a one-item PhotoList holding only that
        // URL.
        imgAdapter.setListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(int i, String s) {
                Intent intent = new Intent(context, PhotoViewActivity.class);
                PhotoList data = new PhotoList();
                ArrayList<PhotoInfo> list = new ArrayList<PhotoInfo>();
                PhotoInfo item = new PhotoInfo();
                item.setUrl(s);
                list.add(item);
                data.setPhotoInfos(list);
                intent.putExtra("DATA", data);
                context.startActivity(intent);
            }
        });
        // The add tile starts the picker with TYPE 1 and request code 128, which onActivityResult
        // matches.
        imgAdapter.setAddListener(new ImgAddAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                Intent intent = new Intent(context, SelectImgActivity.class);
                intent.putExtra("TYPE", 1);
                startActivityForResult(intent, 128);
            }
        });
        // Only recolours the switch; its checked state is read later by submitReport as the block
        // flag.
        sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sb.setBackColorRes(R.color.sb_checked);
                } else {
                    sb.setBackColorRes(R.color.sb_normal);
                }
            }
        });
    }

    /**
     * Both the back area and the report button arrive here through the generated binding class.
     */
    @OnClick({R.id.lly_back, R.id.btn_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.btn_report:
                submitReport();
                break;
        }
    }

    /**
     * Validates the raw, untrimmed text: empty shows a prompt, and more than 500 characters is
     * rejected, so a 500-character reason passes and 501 does not.
     */
    private void submitReport() {
        String reason = etContent.getText().toString();
        if (StringUtils.isEmpty(reason)) {
            ToastUtils.show(context, "请输入举报理由");
        } else if (reason.length() > 500) {
            ToastUtils.show(context, "举报理由不能超过500字");
        } else {
            String content = "";
            // The length check ran on the text before this prefix is added.
            if (reportBlogCopy) {
                content = "抄袭了：" + etContent.getText().toString();
            } else {
                content = etContent.getText().toString();
            }
            String pic = "";
            // Only the first uploaded URL is sent; with no pictures, or a null first entry, an
            // empty string goes instead.
            if (picUrls != null && picUrls.size() > 0) {
                pic = picUrls.get(0);
                if (pic == null) pic = "";
            }
            // The switch state is sent with the report and also decides the follow-up steps below.
            BlogReportApi.report(context, UserSession.getUserId(context),
                    String.valueOf(reportType),
                    reportId, content, pic, sb.isChecked(), reportUid, new ResponseCallback<BaseResponse<String>>(context, true) {
                @Override
                public void onResponse(BaseResponse<String> data) {
                    super.onResponse(data);
                    // State 0 means accepted, 2 means already reported, and any other value is
                    // treated as failure.
                    switch (data.getStates()) {
                        case 0: // 举报成功
                            // With the block switch on, other screens are notified through three
                            // RxBus events and Home2Activity is opened; otherwise the earlier
                            // report screens are closed through AppManager, so finishing this one
                            // leaves none of the report flow behind.
                            if (sb.isChecked()) { // 加入黑名单
                                RxBus.getInstance().post("LA_BLACK_EVENT", new LaBlackEvent(1, reportUid));
                                RxBus.getInstance().post("CONSTACT_EVENT", new ConstactEvent(2));
                                RxBus.getInstance().post("MSG_EVENT", new MsgEvent(1));
                                startActivity(new Intent(UserReportDetailOtherActivity.this.context, Home2Activity.class));
                            } else { // 不加入黑名单
                                AppManager.getInstance().finishActivities(UserReportBlogTypeActivity.class,
                                        UserReportDetailActivity.class, UserReportBlogTypeActivity.class);
                            }
                            finish();
                            ToastUtils.show(UserReportDetailOtherActivity.this.context, R.string.report_success);
                            break;
                        case 2: // 已举报
                            ToastUtils.show(UserReportDetailOtherActivity.this.context, R.string.you_have_reported);
                            break;
                        default: // 举报失败
                            ToastUtils.show(UserReportDetailOtherActivity.this.context, R.string.report_failed_please_try_again);
                    }
                }
            });
        }
    }

    private void goBack() {
        finish();
    }

    /**
     * Uploads under a path built from the user id, "report", the report type and a timestamped
     * name; for example, type 4 gives the segment "4" and a name like app_<millis>.png. getUrl is
     * called with the same four parts, so the stored URL names the uploaded object.
     */
    private void uploadImage(String path) {
        File file = new File(path);
        final String userId = UserSession.getUserId(context);
        final String fileName = "app_" + System.currentTimeMillis() + ".png";
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }
        progressDialog.show();
        OssUploader.getInstance().upload(userId, "report", String.valueOf(reportType), fileName, file,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        String url = OssUploader.getInstance().getUrl(userId, "report", String.valueOf(reportType), fileName);
                        // The URL is appended before the message is sent, so the refresh on the
                        // main thread already sees it.
                        picUrls.add(url);
                        handler.sendEmptyMessage(MSG_REFRESH_PICS);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // A failure only dismisses the dialog and logs the error; the user gets no
                        // toast and picUrls is unchanged.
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
