/*
 * Completion handler for one photo's upload in a batch. It keeps the task that started the upload
 * along with the date folder and file name it used, so the success path can rebuild the photo's
 * address.
 */
package com.dorvabex.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

class PhotoUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final PhotoUploadTask task;
    final String dirName;
    final String fileName;

    PhotoUploadCallback(PhotoUploadTask task, String dirName, String fileName) {
        this.task = task;
        this.dirName = dirName;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Success handling moves to the UI thread, where the caller is notified and the next photo
        // is started.
        task.activity.runOnUiThread(new PhotoUploadSuccessTask(PhotoUploadCallback.this));
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                          ServiceException serviceException) {
        // On failure the head photo is dropped, the batch is marked lossy and the next photo
        // starts from this callback's thread. No failure is reported for this one photo.
        task.photos.remove(0);
        ImageUploader.uploadLost = true;
        ImageUploader.uploadPhotos(task.activity, task.view, task.ownerType, task.ownerId, task.width, task.height, task.photos, task.callback);
    }

}
