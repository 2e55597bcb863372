/*
 * Fetches the plan detail for a user and trainee with a GET request, passing the access token, uid
 * and traineeId as query parameters. The request carries the view's HTTP tag. RequestCallback
 * receives the view, the loading flag and the callback. onResponse reads the body once and has
 * Gson parse it, using a TypeToken so the SignDetailVO type inside the wrapper is kept.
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
import com.velrania.user.module.sign.entity.SignDetailVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class SignDetailRequest {
    public static void fetchSignDetail(final Context context, BaseView baseView, final boolean loading,
                                       String uid, String traineeId,
                                       final HttpCallback<XybJavaResponseBean<SignDetailVO>> callback
    ) {
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.planDetailUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid)
                .addParam("traineeId", traineeId)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<SignDetailVO>>(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<SignDetailVO> onResponse(Response response) throws Exception {
                        // Parsing happens inside the callback, so the caller's callback gets a
                        // typed wrapper instead of raw text.
                        String responseStr = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<SignDetailVO>>() {
                        }.getType();
                        return (XybJavaResponseBean<SignDetailVO>) new Gson().fromJson(responseStr, type);
                    }
                });
    }
}
