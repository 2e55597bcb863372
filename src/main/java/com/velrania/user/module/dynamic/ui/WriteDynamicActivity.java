/*
 * Lets the user write a post of up to 200 counted characters, attach up to 9 images and pick
 * labels, then passes the text, the uploaded image URLs and the labels to
 * WriteDynamicPresenter.publish. Picked photos come back from SelectImgActivity and are uploaded
 * one at a time. Each photo is compressed on a background thread, sent to OSS, and on the UI
 * thread its public URL is added to imageList, which the grid adapter also displays. Labels arrive
 * as type-5 events on the RxBus "DYNAMIC_EVENT" key and are drawn as removable chips in a
 * FlowLayout. The subscription lasts from onCreate to onDestroy.
 */
package com.velrania.user.module.dynamic.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.select_img.ui.SelectImgActivity;
import com.dorvabex.thread.ThreadExecutor;
import com.dorvabex.utils.ContentUtils;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.FileUtils;
import com.dorvabex.utils.ImageUtils;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.FlowLayout;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.base.rx.RxDynamic;
import com.velrania.user.common.view.ImageEditText;
import com.velrania.user.db.accessor.UserSession;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.dynamic.presenter.WriteDynamicPresenter;
import com.velrania.user.module.dynamic.presenter.WriteDynamicPresenterImpl;
import com.velrania.user.module.resume.adapter.ResumeWork8AdAdapter;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.oss.OssUploader;
import com.velrania.user.api.RequestCodes;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * desc：发布动态
 */

