/*
 * Fetches the default plan statistics with a GET request and parses the reply into a wrapper
 * holding a SignPlanDefaultBean. Only the access token and one id are sent. The body is read once
 * as text and parsed by Gson with a TypeToken, so the generic type survives. The result is handed
 * to the caller's callback through RequestCallback.
 */
package com.velrania.user.sign.request;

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
import com.velrania.user.module.sign.entity.SignPlanDefaultBean;

import java.lang.reflect.Type;

import okhttp3.Response;

public class SignPlanDefaultRequest {
    public static void fetchSignPlanDefault(final Context context, BaseView baseView, final boolean loading,
                                            String traineeId, final HttpCallback<XybJavaResponseBean<SignPlanDefaultBean>> callback
    ) {
        // The traineeId argument goes out under the query key uid; this request has no separate
        // traineeId parameter.
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.planStatisticDefaultUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", traineeId)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<SignPlanDefaultBean>>(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<SignPlanDefaultBean> onResponse(Response response) throws Exception {
                        // The body is read once into a string before parsing, because an OkHttp
                        // body cannot be read a second time.
                        String responseStr = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<SignPlanDefaultBean>>() {
                        }.getType();
                        return (XybJavaResponseBean<SignPlanDefaultBean>) new Gson().fromJson(responseStr, type);
                    }
                });
    }
}
