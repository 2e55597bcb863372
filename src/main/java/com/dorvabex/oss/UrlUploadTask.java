/*
 * Background step for one image path. It prepares the file the same way as the batch photo task
 * and uploads it under an "img_" name. Decode or encode failures go through reportFailure, and
 * upload results arrive through UrlUploadCallback. Nothing here touches the shared loss flag or
 * any list.
 */
package com.dorvabex.oss;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.select_img.compresshelper.CompressHelper;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.DrawableUtils;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Date;

final class UrlUploadTask implements Runnable {
    final String url;
    final Activity activity;
    final int height;
    final int width;
    final String ownerType;
    final String ownerId;
    final ImageUploader.UploadCallback callback;
    final BaseView view;

    UrlUploadTask(String url, Activity activity, int height, int width, String ownerType, String ownerId,
                      ImageUploader.UploadCallback callback, BaseView view) {
        this.url = url;
        this.activity = activity;
        this.height = height;
        this.width = width;
        this.ownerType = ownerType;
        this.ownerId = ownerId;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void run() {
        File srcPicFile;
        // The whole path is used when there is no dot, and the match is case-sensitive, so only a
        // lowercase "heic" ending is re-encoded.
        String suffix = url.substring(url.lastIndexOf(".") + 1);
        if ("heic".equals(suffix)) {
            // If decoding fails the task reports a failure and ends here.
            Bitmap bitmap = BitmapFactory.decodeFile(url);
            if (bitmap == null) {
                Logger.logDebugIfEnabled("img", "heic图片生成bitmap失败");
                reportFailure();
                return;
            }
            boolean compressed;
            try {
                srcPicFile = FileUtils2.createImageFile(activity, ".png");
                compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, new FileOutputStream(srcPicFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // A false result from compress means the encode did not succeed; clearing the file
            // sends the task to reportFailure below.
            if (!compressed) {
                srcPicFile = null;
            }
        } else {
            srcPicFile = new File(url);
        }
        if (srcPicFile != null) {
            Logger.logDebugIfEnabled("test", "srcPicFile.getAbsolutePath()" + srcPicFile.getAbsolutePath() + ",srcPicFile.length()= " + (srcPicFile.length() / 1024) + "k");
            File compressFile;
            // Fixed caps apply only when both are set. Otherwise, a file over 2,097,152 bytes is
            // halved in each dimension and a smaller one is sent unchanged.
            if (height != -1 && width != -1) {
                compressFile = new CompressHelper.Builder(activity).setMaxWidth(width).setMaxHeight((float) height).build().compressToFile(srcPicFile);
            } else {
                if (srcPicFile.length() > ImageUploader.SIZE_LIMIT_BYTES) {
                    // For example, 4000 x 3000 pixels gives caps of 2000 x 1500, measured from the
                    // original path.
                    int[] imgWH = DrawableUtils.getImageSize(url);

                    compressFile = new CompressHelper.Builder(activity).setMaxWidth(imgWH[0] / 2).setMaxHeight(imgWH[1] / 2).build().compressToFile(srcPicFile);
                } else {
                    compressFile = srcPicFile;
                }
            }

            Logger.logDebugIfEnabled("test", "compressFile.getAbsolutePath()" + compressFile.getAbsolutePath() + ",compressFile len = " + (compressFile.length() / 1024) + "k");

            // The folder and name travel with the callback so the success task can rebuild the
            // same address.
            String dirName = DateUtils.formatDate(new Date(), "yyyyMMdd");
            String fileName = "img_" + System.currentTimeMillis() + ".png";
            OssManager.getInstance(activity).uploadPersonPicture(
                    ownerType, ownerId, dirName, fileName,
                    compressFile, new UrlUploadCallback(UrlUploadTask.this, dirName, fileName));

        } else {
            // Reached only when HEIC re-encoding returned false.
            reportFailure();
        }
    }

    /**
     * run executes on the background executor, so the view and callback calls are posted to the UI
     * thread.
     */
    private void reportFailure() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                view.dissLoading();
                view.toast("图片上传失败");
                if (callback != null) {
                    callback.onFailure();
                }

            }
        });
    }

}
