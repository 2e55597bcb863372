/*
 * Decodes a Base64 image from the page and writes it to a new PNG file. It then posts an upload of
 * that file back to the UI thread. The uploaded URL reaches the page through ImageUploadCallback,
 * which reads this task's fields.
 */
package com.velrania.user.config;

import android.graphics.Bitmap;

import com.dorvabex.jsbridge.JsCallback;
import com.dorvabex.oss.ImageUploader;
import com.dorvabex.utils.DrawableUtils;
import com.dorvabex.utils.FileUtils2;
import com.velrania.user.db.accessor.UserSession;

import java.io.File;

class Base64SaveTask implements Runnable {
    final UploadImageHandler uploadHandler;
    final String base64Data;
    final JsCallback callback;

    Base64SaveTask(UploadImageHandler uploadHandler, String base64Data, JsCallback callback) {
        this.uploadHandler = uploadHandler;
        this.base64Data = base64Data;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The decode and the file write run on the thread that executes this task.
        // UploadImageHandler hands the task to a background executor, so this work stays off the
        // UI thread.
        Bitmap bitmap = DrawableUtils.decodeBase64(base64Data);
        File file = FileUtils2.createImageFile(uploadHandler.activity, ".png");
        String filePath = file.getAbsolutePath();
        DrawableUtils.saveBitmap(bitmap, filePath, Bitmap.CompressFormat.PNG, 100);
        // filePath is captured by the lambda. The upload is tagged with the current uid and "H5",
        // and ImageUploadCallback answers the page with the URL.
        uploadHandler.activity.runOnUiThread(() -> ImageUploader.uploadImage(uploadHandler.activity, uploadHandler.baseView,
                UserSession.getUid(uploadHandler.activity), "H5", filePath, new ImageUploadCallback(this)));
    }
}
