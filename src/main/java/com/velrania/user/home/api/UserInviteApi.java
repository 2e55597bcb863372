/*
 * Records a click with a POST that carries the access token, uid, id and user. The request uses
 * short read, write and connect timeouts. No callback is passed, so the caller gets no result, and
 * an empty onError ignores failures.
 */
package com.velrania.user.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class UserInviteApi {
    public static void submitUserInvite(Context mContext, String uid, String id, String user) {
        String url = ServerUrls.adStatisticsClickUrl;
        // No tag is set, so this request is not tied to any view's HTTP tag.
        HttpClient.post().url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(mContext))
                .addParams("uid", uid)
                .addParams("id", id)
                .addParams("user", user)
                .build()
                .readTimeOut(3000L)
                .writeTimeOut(3000L)
                .connTimeOut(3000L)
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(true, null) {
                    // The empty override ignores any failure, timeouts included, so a click that
                    // is not recorded is dropped quietly.
                    @Override
                    public void onError(Call call, Exception e) {
                    }
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }
}
