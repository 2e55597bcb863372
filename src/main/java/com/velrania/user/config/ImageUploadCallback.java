/*
 * Finishes an UPLOAD_IMAGE request. It wraps the uploaded URL in ReturnH5Img, serializes it with
 * the bridge's shared Gson, and answers the page callback held by the task.
 */
package com.velrania.user.config;

import com.dorvabex.oss.ImageUploader;
import com.velrania.user.module.web.entity.ReturnH5Img;

class ImageUploadCallback extends ImageUploader.UploadCallback {
    final Base64SaveTask task;

    ImageUploadCallback(Base64SaveTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String imageUrl) {
        ReturnH5Img imgBean = new ReturnH5Img();
        imgBean.setUrl(imageUrl);
        String result = task.uploadHandler.handler.gson.toJson(imgBean);
        task.callback.onResult(result);
    }
}
