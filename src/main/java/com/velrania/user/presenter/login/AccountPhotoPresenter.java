/*
 * Drives the photo step of the account-based password reset. It shows a sample picture, takes the
 * image picked or captured through ImagePicker, uploads it under the current uid with the "auth"
 * folder argument, and hands the uploaded file name back to the view through a Handler. Opening
 * step three needs at least one uploaded image URL, and only the first is forwarded.
 */
package com.velrania.user.presenter.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.imagepicker.ImagePicker;
import com.dorvabex.oss.ImageUploader;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.velrania.user.R;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.login.ui.ForgetPwdToAccount3Activity;
import com.velrania.user.view.login.AccountPhotoView;
import com.velrania.user.view.login.PhotoPathView;
import com.velrania.user.dialog.AdLoadingDialog;

import java.util.List;

/**
 * The presenter is the AccountPhotoView that the screen calls, and it talks back to the screen as
 * a PhotoPathView.
 */
public class AccountPhotoPresenter extends ActivityPresenter<PhotoPathView>
        implements AccountPhotoView {

    public AccountPhotoPresenter(Activity activity, PhotoPathView view) {
        super(activity, view);
    }

    /**
     * Created with the no-argument constructor, this Handler binds to the looper of the thread
     * that builds the presenter. So setPicPath runs there, whichever thread the upload callback
     * uses.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 is handled, which is the value both upload callbacks use for a finished
            // upload. Any other message is ignored.
            if (msg.what == 1) {
                // oss上传成功
                String filePath = (String) msg.obj;
                baseView.setPicPath(filePath);
            }
        }
    };

    @Override
    public void showDemoPicDialog() {
        // The sample-picture dialog shows a fixed drawable, so no network call is involved.
        new AdLoadingDialog(activity, R.drawable.demo_forget_account_pic).show();
    }

    @Override
    public void onPhotoResult(int requestCode, int resultCode, Intent data) {
        // ImagePicker decides from requestCode and resultCode which callback fires. This method
        // just forwards the activity result to it.
        ImagePicker.onActivityResult(activity, requestCode, resultCode, data,
                new ImagePicker.PickCallback() {
                    @Override
                    public void onMultipleImagesSelected(List<PhotoInfo> photos) {
                    }

                    @Override
                    public void onSingleImageSelected(String imagePath) {
                        // Uploads the picked file under the user's uid with "auth" as the folder
                        // argument. On success the returned file name goes through the handler,
                        // not directly to the view.
                        ImageUploader.uploadImage(activity, baseView,
                                UserSession.getUid(activity),
                                "auth", imagePath, new ImageUploader.UploadCallback() {
                                    @Override
                                    public void onSuccess(String fileName) {
                                        // Sets what to 1 so handleMessage treats the message as a
                                        // completed upload, with the file name as obj.
                                        Message message = new Message();
                                        message.what = 1;
                                        message.obj = fileName;
                                        messageHandler.sendMessage(message);
                                    }
                                });
                    }

                    @Override
                    public void onCameraCaptured(String imagePath) {
                        // Camera shots follow the same upload-then-post path as a gallery pick.
                        ImageUploader.uploadImage(activity, baseView,
                                UserSession.getUid(activity),
                                "auth", imagePath, new ImageUploader.UploadCallback() {
                                    @Override
                                    public void onSuccess(String fileName) {
                                        Message message = new Message();
                                        message.what = 1;
                                        message.obj = fileName;
                                        messageHandler.sendMessage(message);
                                    }
                                });
                    }
                });
    }

    @Override
    public void openAccountStep3(Id8NameVO school, String name, String sid,
                                 String user, List<String> headImgUrls) {
        // A null or empty list means nothing was uploaded yet, so the user gets a toast. With two
        // URLs, only index 0 is passed on.
        if (headImgUrls != null && headImgUrls.size() != 0) {
            ForgetPwdToAccount3Activity.startActivity(activity, school, name, sid,
                    user, headImgUrls.get(0));
        } else {
            baseView.toast("请上传图片");
        }
    }
}
