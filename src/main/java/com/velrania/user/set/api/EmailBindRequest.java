/*
 * Posts an email binding for a user to ServerUrls.unboundEmailUrl and hands the parsed JSON reply
 * to the caller. bindEmail builds a form of access token, uid and new email, and tags the request
 * with the view. It then executes the request through a RequestCallback whose onResponse turns the
 * body into an XybJavaResponseBean.
 */
package com.velrania.user.set.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 邮箱绑定请求
 */

public class EmailBindRequest {
    /**
     * 绑定邮箱
     */
    public static void bindEmail(Context context, BaseView view, boolean isShowDialog,
                                        String uid, String newEmail,
                                        final HttpCallback<XybJavaResponseBean<Object>> javaHttpCallback) {
        StringBuilder url = new StringBuilder(ServerUrls.unboundEmailUrl);
        // view must not be null, because getHttpTag is called on it before the request is built.
        HttpClient.post()
                .tag(view.getHttpTag())
                .url(url.toString())
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .addParams("email", newEmail)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(view, isShowDialog, javaHttpCallback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response)throws Exception {
                        // The OkHttp body can be read only once, so it is consumed here in full as
                        // a single string.
                        String result = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<String>>() {
                        }.getType();
                        return new Gson().fromJson(result, type);
                    }
                });
    }

}
