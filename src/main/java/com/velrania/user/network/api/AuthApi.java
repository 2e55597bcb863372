/*
 * Sends one GET that passes an auth string and a type for a user id, together with the stored
 * access token, and parses the reply into XybJavaResponseBean<Object>. The view's HTTP tag labels
 * the request, and the view and progress flag go to RequestCallback with the caller's callback.
 */
package com.velrania.user.network.api;

import android.content.Context;

import com.google.gson.Gson;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 更新授权
 */
public class AuthApi {

    /**
     * 更新授权
     */
    public static void verifyAuth(final Context context, BaseView view, boolean isShowProgressBar,
                                  int uid, String authStr, String type, final HttpCallback<XybJavaResponseBean<Object>> callback) {
        String url = ServerUrls.msgCodeUrl;
        // uid is an int and is turned into text by concatenation, so 42 becomes "42"; authStr and
        // type go out unchanged.
        HttpClient
                .get()
                .tag(view.getHttpTag())
                .url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("authStr", authStr)
                .addParam("uid", uid + "")
                .addParam("type", type)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(view, isShowProgressBar, callback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        // The body is read once as a string and parsed against the full generic
                        // type; the payload is typed only as Object.
                        String content = response.body().string();
                        Type type = new com.google.gson.reflect.TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        return new Gson().fromJson(content, type);
                    }
                });
    }
}
