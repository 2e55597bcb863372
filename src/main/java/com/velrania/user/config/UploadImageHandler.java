/*
 * Serves the page's UPLOAD_IMAGE request. It parses the Base64 payload with the bridge's shared
 * Gson and hands it to a background Base64SaveTask. The task saves and uploads the image, and
 * ImageUploadCallback answers the page later.
 */
package com.velrania.user.config;

import android.app.Activity;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.executor.BackgroundExecutor;
import com.dorvabex.jsbridge.JsCallback;
import com.dorvabex.jsbridge.JsHandler;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.module.web.entity.UploadImg;

import java.lang.reflect.Type;

class UploadImageHandler implements JsHandler {
    final JsBridgeHandler handler;
    final Activity activity;
    final BaseView baseView;

    UploadImageHandler(JsBridgeHandler handler, Activity activity, BaseView baseView) {
        this.handler = handler;
        this.activity = activity;
        this.baseView = baseView;
    }

    @Override
    public void handle(String data, JsCallback callback) {
        try {
            Logger.logDebugIfEnabled("H5", "UPLOAD_IMAGE：" + data);
            // The TypeToken subclass supplies UploadImg as the Gson target type.
            Type type = new UploadImgTypeToken(this).getType();
            UploadImg bean = handler.gson.fromJson(data, type);
            String base64Data = bean.getBase64Data();
            // A missing or empty payload, or any parse failure, starts no task and leaves the page
            // unanswered.
            if (StringUtils.hasText(base64Data)) {
                BackgroundExecutor.getInstance().execute(new Base64SaveTask(this, base64Data, callback));
            }
        } catch (Exception e) {
        }
    }
}
