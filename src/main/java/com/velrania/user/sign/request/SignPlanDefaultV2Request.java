/*
 * Fetches default plan data from the V2 default-plan URL with a GET request carrying the access
 * token and one id. The reply goes through NetRequestCallback rather than RequestCallback. Its
 * onResponse reads the body once, and Gson builds a wrapper of SignPlanDefaultBean from it.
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
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.module.sign.entity.SignPlanDefaultBean;

import java.lang.reflect.Type;

import okhttp3.Response;

public class SignPlanDefaultV2Request {
    public static void fetchSignPlanDefaultV2(final Context context, BaseView baseView, final boolean loading,
                                              String traineeId, final HttpCallback<XybJavaResponseBean<SignPlanDefaultBean>> callback
    ) {
        // The traineeId argument is sent under the query key uid, as in the first default-plan
        // request.
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.planDefaultV2Url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", traineeId)
                .build()
                .execute(new NetRequestCallback(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<SignPlanDefaultBean> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        // The TypeToken decides what Gson builds, and the cast below only restates
                        // that type for the return value.
                        Type type = new TypeToken<XybJavaResponseBean<SignPlanDefaultBean>>() {
                        }.getType();
                        return (XybJavaResponseBean<SignPlanDefaultBean>) new Gson().fromJson(json, type);
                    }
                });
    }
}
