/*
 * Fetches a user's clock-in history for a trainee and a period through a GET request. The query
 * carries the access token, uid, traineeId and the period argument. The reply body is read once as
 * text and parsed by Gson into a wrapper holding a SignHistoryVO. RequestCallback passes that
 * result on to the caller's callback, together with the view and the loading flag.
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
import com.velrania.user.module.sign.entity.SignHistoryVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class SignHistoryRequest {
    public static void fetchSignHistory(final Context context, BaseView baseView, final boolean loading,
                                         String uid, String traineeId, String staticsDate,
                                         final HttpCallback<XybJavaResponseBean<SignHistoryVO>> callback
    ) {
        // The staticsDate argument is sent under the query key months, in whatever format the
        // caller passes it.
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.punchInHistoryUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid)
                .addParam("traineeId", traineeId)
                .addParam("months", staticsDate)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<SignHistoryVO>>(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<SignHistoryVO> onResponse(Response response) throws Exception {
                        // The body can be consumed only once, so it is read into a string, and the
                        // TypeToken below keeps the SignHistoryVO type for Gson.
                        String responseStr = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<SignHistoryVO>>() {
                        }.getType();
                        return (XybJavaResponseBean<SignHistoryVO>) new Gson().fromJson(responseStr, type);
                    }
                });
    }
}
