/*
 * Shows a feedback form and sends it through FeedbackPresenter. The user picks one of four labels,
 * types content, adds images and enters a phone number. Each image is uploaded first, and only the
 * returned URL is kept in imagePaths, which the picture adapter and the photo viewer read
 * directly. submit joins those URLs with commas and passes them, with the label id, content and
 * phone, to the presenter. An unread badge is shown when the presenter reports unread replies and
 * is hidden by an RxBus "FEEDBACK_EVENT" of type 1; that subscription is dropped in onDestroy.
 */
package com.velrania.user.module.help_center.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.imagepicker.ImagePicker;
import com.dorvabex.oss.ImageUploader;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.FoucsStaggeredGridLayoutManager;
import com.dorvabex.weight.flycotablayout.utils.UnreadMsgUtils;
import com.dorvabex.weight.flycotablayout.widget.MsgView;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxFeedback;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.help.presenter.FeedbackPresenterImpl;
import com.velrania.user.help.view.FeedbackPresenter;
import com.velrania.user.help.view.FeedbackView;
import com.velrania.user.module.common.adapter.ImgAddAdapter;
import com.velrania.user.module.help_center.adapter.LabsAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 意见吐槽 页面
 */

public class SpitActivity extends XybActivity implements
        View.OnClickListener, FeedbackView {

    /**
     * Unread badge: setUnreadInfo shows it when the count is above zero, and a feedback event of
     * type 1 hides it.
     */
    @BindView(R.id.rtv_msg_tip)
    MsgView rtvMsgTip;

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.rv_lab)
    RecyclerView rvLab;
    @BindView(R.id.et_phone)
    EditText etPhone;

    private FeedbackPresenter feedbackPresenter;
    private ImgAddAdapter imgAddAdapter;

    /**
     * Uploaded image URLs, not local paths. ImgAddAdapter and PhotoViewActivity get this same list
     * instance, so an appended URL appears after notifyDataSetChanged without passing a new list.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Kept so onDestroy can unregister the exact observable that RxBus returned.
     */
    private Observable<RxFeedback> feedbackEvents;

    /**
     * 标签集合
     */
    private List<Id8NameVO> labs = new ArrayList<>();

    /**
     * 标签适配器
     */
    private LabsAdapter labsAdapter;

    /**
     * Needs the ButterKnife-bound views, so onCreate calls it only after ButterKnife.bind.
     */
    private void initView() {
        tvTitle.setText(R.string.spit_title);
        tvRight.setText(R.string.history_of_feedback);

        tvRight.setVisibility(View.VISIBLE);

        // The labels are filled before LabsAdapter is built, so the first layout already shows all
        // four labels without a refresh.
        initLabs();
        // Four columns, one for each label added by initLabs.
        rvLab.setLayoutManager(new FoucsStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        labsAdapter = new LabsAdapter(context, labs);
        rvLab.setAdapter(labsAdapter);

        rvPic.setLayoutManager(new FoucsStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The same 3 is passed to ImagePicker.showCameraPopup below and matches the three picture
        // columns.
        imgAddAdapter = new ImgAddAdapter(activity, imagePaths, 3);
        rvPic.setAdapter(imgAddAdapter);

        imgAddAdapter.setOnImageClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String item) {
                PhotoViewActivity.startActivity(activity, imagePaths, position);
            }
        });
        imgAddAdapter.setOnAddClickListener(new ImgAddAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                hideSoftInput();
                // The number of images already uploaded is passed to the picker together with the
                // 3 used by the adapter.
                int index = imagePaths.size();
                ImagePicker.showCameraPopup(activity, toolbar, 3, index);
            }
        });

        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from intercepting the gesture, so the text field gets drag
                // events itself; returning false still lets the EditText handle the touch
                // normally.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * Adds four labels whose id equals their name. Their order sets the index that LabsAdapter
     * reports and that submit reads back.
     */
    private void initLabs() {
        Id8NameVO suggestion = new Id8NameVO("\u4ea7\u54c1\u5efa\u8bae", "\u4ea7\u54c1\u5efa\u8bae");
        Id8NameVO consult = new Id8NameVO("\u54a8\u8be2", "\u54a8\u8be2");
        Id8NameVO spit = new Id8NameVO("\u5410\u69fd", "\u5410\u69fd");
        Id8NameVO other = new Id8NameVO("\u5176\u4ed6", "\u5176\u4ed6");
        labs.add(suggestion);
        labs.add(consult);
        labs.add(spit);
        labs.add(other);
    }

    /**
     * 订阅反馈事件
     */
    private void subscribeFeedbackEvents() {
        // The same key is used in onDestroy to unregister.
        feedbackEvents = RxBus.getInstance().register("FEEDBACK_EVENT");
        feedbackEvents.subscribe(new Action1<RxFeedback>() {
            @Override
            public void call(RxFeedback rxFeedback) {
                // Only event type 1 hides the badge; any other type leaves it as it is.
                if (rxFeedback.getEventType() == 1) {
                    rtvMsgTip.setVisibility(View.GONE);
                }
            }
        });
    }

    private void submit() {
        // The adapter's selected position indexes labs, and that label's id is sent as the
        // feedback type.
        int position = labsAdapter.getSelectedPosition();
        String type = labs.get(position).getId();
        String content = etContent.getText().toString().trim();

        // Joins the URLs with commas and no trailing comma: ["a","b","c"] becomes "a,b,c"; an
        // empty list gives "".
        StringBuilder builder = new StringBuilder();
        if (imagePaths != null && imagePaths.size() > 0) {
            int size = imagePaths.size();
            for (int i = 0; i < size; i++) {
                String url = imagePaths.get(i);
                if (i == (size - 1)) {
                    builder.append(url);
                } else {
                    String urlD = url + ",";
                    builder.append(urlD);
                }
            }
        }

        String phone = etPhone.getText().toString().trim();

        // All four values are passed as strings; the content and phone have already been trimmed.
        feedbackPresenter.submitFeedback(type, content, builder.toString(), phone);

    }

    /// 图片选择用到的部分
    private Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled; any other value is ignored.
            if (msg.what == 1) {
                imgAddAdapter.notifyDataSetChanged();
                dissLoading();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker decodes the result. A single selection is ignored, while multiple selections
        // and camera captures are uploaded, and each URL that succeeds is appended to imagePaths.
        ImagePicker.onActivityResult(activity, requestCode, resultCode, data, new ImagePicker.PickCallback() {
            @Override
            public void onSingleImageSelected(String path) {

            }

            @Override
            public void onMultipleImagesSelected(List<PhotoInfo> photos) {
                // Uploads the whole selection under the current user id with the "complain" tag;
                // onSuccess runs once for each URL it reports.
                ImageUploader.uploadPhotos(activity, SpitActivity.this, UserSession.getUid(activity), "complain", photos,
                        new ImageUploader.UploadCallback() {
                            @Override
                            public void onSuccess(String imageUrl) {
                                imagePaths.add(imageUrl);
                                handler3.sendEmptyMessage(1);
                            }
                        });
            }

            @Override
            public void onCameraCaptured(String path) {
                ImageUploader.uploadImage(activity, SpitActivity.this, UserSession.getUid(activity), "complain", path,
                        new ImageUploader.UploadCallback() {
                            @Override
                            public void onSuccess(String imageUrl) {
                                imagePaths.add(imageUrl);
                                handler3.sendEmptyMessage(1);
                            }
                        });
            }
        });
    }

    /**
     * ButterKnife's generated binding routes clicks on these three views here through debouncing
     * listeners.
     */
    @OnClick({R.id.lly_back, R.id.tv_right, R.id.tv_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_right:
                feedbackPresenter.openHistory();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spit);
        ButterKnife.bind(this);

        // Created before loadUnreadInfo and the click handlers need it; the activity serves as
        // both context and view.
        feedbackPresenter = new FeedbackPresenterImpl(this, this);

        initView();

        // The badge subscription is in place before the unread count is requested.
        subscribeFeedbackEvents();
        feedbackPresenter.loadUnreadInfo();

        // An image path passed in the "DATA" extra is uploaded right away, the same way as a
        // camera capture.
        String path = getIntent().getStringExtra("DATA");
        if (StringUtils.hasText(path)) {
            ImageUploader.uploadImage(activity, SpitActivity.this, UserSession.getUid(activity), "complain", path,
                    new ImageUploader.UploadCallback() {
                        @Override
                        public void onSuccess(String imageUrl) {
                            imagePaths.add(imageUrl);
                            handler3.sendEmptyMessage(1);
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Removing the RxBus registration stops later events from reaching a destroyed activity's
        // badge.
        super.onDestroy();
        // 只需要注销就可以
        RxBus.getInstance().unregister("FEEDBACK_EVENT", feedbackEvents);
    }

    @Override
    public void setUnreadInfo(Integer unreadNum) {
        // A null or zero count leaves the badge in its current state.
        if (unreadNum != null && unreadNum > 0) {
            UnreadMsgUtils.show(rtvMsgTip, 0);
        }
    }


}
