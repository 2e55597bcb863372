/*
 * Fetches the insurer settings for the signed-in user with a GET to insurerSettingUrl and parses
 * the reply into XybJavaResponseBean<InsSetting>. Only the session token and uid are sent, and the
 * request is tagged with the view's HTTP tag. RequestCallback receives the view, the progress flag
 * and the caller's callback; this file defines only how the body is parsed.
 */
package com.velrania.user.insurance.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.db.accessor.UserSession;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.module.insurance.entity.InsSetting;

import java.lang.reflect.Type;

import okhttp3.Response;

public class InsSettingRequest {
    public static void getInsSetting(final Activity activity, BaseView baseView, boolean isShowProgress,
                                          final HttpCallback<XybJavaResponseBean<InsSetting>> httpCallback) {
        // The token and uid are read from the activity each time the method runs, so the request
        // always reflects the current session values.
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.insurerSettingUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("uid", UserSession.getUid(activity))
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<InsSetting>>(baseView, isShowProgress, httpCallback) {
                    @Override
                    public XybJavaResponseBean<InsSetting> onResponse(Response response) throws Exception {
                        String respStr = response.body().string();
                        // The anonymous TypeToken preserves the InsSetting type argument, so Gson
                        // returns a typed settings object inside the bean.
                        Type type = new TypeToken<XybJavaResponseBean<InsSetting>>() {
                        }.getType();
                        return new Gson().fromJson(respStr, type);
                    }
                });
    }
}
