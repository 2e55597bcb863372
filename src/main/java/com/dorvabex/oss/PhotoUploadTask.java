/*
 * Background step that prepares and uploads the first photo of a batch list. A HEIC source is
 * first re-encoded into a new local file. The file is then capped to the given width and height,
 * halved in pixel size when over the size limit, or sent as is. The upload goes to the storage
 * manager with a PhotoUploadCallback, which continues the chain. A photo that cannot be prepared
 * is dropped, the shared loss flag is set and the next photo starts.
 */
package com.dorvabex.oss;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.select_img.compresshelper.CompressHelper;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.DrawableUtils;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

final class PhotoUploadTask implements Runnable {
    /**
     * Raw list shared along the chain; its elements are PhotoInfo, and only index 0 is read.
     */
    final List photos;
    final Activity activity;
    final int height;
    final int width;
    final String ownerType;
    final String ownerId;
    final ImageUploader.UploadCallback callback;
    final BaseView view;

    PhotoUploadTask(List photos, Activity activity, int height, int width,
                        String ownerType, String ownerId, ImageUploader.UploadCallback callback, BaseView view) {
        this.photos = photos;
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
        String srcPicPath = ((PhotoInfo) photos.get(0)).getUrl();
        File srcPicFile;
        // Takes the text after the last dot; with no dot, lastIndexOf gives -1 and the whole path
        // is used. The match is case-sensitive, so "photo.HEIC" takes the plain-file path.
        String suffix = srcPicPath.substring(srcPicPath.lastIndexOf(".") + 1);
        if ("heic".equals(suffix)) {
            // HEIC is re-encoded to a new local file before compression. If decoding fails the
            // photo is dropped, the batch is marked lossy, and the next photo starts.
            Bitmap bitmap = BitmapFactory.decodeFile(srcPicPath);
            if (bitmap == null) {
                Logger.logDebugIfEnabled("img", "heic图片生成bitmap失败");
                photos.remove(0);
                ImageUploader.uploadLost = true;
                // The end of the batch toasts and calls back, so the next step runs on the UI thread.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ImageUploader.uploadPhotos(activity, view, ownerType, ownerId, width, height, photos, callback);
                    }
                });
                return;
            }
            boolean compressed;
            try {
                srcPicFile = FileUtils2.createImageFile(activity, ".png");
                // Encoded as JPEG at quality 95. A false result clears srcPicFile, so the photo is
                // treated as lost below.
                compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, new FileOutputStream(srcPicFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            if (!compressed) {
                srcPicFile = null;
            }
        } else {
            srcPicFile = new File(srcPicPath);
        }
        if (srcPicFile != null) {
            Logger.logDebugIfEnabled("test", "srcPicFile.getAbsolutePath()" + srcPicFile.getAbsolutePath() + ",srcPicFile.length()= " + (srcPicFile.length() / 1024) + "k");
            File compressFile;
            // Both caps must be set; if only one is -1, the size-based branch applies.
            if (height != -1 && width != -1) {
                compressFile = new CompressHelper.Builder(activity).setMaxWidth(width).setMaxHeight((float) height).build().compressToFile(srcPicFile);
            } else {
                if (srcPicFile.length() > ImageUploader.SIZE_LIMIT_BYTES) {
                    // For example, a 3 MB file of 4000 x 3000 pixels gets caps of 2000 x 1500. The
                    // size is read from the original path, even for a re-encoded HEIC.
                    int[] imgWH = DrawableUtils.getImageSize(((PhotoInfo) photos.get(0)).getUrl());

                    compressFile = new CompressHelper.Builder(activity).setMaxWidth(imgWH[0] / 2).setMaxHeight(imgWH[1] / 2).build().compressToFile(srcPicFile);
                } else {
                    compressFile = srcPicFile;
                }
            }

            Logger.logDebugIfEnabled("test", "compressFile.getAbsolutePath()" + compressFile.getAbsolutePath() + ",compressFile len = " + (compressFile.length() / 1024) + "k");

            // An eight-digit year-month-day folder and a millisecond-stamped name. Both are passed
            // to the callback so the success task can build the same address.
            String dirName = DateUtils.formatDate(new Date(), "yyyyMMdd");
            String fileName = "APP_" + System.currentTimeMillis() + ".png";
            OssManager.getInstance(activity).uploadPersonPicture(
                    ownerType, ownerId, dirName, fileName,
                    compressFile, new PhotoUploadCallback(PhotoUploadTask.this, dirName, fileName));

        } else {
            // Reached only when HEIC re-encoding returned false.
            photos.remove(0);
            ImageUploader.uploadLost = true;
            ImageUploader.uploadPhotos(activity, view, ownerType, ownerId, width, height, photos, callback);
        }
    }

}
