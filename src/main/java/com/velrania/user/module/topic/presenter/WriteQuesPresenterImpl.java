/*
 * Handles the ask-question screen. submit checks the title and then the text, and posts them with
 * the signed-in uid. uploadImage counts the picture tags already in the text and opens the picker
 * for the rest of the nine. onActivityResult uploads the picked pictures and inserts each returned
 * url into the text, and onBack asks before leaving unsaved input. REQUEST_IMAGES ties uploadImage
 * to onActivityResult, so the activity must forward its results here.
 */
package com.velrania.user.module.topic.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorvabex.bean.StringImgTag;
import com.dorvabex.oss.ImageUploader;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.SelectImgActivity;
import com.dorvabex.utils.ContentUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.LDialog;
import com.velrania.user.R;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.topic.api.TopicAddApi;
import com.velrania.user.module.topic.ui.WriteQuesSuccessActivity;
import com.velrania.user.module.topic.ui.WriteQuesView;

import java.util.List;

/**
 * Asks a question: a title and text are needed; pictures are uploaded into the text (at most 9).
 * Once handed in, the screen that invites people to answer it opens with its id ("DATA").
 */
public class WriteQuesPresenterImpl implements WriteQuesPresenter {
    /**
     * Cap on pictures in one question's text, counted from the img tags in the content.
     */
    private static final int MAX_IMAGES = 9;
    /**
     * Request code for the picture picker. onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_IMAGES = 128;

    private Activity activity;
    private WriteQuesView view;

    public WriteQuesPresenterImpl(Activity activity, WriteQuesView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void submit(String title, String content) {
        // The title is checked first, so when both fields are empty only the title prompt shows.
        if (StringUtils.isEmpty(title)) {
            view.toast("请输入标题");
        } else if (StringUtils.isEmpty(content)) {
            view.toast("请输入内容");
        } else {
            TopicAddApi.add(activity, UserSession.getUid(activity), title, content, view, true,
                    new HttpCallback<JavaBaseResponse<String>>() {
                        @Override
                        public void onSuccess(JavaBaseResponse<String> response) {
                            if (response.getCode() == 200) {
                                Intent intent = new Intent(activity, WriteQuesSuccessActivity.class);
                                // The response's data string goes to the success screen under
                                // "DATA". This screen then finishes, so it is removed from the
                                // back stack.
                                intent.putExtra("DATA", response.getData());
                                activity.startActivity(intent);
                                activity.finish();
                            } else {
                                ResponseErrorHandler.handleError(activity, response);
                            }
                        }
                    });
        }
    }

    @Override
    public void uploadImage(String content) {
        List<StringImgTag> imgs = ContentUtils.parseImgTags(content);
        // A null from the parser counts as no pictures.
        int num = imgs == null ? 0 : imgs.size();
        if (num < MAX_IMAGES) {
            Intent intent = new Intent(activity, SelectImgActivity.class);
            intent.putExtra("SELECT_TYPE", 2);
            // Allows only the remaining slots. With 6 tags in the text the picker allows 3; with 9
            // it is not opened and a toast gives the limit.
            intent.putExtra("SELECT_MAX_NUM", MAX_IMAGES - num);
            activity.startActivityForResult(intent, REQUEST_IMAGES);
        } else {
            view.toast("最多只能插入" + MAX_IMAGES + "张图片");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes and cancelled picks.
        if (requestCode != REQUEST_IMAGES || resultCode != Activity.RESULT_OK) {
            return;
        }
        PhotoList photoList = data == null ? null : (PhotoList) data.getSerializableExtra("IMG_DATA");
        // A missing intent, extra or photo list shows the failure toast and uploads nothing.
        if (photoList == null || photoList.getPhotoInfos() == null) {
            view.toast(R.string.picture_acquisition_failed);
            return;
        }
        // Uploads under the signed-in uid with the "questions" argument. Each url passed to
        // onSuccess is inserted into the text.
        ImageUploader.uploadPhotos(activity, view, UserSession.getUid(activity), "questions", photoList.getPhotoInfos(),
                new ImageUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        view.addImgToEditText(url);
                    }
                });
    }

    @Override
    public void onBack(String title, String content) {
        // Nothing was written, so the screen closes at once without a dialog.
        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(content)) {
            activity.finish();
            return;
        }
        // Otherwise it asks first: the positive button dismisses the dialog and finishes, while
        // the negative one only dismisses it and keeps the text.
        new LDialog.AlertDialogBuilder(activity)
                .setMessage("确定退出编辑吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }
}