public class WriteDynamicActivity extends BaseActivity implements WriteDynamicView {
    @BindView(R.id.et_content)
    ImageEditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.flow_labs)
    FlowLayout flowLabs;

    /**
     * Holds only images that uploaded successfully, as remote URLs. This same list backs the grid
     * adapter and is handed to publish.
     */
    private ArrayList<ResumeDetailVO.ImgInfo> imageList = new ArrayList<>();
    private ResumeWork8AdAdapter imageAdapter;
    /**
     * Set by any failed upload in the current batch, read when the batch ends, and reset to false
     * so the next batch starts clear.
     */
    private boolean uploadFailed;
    private WriteDynamicPresenter presenter;
    /**
     * Only displayed as the total in tvTotal. Nothing in this class cuts text off at this length.
     */
    private static final int MAX_CONTENT_LENGTH = 200;
    private Observable<RxDynamic> rxSubscription;
    /**
     * Stays null until the first type-5 event, so publish and selectLabels can receive null before
     * any label has been chosen.
     */
    private List<Id8NameVO> labels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_dong_tai);
        ButterKnife.bind(this);

        // View setup lives in init(), declared by WriteDynamicView, and not in this method.
        presenter = new WriteDynamicPresenterImpl(this, this);

        //注册事件
        rxSubscription = RxBus.getInstance().register("DYNAMIC_EVENT");
        // Only event type 5 is handled here. It carries the full current label selection, which
        // replaces whatever is shown.
        rxSubscription.subscribe(new Action1() {
            @Override
            public void call(Object event) {
                dispatchEvent((RxDynamic)event);
            }

            public void dispatchEvent(RxDynamic rxEvent) {
                switch (rxEvent.getEventType()) {
                    case 5:
                        showLabels(rxEvent.getSelectedDatas());
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("DYNAMIC_EVENT", rxSubscription);
    }

    //处理标签显示
    private void showLabels(List<Id8NameVO> label8NameBase) {
        if (labels == null) {
            labels = new ArrayList<>();
        }
        labels.clear();
        flowLabs.removeAllViews();
        if (label8NameBase != null && label8NameBase.size() > 0) {
            labels.addAll(label8NameBase);
            for (Id8NameVO label : labels) {
                View labView = View.inflate(context, R.layout.item_blog_lab_and_del, null);
                TextView content = (TextView) labView.findViewById(R.id.tv_name);
                content.setText(label.getName());
                flowLabs.addView(labView);
                labView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flowLabs.removeView(v);
                        labels.remove(label);
                    }
                });
            }
            flowLabs.setVisibility(View.VISIBLE);
        } else {
            flowLabs.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.lly_back, R.id.tv_right, R.id.lly_labs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_right:
                // The text is trimmed before publishing. The images and labels are passed as the
                // live lists, not copies.
                presenter.publish(etContent.getText().toString().trim(), imageList, labels);
                break;
            case R.id.lly_labs:
                //打开标签选择
                presenter.selectLabels(labels);
                break;
        }
    }

    @Override
    public void init() {
        tvTitle.setText("动态");
        tvRight.setText("发表");
        tvRight.setVisibility(View.VISIBLE);

        tvTotal.setText(String.valueOf(MAX_CONTENT_LENGTH));
        rvImgs.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The adapter shares imageList, so adding or removing entries there changes the grid after
        // a notify.
        imageAdapter = new ResumeWork8AdAdapter(activity, imageList, 9, this);
        rvImgs.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new OnItemClickListener<ResumeDetailVO.ImgInfo>() {
            @Override
            public void onItemClick(int pos, ResumeDetailVO.ImgInfo item) {
                // 预览图片
                Intent intent = new Intent(context, PhotoViewActivity.class);
                PhotoList photoList1 = new PhotoList();
                ArrayList<PhotoInfo> photoInfos = new ArrayList<>();

                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setUrl(imageList.get(pos).getUrl());
                photoInfos.add(photoInfo);
                photoList1.setPhotoInfos(photoInfos);

                intent.putExtra("IMG_DATA", photoList1);
                context.startActivity(intent);
            }
        });

        imageAdapter.setItemActionListener(new ResumeWork8AdAdapter.ItemActionListener() {
            @Override
            public void onAddClick() {
                // The picker limit is the number of slots left. For example, with 4 images already
                // attached, SELECT_MAX_NUM is 9 - 4 = 5. With 9 attached, a toast is shown and the
                // picker never opens.
                int currentNum = imageList.size();
                if (currentNum < 9) {
                    // 添加图片
                    Intent intent = new Intent(context, SelectImgActivity.class);
                    intent.putExtra("SELECT_TYPE", 2);
                    intent.putExtra("SELECT_MAX_NUM", 9 - currentNum);
                    startActivityForResult(intent, RequestCodes.REQUEST_CODE_128);
                } else {
                    ToastUtils.showTip(context, "最多只能插入9张图片");
                }
            }

            @Override
            public void onDeleteClick(ResumeDetailVO.ImgInfo imgInfo) {
                // Removing an image only drops its URL from the local list. The file already
                // uploaded to OSS stays where it is.
                imageList.remove(imgInfo);
                imageAdapter.notifyDataSetChanged();
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows ContentUtils.getLength of the whole text after each edit,
                // which may differ from String.length().
                tvNum.setText(ContentUtils.getLength(s.toString()) + "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for REQUEST_CODE_128 is handled. A missing intent or a missing
        // photo list shows the acquisition-failed toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCodes.REQUEST_CODE_128:
                    if (data != null) {
                        PhotoList photoList = (PhotoList)data.getSerializableExtra("IMG_DATA");
                        if (null != photoList && null != photoList.getPhotoInfos()) {
                            uploadImages(photoList.getPhotoInfos());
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

    /**
     * Uploads photos one at a time by calling itself again from each upload callback, taking the
     * head of the list and removing it once that upload finishes. The caller's list is used up in
     * the process. For example, with three photos where the second fails, two URLs are appended in
     * their original order, uploadFailed becomes true, and the empty-list branch then shows the
     * warning toast and resets the flag. Only a batch with no failure reaches
     * notifyDataSetChanged.
     */
    private void uploadImages(final List<PhotoInfo> list) {
        if (list == null || list.size() <= 0) {
            dissLoading();
            if (uploadFailed) {
                ToastUtils.show(context, "图片上传有缺失，请检查网络");
            } else {
                imageAdapter.notifyDataSetChanged();
            }
            uploadFailed = false;
            return;
        }
        // Called at every step of the chain, while dissLoading is called only once, when the list
        // is empty.
        showLoading();
        //压缩，并重命名
        ThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File cacheDir = FileUtils.getCacheDir(context);
                File uploadDir = new File(cacheDir, "upload");
                if (!uploadDir.exists()) {
                    uploadDir.mkdirs();
                }
                final String path = FileUtils.createFilePath(uploadDir, ".png");
                // The head photo is decoded with bounds of 960 by 540 and written as JPEG at
                // quality 70 to a path ending in .png.
                ImageUtils.saveBitmap(ImageUtils.decodeBitmap(list.get(0).getUrl(), 960, 540), path,
                    Bitmap.CompressFormat.JPEG, 70);

                final String userId = UserSession.getUid(context);
                // The remote key is built from the user id, the "blogs" folder, today's date as
                // yyyyMMdd and APP_ plus the current millisecond time. The same four parts are
                // passed to getUrl on success, so the stored URL points at the uploaded object.
                final String dateDir = DateUtils.format(new Date(), "yyyyMMdd");
                final String fileName = "APP_" + System.currentTimeMillis() + ".png";
                File file = new File(path);
                OssUploader.getInstance().upload(userId, "blogs", dateDir, fileName, file,
                    new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // The OSS callback may run off the main thread, so the list and
                            // adapter changes are posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ResumeDetailVO resumeDetailVO = new ResumeDetailVO();
                                    ResumeDetailVO.ImgInfo imgInfo = resumeDetailVO.new ImgInfo();
                                    imgInfo.setUrl(OssUploader.getInstance().getUrl(userId, "blogs", dateDir, fileName));
                                    imageList.add(imgInfo);
                                    // The head is removed only after its upload has finished, so
                                    // the next call picks up the following photo, and the order of
                                    // imageList matches the order of selection.
                                    list.remove(0);
                                    uploadImages(list);
                                }
                            });
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed photo is skipped, not retried. The flag only
                                    // changes which message the final empty-list call shows.
                                    uploadFailed = true;
                                    list.remove(0);
                                    uploadImages(list);
                                }
                            });
                            // The logging below runs on the callback thread, independently of the
                            // UI-thread continuation posted above.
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
    }
}
