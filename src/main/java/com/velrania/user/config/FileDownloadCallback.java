/*
 * Completes the download that WordOpenHandler starts. The file is saved under the directory and
 * name given to the constructor, and the saved file is then opened with the system file opener. A
 * failed download shows a toast, and the page never receives a reply.
 */
package com.velrania.user.config;

import com.dorvabex.http.callback.FileCallback;
import com.dorvabex.utils.FileOpener;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.ToastUtils2;

import java.io.File;

import okhttp3.Request;
import okhttp3.Call;

class FileDownloadCallback extends FileCallback {
    final WordOpenHandler wordOpenHandler;

    FileDownloadCallback(WordOpenHandler wordOpenHandler, String dirPath, String destFileName) {
        super(dirPath, destFileName);
        this.wordOpenHandler = wordOpenHandler;
    }

    @Override
    public void onResponse(Request response) {
        super.onResponse(response);
        wordOpenHandler.baseView.showLoading();
    }

    @Override
    public void onError(Call call, Exception e) {
        // A cancelled call ends silently. Any other failure shows a toast.
        if (!call.isCanceled()) {
            ToastUtils2.showToast(wordOpenHandler.activity, "下载失败");
        }
    }

    @Override
    public void onSuccess(File file) {
        Logger.logDebugIfEnabled("download", "下载的文件地址:" + file.getAbsolutePath());
        // The absolute path of the saved file is logged before it is handed to FileOpener.
        FileOpener.openFile(wordOpenHandler.activity, file.getAbsolutePath(), true);
    }

    /**
     * Progress updates are ignored, so no percentage is shown while the file downloads.
     */
    @Override
    public void onProgress(float progress, long total) {
    }

    @Override
    public void onStart() {
        super.onStart();
        wordOpenHandler.baseView.dissLoading();
    }
}
