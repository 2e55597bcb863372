/*
 * Collects a free-text report reason, an optional uploaded picture and a switch state, then
 * submits them through ReportApi. The report type, target id, target uid and a copy flag arrive as
 * intent extras in onCreate and are read again at submit time. Tapping add opens SelectImgActivity
 * for a result. onActivityResult passes the returned local path to uploadImage, which stores the
 * file in OSS and appends its object URL to imgPaths, the list the adapter also shows. After a
 * successful report the switch decides whether the screen opens HomeActivity or closes earlier
 * report screens.
 */
package com.velrania.user.module.report.ui;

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
import com.dorvabex.manager.ActivityStackManager;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.select_img.ui.SelectImgActivity;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.LoadingDialog;
import com.dorvabex.weight.SwitchButton;
import com.velrania.user.R;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.RequestCodes;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.base.rx.RxMsg;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.common.adapter.ImgAddAdapter;
import com.velrania.user.module.home.ui.HomeActivity;
import com.velrania.user.module.report.api.ReportApi;
import com.velrania.user.oss.OssUploader;

import java.io.File;
import java.util.ArrayList;

public class UserReportDetailOtherActivity extends BaseActivity implements BaseView {

    /**
     * The what value the upload callback sends to handler, telling it to refresh the picture grid
     * and hide the loading dialog.
     */
    private static final int MSG_DISMISS_LOADING = 1;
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
     * Sent as a string both to ReportApi and as part of the OSS object path in uploadImage.
     */
    private int reportType;
    private String reportId;
    private String reportUid;
    /**
     * When true, submitReport puts a fixed label in front of the typed reason.
     */
    private boolean copyBlog = false;

    private ImgAddAdapter imgAddAdapter;

