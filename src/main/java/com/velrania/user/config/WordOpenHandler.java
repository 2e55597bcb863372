/*
 * Serves the page's request to open a document by URL. The first file name with an extension found
 * in the URL becomes the target name, and the file downloads into the cache directory from
 * getPostProveCacheDir. FileDownloadCallback then opens the saved file. The page receives no reply
 * from this handler; the outcome shows as a toast or as the opened file.
 */
package com.velrania.user.config;

import android.app.Activity;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.jsbridge.JsCallback;
import com.dorvabex.jsbridge.JsHandler;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.ToastUtils2;
import com.velrania.user.module.web.entity.WordOpenBean;

import java.lang.reflect.Type;
import java.util.List;

class WordOpenHandler implements JsHandler {
    final JsBridgeHandler handler;
    final Activity activity;
    final BaseView baseView;

    WordOpenHandler(JsBridgeHandler handler, Activity activity, BaseView baseView) {
        this.handler = handler;
        this.activity = activity;
        this.baseView = baseView;
    }

    @Override
    public void handle(String data, JsCallback callback) {
        try {
            Type type = new WordOpenTypeToken(this).getType();
            WordOpenBean bean = handler.gson.fromJson(data, type);
            // The directory is resolved before the URL is examined, so it is ready for the
            // download callback.
            String dirPath = FileUtils2.getPostProveCacheDir(activity).getAbsolutePath();
            String destFileName = null;
            List<String> fileNameList = FileUtils2.findFileNamesWithExtension(bean.getUrl());
            if (fileNameList != null && fileNameList.size() > 0) {
                // Only the first name found is used; with none found a toast is shown and no
                // download starts.
                destFileName = fileNameList.get(0);
                Logger.logDebugIfEnabled("test", "destFileName:" + destFileName);
                // The request runs asynchronously, and this handler returns before the download
                // completes.
                HttpClient.getInstance()
                        .url(bean.getUrl())
                        .build()
                        .enqueue(new FileDownloadCallback(this, dirPath, destFileName));
            } else {
                ToastUtils2.showToast(activity, "下载地址出错");
            }
        } catch (Exception e) {
        }
    }
}
