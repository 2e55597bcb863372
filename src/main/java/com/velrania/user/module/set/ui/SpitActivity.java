/*
 * Lets the user write a feedback message of at least 15 characters, attach pictures and submit
 * both. The add tile starts SelectImgActivity with request code 128, and the local path it returns
 * is uploaded to object storage. The resulting URL is appended to imgUrls, and a message to
 * uiHandler then refreshes the picture grid and dismisses the dialog. Submitting sends the trimmed
 * text together with the URLs as a JSON string and closes the screen when the response code is
 * 200. loadingDialog is created lazily and shared by upload and submit.
 */
package com.velrania.user.module.set.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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
import com.google.gson.Gson;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.select_img.ui.SelectImgActivity;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.LoadingDialog;
import com.velrania.user.R;
import com.velrania.user.app.OssUploader;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.common.adapter.ImgAddAdapter;
import com.velrania.user.module.set.api.SpitApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class SpitActivity extends BaseActivity implements View.OnClickListener, BaseView {

    /**
     * Message code that the upload success callback sends to uiHandler once a URL has been added.
     */
    private static final int MSG_UPLOAD_DONE = 0X001;

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;

    private LoadingDialog loadingDialog;

    private ImgAddAdapter imgAdapter;
    /**
     * Passed to imgAdapter at construction; uploads append URLs here and then refresh the adapter,
     * and submit serializes this list.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();

    /**
     * Created while the activity is constructed, so handleMessage runs on that thread's looper;
     * upload success reaches the adapter and the dialog through here instead of from the callback.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPLOAD_DONE:
                    imgAdapter.refresh();
                    loadingDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spit);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.spit_title);

        // 初始化图片列表
        rvPic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        imgAdapter = new ImgAddAdapter(activity, imgUrls, 3);
        rvPic.setAdapter(imgAdapter);
        // Tapping a picture opens a viewer with a one-item PhotoList that holds only that URL.
        imgAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String imgUrl) {
                Intent intent = new Intent(context, PhotoViewActivity.class);
                PhotoList imgData = new PhotoList();
                ArrayList<PhotoInfo> photoInfoList = new ArrayList<>();
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setUrl(imgUrl);
                photoInfoList.add(photoInfo);
                imgData.setPhotoInfos(photoInfoList);
                intent.putExtra("IMG_DATA", imgData);
                context.startActivity(intent);
            }
        });
        // The add tile asks SelectImgActivity for a picture with SELECT_TYPE 1, and the answer
        // arrives in onActivityResult under request code 128.
        imgAdapter.setOnAddClickListener(new ImgAddAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                Intent intent = new Intent(context, SelectImgActivity.class);
                intent.putExtra("SELECT_TYPE", 1);
                startActivityForResult(intent, 128);
            }
        });
    }

    private void submit() {
        // Created lazily either here or in uploadImage, whichever runs first.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        // The dialog is shown before validation, so the early return below must dismiss it.
        loadingDialog.show();
        String content = etContent.getText().toString().trim();
        // Length is counted in chars after trimming, so 14 characters padded with spaces still
        // fail.
        if (StringUtils.isEmpty(content) || content.length() < 15) { // 长度校验
            ToastUtils.show(context, "字数不足15字。");
            loadingDialog.dismiss();
            return;
        }

        // With no pictures an empty string is sent; otherwise the list becomes a JSON string
        // array, for example ["a","b"] for two URLs.
        String imgUrlsStr = "";
        if (imgUrls != null && imgUrls.size() > 0) {
            Gson gson = new Gson();
            imgUrlsStr = gson.toJson(imgUrls);
        }
        // onFinish dismisses the dialog whatever the outcome, while onSuccess only decides whether
        // to close the screen.
        SpitApi.submit(this, UserSession.getUserId(context), content, imgUrlsStr,this, false,
                new HttpCallback<JavaBaseResponse<Object>>() {
            @Override
            public void onSuccess(JavaBaseResponse<Object> result) {
                // Any code other than 200, even in a response that was delivered, is shown as a
                // send failure and keeps the screen open.
                switch (result.getCode()) {
                    case 200:
                        SpitActivity.this.finish();
                        break;
                    default:
                        ToastUtils.showError(SpitActivity.this, "发送失败");
                        break;
                }
            }
            @Override
            public void onFinish() {
                loadingDialog.dismiss();
            }
        });
    }

    private void goBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick is ignored without a message; only RESULT_OK with request code 128 goes
        // on.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 128:
                    if (intent != null) {
                        // The picker returns a local file path under the IMG_DATA key; a missing
                        // or empty value shows a picture failure toast.
                        String imgUrl = intent.getStringExtra("IMG_DATA");
                        if (StringUtils.isNotEmpty(imgUrl)) {
                            uploadImage(imgUrl);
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

    private void uploadImage(String imgUrl) {
        File img = new File(imgUrl);
        // The key parts are kept as finals so the success callback can rebuild the same URL from
        // them.
        final String ownUserId = UserSession.getUserId(context);
        final String type = "complain";
        // scene is the current date as eight digits in yyyyMMdd form, so uploads made on the same
        // day share it.
        final String scene = DateUtils.format(new Date(), "yyyyMMdd");
        // The millisecond timestamp keeps file names apart for uploads started at different
        // moments.
        final String fileName = "img_" + System.currentTimeMillis() + ".png";

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
        OssUploader.getInstance().upload(ownUserId, type, scene, fileName, img, new OSSCompletedCallback<PutObjectRequest,
                PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is built from the same four parts used for the upload, not read from the
                // result.
                String url = OssUploader.getInstance().getUrl(ownUserId, type, scene, fileName);
                imgUrls.add(url);
                // Posting to uiHandler moves the adapter refresh and the dialog dismissal onto the
                // handler's thread.
                uiHandler.sendEmptyMessage(MSG_UPLOAD_DONE);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException
                                          serviceException) {
                // On failure nothing is added to imgUrls and the grid stays as it was; only the
                // logs record the cause.
                loadingDialog.dismiss();
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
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

    @OnClick({R.id.btn_submit, R.id.lly_back})
    @Override
    public void onClick(View view) {
        // Only the two ids named in @OnClick are handled; any other view does nothing.
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.lly_back:
                goBack();
                break;
        }
    }


}