    /**
     * Given to the adapter in initView and appended to after each successful upload. submitReport
     * sends only its first entry.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();
    /**
     * Created on the first upload and reused for later ones.
     */
    private LoadingDialog loadingDialog3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report_detail_other);
        ButterKnife.bind(this);

        // A missing TYPE falls back to 4, the same value the chat entry in
        // UserReportSelectTypeActivity passes.
        reportType = getIntent().getIntExtra("TYPE", 4);
        reportId = getIntent().getStringExtra("REPORT_ID");
        reportUid = getIntent().getStringExtra("REPORT_UID");
        copyBlog = getIntent().getBooleanExtra("REPORT_BLOG_COPY", false);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results are ignored without a message. Only REQUEST_CODE_128, the code the
        // add-picture click uses, is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCodes.REQUEST_CODE_128:
                    if (data != null) {
                        // IMG_DATA carries a local file path. A null or empty path shows the same
                        // failure toast as a missing result intent.
                        String photo = data.getStringExtra("IMG_DATA");
                        if(StringUtils.isNotEmpty(photo)){
                            uploadImage(photo);
                        }else {
                            ToastUtils.show(context, R.string.picture_acquisition_failed);
                        }
                    }else {
                        ToastUtils.show(context, R.string.picture_acquisition_failed);
                    }
                    break;
            }
        }
    }

    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.other);

        /**图片*/
        rvPic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // Shows imgPaths in the three-column vertical staggered grid set on the line above.
        imgAddAdapter = new ImgAddAdapter(activity, imgPaths,1);
        rvPic.setAdapter(imgAddAdapter);
        imgAddAdapter.setOnImageClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String data) {
                // Opens the viewer on just the tapped picture by wrapping its URL in a one-item
                // PhotoList.
                Intent intent = new Intent(context, PhotoViewActivity.class);
                PhotoList photoList = new PhotoList();
                ArrayList<PhotoInfo> photoInfos = new ArrayList<>();
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setUrl(data);
                photoInfos.add(photoInfo);
                photoList.setPhotoInfos(photoInfos);
                intent.putExtra("IMG_DATA", photoList);
                context.startActivity(intent);
            }
        });
        imgAddAdapter.setOnAddClickListener(new ImgAddAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // The picker's answer comes back through onActivityResult under REQUEST_CODE_128.
                Intent intent = new Intent(context, SelectImgActivity.class);
                intent.putExtra("SELECT_TYPE", 1);
                startActivityForResult(intent, RequestCodes.REQUEST_CODE_128);
            }
        });

        // Only recolors the switch. Its checked state is read later in submitReport.
        sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    sb.setBackColorRes(R.color.sb_checked);
                }else {
                    sb.setBackColorRes(R.color.sb_normal);
                }
            }
        });
    }

    @OnClick({R.id.lly_back, R.id.btn_report})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id picks the action.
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
     * Validates before sending. Empty text stops with a toast. The limit counts chars, so 500
     * passes and 501 stops. With copyBlog true, a reason of "abc" is sent as the fixed label
     * followed by "abc". The text is read from etContent again rather than reused from content.
     */
    private void submitReport() {
        String content = etContent.getText().toString();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(context, "请输入举报理由");
            return;
        } else if (content.length() > 500) {
            ToastUtils.show(context, "举报理由不能超过500字");
            return;
        }
        String reportContent = copyBlog ? ("抄袭了：" + etContent.getText().toString()) : etContent.getText().toString(); // 当复制博客进来时，举报内容前面加上说明性文字
        String reportImg = "";
        // Only the first uploaded URL is sent. A null entry becomes an empty string, and with no
        // uploads the field stays empty.
        if (imgPaths != null && imgPaths.size() > 0) {
            reportImg = imgPaths.get(0);
            reportImg = reportImg == null ? "" : reportImg;
        }
        // Passes the token, the type as a string, the target id, the reason, the image URL, the
        // switch state and the target uid. The activity itself is passed as the BaseView.
        ReportApi.report(context, NetworkHelper.getAccessToken(context), String.valueOf(reportType), reportId, reportContent, reportImg, sb.isChecked(),reportUid, this, true, new HttpCallback<JavaBaseResponse<Object>>() {
            @Override
            public void onSuccess(JavaBaseResponse<Object> response) {
                switch (response.getCode()) {
                    case 200:
                        // With the switch on, posts a USER_EVENT carrying code 3 and the reported
                        // uid plus a MSG_EVENT, then opens HomeActivity. With it off, it closes
                        // the earlier report screens tracked by ActivityStackManager.
                        if (sb.isChecked()) {
                            RxBus.getInstance().post("USER_EVENT", new RxUser(3, reportUid));
                            RxBus.getInstance().post("MSG_EVENT", new RxMsg(1));
                            startActivity(new Intent(context, HomeActivity.class));
                        } else {
                            ActivityStackManager.getInstance().finishActivities(UserReportBlogTypeActivity.class, UserReportDetailActivity.class, UserReportBlogTypeActivity.class);
                        }
                        // Both branches finish this screen. The success toast is then shown
                        // through context.
                        finish();
                        ToastUtils.show(context, R.string.report_success);
                        break;
                    default:
                        // Any code other than 200 counts as failure. It shows the server's
                        // message, or a generic error text when that is empty.
                        String msg = response.getMsg();
                        if (StringUtils.isNotEmpty(msg)) {
                            ToastUtils.showError(context, msg);
                        } else {
                            ToastUtils.showError(context, "操作失败");
                        }
                        break;
                }
            }
        });

    }

    private void goBack() {
        finish();
    }

    /**
     * The no-argument Handler attaches to the Looper of the thread that builds the activity,
     * normally the main thread. UI work posted from the upload callback therefore runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case MSG_DISMISS_LOADING:
                    // Refreshes the grid only after the callback has appended the new URL.
                    imgAddAdapter.notifyDataSetChanged();
                    loadingDialog3.dismiss();
                    break;
            }
        }
    };

    private void uploadImage(final String photo) {
        File file = new File(photo);
        final String userToken = NetworkHelper.getAccessToken(context);
        // The name is "app_" plus the current milliseconds plus ".png". The same name is passed to
        // getObjectUrl so the URL points at the uploaded object.
        final String fileName = "app_" + System.currentTimeMillis() + ".png";
        if (loadingDialog3 == null) loadingDialog3 = new LoadingDialog(context);
        loadingDialog3.show();
        OssUploader.getInstance().upload(userToken, "report", String.valueOf(reportType), fileName, file, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is rebuilt from the same token, "report" folder, type and name used for
                // the upload, not read from result.
                String reportImage = OssUploader.getInstance().getObjectUrl(userToken, "report", String.valueOf(reportType), fileName);
                imgPaths.add(reportImage);
                // 更新UI
                handler.sendEmptyMessage(MSG_DISMISS_LOADING);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                loadingDialog3.dismiss();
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
