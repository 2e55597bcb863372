/*
 * Ends a successful single-image upload on the UI thread by passing the rebuilt address to
 * onSuccess.
 */
package com.dorvabex.oss;

class UrlUploadSuccessTask implements Runnable {
    final UrlUploadCallback uploadCallback;

    UrlUploadSuccessTask(UrlUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void run() {
        if (uploadCallback.task.callback != null) {
            uploadCallback.task.callback.onSuccess(OssManager.getInstance(uploadCallback.task.activity).getPersonPictureUrl(
                    uploadCallback.task.ownerType, uploadCallback.task.ownerId,
                    uploadCallback.dirName, uploadCallback.fileName));
        }
        // The dialog is hidden even when no callback was given.
        uploadCallback.task.view.dissLoading();
    }
}
