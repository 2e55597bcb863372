/*
 * Sends a POST to updateReadUrl with the access token, the session uid and the given id, and
 * parses the reply as a bean with an untyped Object payload.
 */
package com.velrania.user.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 按 id 提交请求
 */
public class DeleteByIdApi {

    public static void deleteById(final Context ctx, String id, final HttpCallback<XybJavaResponseBean<Object>> listener) {
        String url = ServerUrls.updateReadUrl;
        // No tag is set on this request, and the callback is built from a literal true and the
        // listener rather than from a view, so nothing here ties the call to a screen.
        HttpClient.post()
                .url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", UserSession.getUid(ctx)).addParam("id", id).build().execute(new RequestCallback<XybJavaResponseBean<Object>>(true, listener) {


            @Override
            public XybJavaResponseBean<Object> parseResponse(Response response) throws Exception {
                String json = response.body().string();
                Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
