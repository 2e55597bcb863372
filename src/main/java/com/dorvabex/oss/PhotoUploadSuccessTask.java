/*
 * Runs on the UI thread after a batch photo uploads: it reports that photo's address to the
 * caller, then removes it and continues the batch.
 */
package com.dorvabex.oss;

class PhotoUploadSuccessTask implements Runnable {
    final PhotoUploadCallback uploadCallback;

    PhotoUploadSuccessTask(PhotoUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void run() {
        if (uploadCallback.task.callback != null) {
            uploadCallback.task.callback.onSuccess(OssManager.getInstance(uploadCallback.task.activity).getPersonPictureUrl(
                    uploadCallback.task.ownerType, uploadCallback.task.ownerId,
                    uploadCallback.dirName, uploadCallback.fileName));
        }
        // The head must be removed before re-entering, because the next task always reads index 0.
        uploadCallback.task.photos.remove(0);
        ImageUploader.uploadPhotos(uploadCallback.task.activity, uploadCallback.task.view, uploadCallback.task.ownerType, uploadCallback.task.ownerId, uploadCallback.task.width, uploadCallback.task.height, uploadCallback.task.photos, uploadCallback.task.callback);
    }
}
