/*
 * Static entry points that launch image selection from an Activity and decode the results. Each
 * open method first asks PermissionUtils for storage or camera permission and, once it is granted,
 * starts SelectImgActivity or the system camera with a request code. The caller must then forward
 * its own onActivityResult into ImagePicker.onActivityResult, which matches that code and reports
 * a path or a photo list to a PickCallback. The camera path keeps its output file in a static
 * field between launch and result, so only one capture can be pending at a time.
 */
package com.dorvabex.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.dorvabex.R;
import com.dorvabex.constants.Constants;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.SelectImgActivity;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.utils.PermissionUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.yalantis.ucrop.util.FileProvider7;

import java.io.File;
import java.util.List;

public class ImagePicker {

    /**
     * Set when the camera is launched, then read and cleared when request code 1 returns; a second
     * openCamera before that result overwrites it.
     */
    private static File cameraFile;

    /**
     * 选择单张图片
     */
    public static void openSingleAlbum(final Activity activity) {
        PermissionUtils.requestPermissions(activity, PermissionUtils.STORAGE_PERMISSIONS, true, activity.getString(R.string.access_authorization),
                activity.getString(R.string.storage_need_access_prompt), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList) {

                        // Only the single select type is set, so no crop extras reach
                        // SelectImgActivity and the result comes back under REQUEST_SELECT_SINGLE
                        // as a path in EXTRA_IMG_DATA.
                        Intent intent = new Intent(activity, SelectImgActivity.class);
                        intent.putExtra(Constants.EXTRA_SELECT_TYPE, Constants.SELECT_TYPE_SINGLE);
                        activity.startActivityForResult(intent, Constants.REQUEST_SELECT_SINGLE);
                    }

                    @Override
                    public void onPermissionResult(List<String> permissionResultList, boolean allGranted) {
                        super.onPermissionResult(permissionResultList, allGranted);
                    }
                });
    }

    /**
     * 打开选择页（类型3），结果按单张图片返回
     */
    public static void openAlbumPicker(final Activity activity) {
        PermissionUtils.requestPermissions(activity, PermissionUtils.STORAGE_PERMISSIONS, true, activity.getString(R.string.access_authorization),
                activity.getString(R.string.storage_need_access_prompt), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList) {

                        Intent intent = new Intent(activity, SelectImgActivity.class);
                        intent.putExtra(Constants.EXTRA_SELECT_TYPE, Constants.SELECT_TYPE_CAMERA);
                        activity.startActivityForResult(intent, Constants.REQUEST_SELECT_SINGLE);
                    }

                    @Override
                    public void onPermissionResult(List<String> permissionResultList, boolean allGranted) {
                        super.onPermissionResult(permissionResultList, allGranted);
                    }
                });
    }

    /**
     * Like openSingleAlbum but also passes the given crop ratio and target width and height as
     * extras; the result still arrives under REQUEST_SELECT_SINGLE, so onActivityResult treats it
     * as one path.
     */
    public static void openCropAlbum(final Activity activity, final int ratio, final int width, final int height) {
        PermissionUtils.requestPermissions(activity, PermissionUtils.STORAGE_PERMISSIONS, true, activity.getString(R.string.access_authorization),
                activity.getString(R.string.storage_need_access_prompt), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList) {

                        Intent intent = new Intent(activity, SelectImgActivity.class);
                        intent.putExtra(Constants.EXTRA_CROP_RATIO, ratio);
                        intent.putExtra(Constants.EXTRA_CROP_PIC_WIDTH, width);
                        intent.putExtra(Constants.EXTRA_CROP_PIC_HEIGHT, height);
                        intent.putExtra(Constants.EXTRA_SELECT_TYPE, Constants.SELECT_TYPE_SINGLE);
                        activity.startActivityForResult(intent, Constants.REQUEST_SELECT_SINGLE);//拾取单张图片+裁剪
                    }

                    @Override
                    public void onPermissionResult(List<String> permissionResultList, boolean allGranted) {
                        super.onPermissionResult(permissionResultList, allGranted);
                    }
                });
    }

    /**
     * 选择多张图片，已达上限时提示
     */
    public static void openMultiAlbum(final Activity activity, final int maxCount, final int currentCount) {
        PermissionUtils.requestPermissions(activity, PermissionUtils.STORAGE_PERMISSIONS, true, activity.getString(R.string.access_authorization),
                activity.getString(R.string.storage_need_access_prompt), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList) {

                        // The limit is checked only after permission is granted, unlike
                        // openCamera; with maxCount 9 and currentCount 3 the screen may pick 6
                        // more, while at 9 of 9 a toast shows the limit instead.
                        if (currentCount < maxCount) {
                            Intent intent = new Intent(activity, SelectImgActivity.class);
                            intent.putExtra(Constants.EXTRA_SELECT_TYPE, Constants.SELECT_TYPE_MULTI);
                            intent.putExtra(Constants.EXTRA_SELECT_MAX_NUM, maxCount - currentCount);
                            activity.startActivityForResult(intent, Constants.REQUEST_SELECT_MULTI);
                        } else {
                            ToastUtils2.toast(activity, String.format(activity.getString(R.string.at_most__images_can_be_inserted), maxCount));
                        }
                    }

                    @Override
                    public void onPermissionResult(List<String> permissionResultList, boolean allGranted) {
                        super.onPermissionResult(permissionResultList, allGranted);
                    }
                });
    }

    /**
     * 打开照相机
     * - 默认相当于单拍一张图
     */
    public static void openCameraDefault(final Activity activity) {
        // With max 1 and current 0 the check 0 < 1 always passes, so this never shows the limit
        // toast.
        openCamera(activity, 1, 0);
    }

    /**
     * 打开照相机，已达上限时提示
     */
    public static void openCamera(final Activity activity, final int maxCount, final int currentCount) {
        // Checked before requesting permission, so a full quota never prompts for camera access.
        if (currentCount < maxCount) {
            PermissionUtils.requestPermissions(activity, PermissionUtils.CAMERA_PERMISSIONS, true,
                    activity.getString(R.string.access_authorization),
                    activity.getString(R.string.camera_need_access_prompt), new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted(List<String> grantedList) {
                            //photo file
                            cameraFile = FileUtils2.createImageFile(activity, ".png");

                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(activity, cameraFile));

                            // Request code 1 is what onActivityResult matches for camera results,
                            // so it must stay distinct from REQUEST_SELECT_SINGLE and
                            // REQUEST_SELECT_MULTI.
                            activity.startActivityForResult(intent, 1);//调用onActivityResult实现
                        }
                    });
        } else {
            ToastUtils2.toast(activity, String.format(activity.getString(R.string.at_most__images_can_be_inserted), maxCount));
        }
    }

    /**
     * 显示相册/拍照选择框
     */
    public static void showCameraPopup(final Activity activity, final View root, final int maxCount, final int currentCount) {
        // Checked here too so the popup is not shown when full; its album and camera buttons pass
        // the same counts to openMultiAlbum and openCamera, which check again.
        if (currentCount < maxCount) {
            SelectPopup pop = new SelectPopup(activity, root);
            pop.show(maxCount, currentCount);
        } else {
            ToastUtils2.toast(activity, String.format(activity.getString(R.string.at_most__images_can_be_inserted), maxCount));
        }
    }

    /**
     * Receives the outcome of onActivityResult: one path for REQUEST_SELECT_SINGLE, the camera
     * file path for code 1, or the photo list for REQUEST_SELECT_MULTI.
     */
    public interface PickCallback {
        void onSingleImageSelected(String fileUri);

        void onCameraCaptured(String cameraUri);

        void onMultipleImagesSelected(List<PhotoInfo> photoList);
    }

    /**
     * Implement this instead of PickCallback to also hear about failures and non-OK results;
     * onActivityResult tests for it with instanceof before calling onError.
     */
    public interface ErrorCallback extends PickCallback {
        void onError();
    }

    /**
     * Routes a result by request code. Only RESULT_OK results are decoded; any other result code
     * just calls onError when the callback is an ErrorCallback. A RESULT_OK with a request code
     * matching none of the three branches calls nothing.
     */
    public static void onActivityResult(final Context context, int requestCode, int resultCode, Intent data, PickCallback callback) {

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == Constants.REQUEST_SELECT_SINGLE) {

                if (data != null) {

                    /**获取选择的图片的path*/
                    String selectFile = data.getStringExtra(Constants.EXTRA_IMG_DATA);

                    // A null or textless path counts as failure: a toast plus onError, and
                    // onSingleImageSelected is skipped.
                    if (!StringUtils.hasText(selectFile)) {
                        ToastUtils2.showToast(context, R.string.picture_acquisition_failed);

                        if (callback instanceof ImagePicker.ErrorCallback)
                            ((ErrorCallback) callback).onError();
                        return;
                    }

                    if (callback != null) {//选中图片后的回调函数
                        callback.onSingleImageSelected(selectFile);
                    }
                } else {
                    ToastUtils2.showToast(context, R.string.picture_acquisition_failed);

                    if (callback instanceof ImagePicker.ErrorCallback)
                        ((ErrorCallback) callback).onError();
                }
            } else if (requestCode == Constants.REQUEST_SELECT_MULTI) {

                if (data != null) {

                    /**获取选择的图片列表*/
                    PhotoList photoList = (PhotoList) data.getSerializableExtra(Constants.EXTRA_IMG_DATA);

                    // A missing list or null photo infos is failure; an empty but non-null list
                    // still reaches onMultipleImagesSelected.
                    if (photoList == null || photoList.getPhotoInfos() == null) {
                        ToastUtils2.showToast(context, R.string.picture_acquisition_failed);

                        if (callback instanceof ImagePicker.ErrorCallback)
                            ((ErrorCallback) callback).onError();
                        return;
                    }

                    if (callback != null) {//选中图片后的回调函数
                        callback.onMultipleImagesSelected(photoList.getPhotoInfos());
                    }
                } else {
                    ToastUtils2.showToast(context, R.string.picture_acquisition_failed);

                    if (callback instanceof ImagePicker.ErrorCallback)
                        ((ErrorCallback) callback).onError();
                }
            } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                // A null field or a file that does not exist on disk is reported as a failed
                // capture.
                if (cameraFile == null || !cameraFile.exists()) {
                    //拍摄图片失败
                    ToastUtils2.showToast(context, "拍摄照片失败");

                    if (callback instanceof ImagePicker.ErrorCallback)
                        ((ErrorCallback) callback).onError();
                } else {
                    if (callback != null) {//选中图片后的回调函数
                        callback.onCameraCaptured(cameraFile.getPath());
                    }
                }

                // Cleared whether or not the capture succeeded, so a later code 1 result cannot
                // report this same file again.
                cameraFile = null;
            }

        } else if (callback instanceof ImagePicker.ErrorCallback) {
            ((ErrorCallback) callback).onError();
        }
    }

}
