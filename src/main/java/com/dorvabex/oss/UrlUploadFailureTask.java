/*
 * Ends a failed single-image upload on the UI thread by hiding the dialog, showing the failure
 * toast and calling onFailure when a callback was given.
 */
package com.dorvabex.oss;

class UrlUploadFailureTask implements Runnable {
    final UrlUploadCallback uploadCallback;

    UrlUploadFailureTask(UrlUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void run() {
        uploadCallback.task.view.dissLoading();
        uploadCallback.task.view.toast("图片上传失败");
        if (uploadCallback.task.callback != null) {
            uploadCallback.task.callback.onFailure();
        }

    }
}
