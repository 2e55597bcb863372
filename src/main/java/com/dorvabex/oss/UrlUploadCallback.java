/*
 * Completion handler for a single-image upload. It keeps the task and the folder and file name so
 * the success path can rebuild the address, and it posts both outcomes to the UI thread.
 */
package com.dorvabex.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

class UrlUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final UrlUploadTask task;
    final String dirName;
    final String fileName;

    UrlUploadCallback(UrlUploadTask task, String dirName, String fileName) {
        this.task = task;
        this.dirName = dirName;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        task.activity.runOnUiThread(new UrlUploadSuccessTask(UrlUploadCallback.this));
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                          ServiceException serviceException) {
        // Unlike the batch callback, a failure here ends the operation and is reported directly,
        // without the loss flag.
        task.activity.runOnUiThread(new UrlUploadFailureTask(UrlUploadCallback.this));
    }
}
