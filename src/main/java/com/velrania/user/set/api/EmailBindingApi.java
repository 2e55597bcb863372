/*
 * Sends an email binding request for the given uid; the caller supplies uid and email, and the
 * access token comes from the Context. bindEmail tags the request with the view's HTTP tag and
 * enqueues it on HttpClient.instance2(). The reply is parsed into a response bean whose data is a
 * plain Object, so only the envelope fields are typed.
 */
package com.velrania.user.set.api;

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

public class EmailBindingApi {
    public static void bindEmail(Context context,
                                BaseView baseView, boolean isShowPd, String uid, String email,
                                HttpCallback<XybJavaResponseBean<Object>> callback) {
        String url = ServerUrls.bindingEmailUrl;
        HttpClient.instance2().tag(baseView.getHttpTag())
                .url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid)
                .addParam("email", email)
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<Object>>(baseView, isShowPd, callback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response)
                            throws Exception {
                        String json = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }
}
