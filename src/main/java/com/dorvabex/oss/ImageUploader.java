/*
 * Starts image uploads on a background executor, either as a batch of picked photos sent one at a
 * time or as a single local image path. A batch chains itself: after each photo's upload succeeds
 * or fails, the head of the list is removed and the batch entry point is called again, and the run
 * ends when the list is empty. The overloads only fill in defaults: showDialog is true and both
 * size caps are -1, which means no fixed cap.
 */
package com.dorvabex.oss;

import android.app.Activity;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.executor.BackgroundExecutor;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.utils.StringUtils;

import java.util.List;

public class ImageUploader {

    /**
     * Equals 2 * 1024 * 1024 = 2,097,152 bytes. When no caps are given, larger files are
     * downscaled to half their pixel size and smaller ones upload unchanged.
     */
    public static final int SIZE_LIMIT_BYTES = 2 * 1024 * 1024;
    public static final int MODE_SINGLE = 1;

    /**
     * Static and shared by every batch. Tasks and callbacks set it whenever a photo is dropped,
     * and it is read and reset only when a batch reaches an empty list.
     */
    public static boolean uploadLost = false;//标记批量上传过程中是否有上传或压缩失败导致的丢失上传

    /**
     * onSuccess is called once for each uploaded image, with its resulting address. Overriding
     * onFailure is optional, and by default it does nothing.
     */
    public static abstract class UploadCallback {

        public abstract void onSuccess(String url);

        public void onFailure() {

        }
    }

    public static void uploadPhotos(Activity activity, BaseView view,
                                    String ownerType, String ownerId, int maxPicWidth, int maxPicHeight, List<PhotoInfo> photos, UploadCallback callback) {
        uploadPhotos(activity, view, true, ownerType, ownerId, maxPicWidth, maxPicHeight, photos, callback);
    }

    /**
     * 每次上传列表中的第一张，完成后将其移除并继续上传剩余图片
     *
     * @param showDialog 是否显示loading弹窗
     */
    public static void uploadPhotos(Activity activity, BaseView view, boolean showDialog,
                                    String ownerType, String ownerId, int maxPicWidth, int maxPicHeight, List<PhotoInfo> photos, UploadCallback callback) {
        // An empty list is the base case of the chain. The dialog is dismissed, and a loss
        // recorded during the run gives one toast and one onFailure. The flag is then cleared for
        // the next batch.
        if (photos == null || photos.size() <= 0) {
            view.dissLoading();
            if(uploadLost){
                view.toast("图片上传有丢失");
                if (callback != null) {
                    callback.onFailure();
                }
            }
            uploadLost = false;
            return;
        }

        if (showDialog) {
            view.showLoading();
        }

        // The task reads only index 0, and the same list object is passed down the chain, so the
        // caller's list is emptied as the batch proceeds.
        BackgroundExecutor.getInstance().execute(new PhotoUploadTask(photos, activity, maxPicHeight, maxPicWidth, ownerType, ownerId, callback, view));
    }

    public static void uploadPhotos(Activity activity, BaseView view, String ownerType, String ownerId,
                                    List<PhotoInfo> photos, UploadCallback callback) {
        uploadPhotos(activity, view, ownerType, ownerId, -1, -1, photos, callback);
    }

    public static void uploadPhotos(Activity activity, BaseView view, boolean showDialog,
                                    String ownerType, String ownerId, List<PhotoInfo> photos, UploadCallback callback) {
        uploadPhotos(activity, view, showDialog, ownerType, ownerId, -1, -1, photos, callback);
    }

    public static void uploadImage(Activity activity, BaseView view, String ownerType, String ownerId, int maxPicWidth, int maxPicHeight,
                                   String imgUrl, UploadCallback callback) {
        uploadImage(activity, view, true, ownerType, ownerId, maxPicWidth, maxPicHeight, imgUrl, callback);
    }

    public static void uploadImage(Activity activity, BaseView view, boolean showDialog, String ownerType, String ownerId, int maxPicWidth, int maxPicHeight,
                                   String imgUrl, UploadCallback callback) {
        // A blank path returns at once, with no dialog and no callback.
        if (!StringUtils.hasText(imgUrl)) {
            return;
        }
        if (showDialog) {
            view.showLoading();
        }

        BackgroundExecutor.getInstance().execute(new UrlUploadTask(imgUrl, activity, maxPicHeight, maxPicWidth, ownerType, ownerId, callback, view));
    }

    public static void uploadImage(Activity activity, BaseView view, String ownerType, String ownerId,
                                   String imgUrl, UploadCallback callback) {
        uploadImage(activity, view, ownerType, ownerId, -1, -1, imgUrl, callback);
    }

    public static void uploadImage(Activity activity, BaseView view, boolean showDialog, String ownerType, String ownerId,
                                   String imgUrl, UploadCallback callback) {
        uploadImage(activity, view, showDialog, ownerType, ownerId, -1, -1, imgUrl, callback);
    }

}
