/*
 * Lets the user enter a nickname and optionally pick an avatar, then saves them and opens the
 * student home web page. Tapping the header opens an album. The chosen file comes back through
 * onActivityResult, is uploaded, and its URL is kept in avatarUrl; imageHandler then shows it in
 * the header and dismisses the loading indicator. Tapping next checks the trimmed nickname and
 * sends it with whatever avatarUrl holds at that moment, which is null if no upload has finished.
 * On success the stored user record is updated, a USER_EVENT is posted and the activity finishes.
 */
package com.velrania.user.module.personal_center.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.oss.ImageUploader;
import com.dorvabex.imagepicker.ImagePicker;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.utils.GlideCircleTransform;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.ButtonForEdit;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.home.api.UserInfoUpdater;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.List;

public class PersonEditActivity extends XybActivity implements BaseView {

    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.btn_next)
    ButtonForEdit btnNext;
    @BindView(R.id.iv_header)
    ImageView ivHeader;

    private String avatarUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_edit);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, false, Color.WHITE);
        initView();
    }


    private void initView() {
        // Caps input at 12 characters. The watcher makes the next button clickable only while the
        // field is non-empty; deleting the last character makes it unclickable and switches it to
        // the unclick drawable and faded text.
        etInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btnNext.setClickable(true);
                    btnNext.setBackgroundResource(R.drawable.btn_open_app_click);
                    btnNext.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    btnNext.setClickable(false);
                    btnNext.setBackgroundResource(R.drawable.btn_open_app_unclick);
                    btnNext.setTextColor(Color.parseColor("#99ffffff"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    private void submitNickname() {
        // Trimmed first, so input made only of spaces counts as empty and shows the enter-name
        // toast.
        final String nickname = etInfo.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(nickname)) {
            ToastUtils2.showToast(context, R.string.please_enter_the_name);
            return;
        }
        if (!ResponseErrorHandler.isValidNickname(nickname)) {
            toast(R.string.nickname_not_available_enter_again);
            return;
        }
        // The nickname is passed twice, matching the two setters, setNickname and setName, applied
        // to the stored user on success.
        UserInfoUpdater.updateUserInfo(activity, this, true, UserSession.getUid(activity), avatarUrl, nickname, nickname, null, null, null, new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> stringRsp) {
                // Only code 200 counts as success. Any other code goes to ResponseErrorHandler and
                // the screen stays open for another try.
                if (stringRsp.getCode() == 200) {
                    final DbUser user = UserSession.getCurrentUser(context);
                    user.setNickname(nickname);
                    user.setName(nickname);
                    UserSession.saveUser(user, "editInfo");
                    // Posted on the USER_EVENT channel with an RxUser of 6, after the updated user
                    // has been saved.
                    RxBus.getInstance().post("USER_EVENT", new RxUser(6));
                    WebActivity.startActivity(PersonEditActivity.this.context, UrlConfig.studentUrl + "Home", false);
                    finish();
                } else {
                    ResponseErrorHandler.handleError(activity, stringRsp);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Single-image and camera results both upload the file and, on success, store the returned
        // URL and post message 1 to imageHandler. Multi-select results are ignored.
        ImagePicker.onActivityResult(activity, requestCode, resultCode, data, new ImagePicker.PickCallback() {
            @Override
            public void onMultipleImagesSelected(List<PhotoInfo> resultPhotoList) {
                //多选
            }

            @Override
            public void onSingleImageSelected(String _path) {
                // This path sets avatarUrl just as onCameraCaptured does. Only the upload category
                // differs.
                ImageUploader.uploadImage(activity, PersonEditActivity.this, UserSession.getUid(activity), "complain", _path, new ImageUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        avatarUrl = url;
                        imageHandler.sendEmptyMessage(1);
                    }
                });
            }

            @Override
            public void onCameraCaptured(String _path) {
                ImageUploader.uploadImage(activity, PersonEditActivity.this, UserSession.getUid(activity), "avatar", _path, new ImageUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        avatarUrl = url;
                        imageHandler.sendEmptyMessage(1);
                    }
                });
            }
        });
    }

    /**
     * Upload callbacks report back through this handler. Message 1 loads avatarUrl into the header
     * through a circle transform, falls back to the default head drawable, and ends the loading
     * indicator.
     */
    private Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Glide.with(activity).load(avatarUrl)
                        .placeholder(R.drawable.info_resume_head_boy)
                        .error(R.drawable.info_resume_head_boy)
                        .bitmapTransform(new GlideCircleTransform(activity, 6, Color.WHITE))
                        .into(ivHeader);
                dissLoading();
            }
        }
    };


    /**
     * btn_next submits the nickname. iv_header opens a single-image album, whose result arrives in
     * onActivityResult.
     */
    @OnClick({R.id.btn_next,R.id.iv_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                submitNickname();
                break;
            case R.id.iv_header:
                ImagePicker.openSingleAlbum(activity);
                break;
        }

    }

    /**
     * Returning true consumes the back key, so it does not close this screen; the successful
     * submit path calls finish(). Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
