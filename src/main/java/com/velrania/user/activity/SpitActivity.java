/*
 * Collects a feedback text of at least 15 characters plus optional pictures, and sends them with
 * the user id through ComplainApi. Pictures come from SelectImgActivity under request code 128 and
 * are uploaded one at a time through OssUploader. Only the resulting URLs go into imagePaths,
 * which is the same list the picture grid's adapter displays. The upload callback posts to
 * handler, so the grid refresh and dialog dismissal happen in handleMessage. Submission serialises
 * imagePaths to JSON and closes the screen on success. One lazily created LoadingDialog is shared
 * by the upload and submit flows.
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
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.ImgAddAdapter;
import com.velrania.user.interfaces.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.PhotoInfo;
import com.velrania.user.bean.PhotoList;
import com.velrania.user.utils.OssUploader;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.ComplainApi;
import com.dorvabex.weight.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * Description 吐槽
 */

public class SpitActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The what-code the upload success callback sends; handleMessage reacts only to this value.
     */
    private static final int MSG_UPLOAD_FINISHED = 0x01;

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

    /**
     * Created on first use by either submit or uploadImage and reused afterwards, so both flows
     * show and dismiss the same dialog.
     */
    private LoadingDialog progressDialog;
    private ImgAddAdapter imgAdapter;
    /**
     * Holds remote URLs, not local files. It is passed by reference to ImgAddAdapter, so an item
     * added here appears in the grid after notifyDataSetChanged.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Created together with the activity, so it is tied to the main looper and handleMessage runs
     * there, whatever thread the upload callback uses.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPLOAD_FINISHED:
                    imgAdapter.notifyDataSetChanged();
                    progressDialog.dismiss();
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
        // Lays the pictures out in three columns with vertical scrolling.
        rvPic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        imgAdapter = new ImgAddAdapter(activity, imagePaths, 3);
        rvPic.setAdapter(imgAdapter);
        imgAdapter.setListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String arg2) {
                // Opens the viewer with a PhotoList holding only the tapped URL, so it shows that
                // one picture rather than the whole set.
                Intent pi = new Intent(context, PhotoViewActivity.class);
                PhotoList photoList = new PhotoList();
                ArrayList<PhotoInfo> list = new ArrayList<>();
                PhotoInfo pif = new PhotoInfo();
                pif.setUrl(arg2);
                list.add(pif);
                photoList.setPhotoInfos(list);
                pi.putExtra("DATA", photoList);
                context.startActivity(pi);
            }
        });
        imgAdapter.setAddListener(new ImgAddAdapter.OnAddClickListener() {

            @Override
            public void onAddClick() {
                Intent si = new Intent(context, SelectImgActivity.class);
                si.putExtra("TYPE", 1);
                // 128 must match the case in onActivityResult, which is where the chosen file path
                // arrives.
                startActivityForResult(si, 128);
            }
        });
    }

    /**
     * SpitActivity_ViewBinding forwards taps on both the submit button and the back row to this
     * method.
     */
    @Override
    @OnClick({R.id.btn_submit, R.id.lly_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    private void submit() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }
        // The dialog is shown before validation, so the too-short branch has to dismiss it itself.
        progressDialog.show();
        String content = etContent.getText().toString().trim();
        // Length is counted on the trimmed text. For example, 14 characters followed by spaces
        // still fails, while exactly 15 passes.
        if (!StringUtils.isEmpty(content) && content.length() >= 15) {
            // Stays empty when no picture was uploaded. Otherwise it becomes a JSON array of the
            // URLs; for example, two uploads give ["url1","url2"].
            String imgStr = "";
            if (imagePaths != null && imagePaths.size() > 0) {
                Gson gson = new Gson();
                imgStr = gson.toJson(imagePaths);
            }
            ComplainApi.submit(this, UserSession.getUserId(context),
                    content, imgStr, new ResponseCallback<BaseResponse<String>>(context, false) {
                        @Override
                        public void onResponse(BaseResponse<String> response) {
                            super.onResponse(response);
                            switch (response.getStates()) {
                                // State 0 closes the screen. State 1 only shows a toast, keeping
                                // the text and pictures for another try.
                                case 0:
                                    ToastUtils.showMessage(SpitActivity.this, "发送成功");
                                    finish();
                                    break;
                                case 1:
                                    ToastUtils.showMessage(SpitActivity.this, "发送失败");
                                    break;
                            }
                        }

                        // The dialog is dismissed here rather than in onResponse, so the state
                        // switch does not have to handle it.
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            progressDialog.dismiss();
                        }
                    });
        } else {
            ToastUtils.show(context, "字数不足15字。");
            progressDialog.dismiss();
        }
    }

    private void goBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored without a message. Only a RESULT_OK with no data or an empty
        // path shows the failure toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 128:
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
                    break;
                default:
                    break;
            }

        }
    }

    private void uploadImage(String path) {
        File file = new File(path);
        final String userId = UserSession.getUserId(context);
        // The day string, the user id, the fixed "complain" folder and fileName are passed
        // identically to upload and getUrl, so the URL built afterwards points at the uploaded
        // object.
        final String date = DateUtils.format(new Date(), "yyyyMMdd");
        // The millisecond timestamp keeps names distinct between uploads by the same user on the
        // same day.
        final String fileName = "img_" + System.currentTimeMillis() + ".png";
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }
        progressDialog.show();
        OssUploader.getInstance().upload(userId, "complain", date, fileName, file, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String imgUrl = OssUploader.getInstance().getUrl(userId, "complain", date, fileName);
                // The URL is appended before the message is sent, so the grid refresh in
                // handleMessage already includes it.
                imagePaths.add(imgUrl);
                handler.sendEmptyMessage(MSG_UPLOAD_FINISHED);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // On failure nothing is added to imagePaths, so the grid stays unchanged and only
                // the logs show the cause.
                progressDialog.dismiss();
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
}
