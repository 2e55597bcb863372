/*
 * Asks the server for a true or false status with a GET to ServerUrls.openPushUrl whose sole
 * parameter is the access token. The reply is parsed into a XybJavaResponseBean holding a Boolean
 * and given to a RequestCallback built from baseView, isNotChkView and the caller's callback.
 */
package com.velrania.user.http.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;

import okhttp3.Response;

public class BooleanStatusRequest {
    /**
     * 获取状态
     */
    public static void loadBooleanStatus(Context context, BaseView baseView, boolean isNotChkView, HttpCallback<XybJavaResponseBean<Boolean>> callback) {
        String url = ServerUrls.openPushUrl;
        HttpClient.get().url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Boolean>>(baseView, isNotChkView, callback) {
                    @Override
                    public XybJavaResponseBean<Boolean> onResponse(Response response) throws Exception {
                        // The body is read in full before parsing, since an OkHttp body can be
                        // consumed only once.
                        String string = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<Boolean>>() {}.getType();
                        return new Gson().fromJson(string, type);
                    }
                });
    }
}
