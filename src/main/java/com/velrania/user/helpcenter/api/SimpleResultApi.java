/*
 * Marks replies as read with a GET to ServerUrls.updateReplyStatusUrl, sending only the session
 * access token and uid. No view is involved: the request carries no tag. RequestCallback is built
 * from a literal true and the caller's callback, where other helpers pass a view and a
 * caller-chosen flag.
 */
package com.velrania.user.helpcenter.api;

import android.app.Activity;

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
 * 设置回复为已读
 */

public class SimpleResultApi {

    /**
     * 设置回复为已读
     */
    public static void loadSimpleResult(Activity context, HttpCallback<XybJavaResponseBean<Object>> hc) {
        HttpClient.get()
                .url(ServerUrls.updateReplyStatusUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(true, hc) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        // The body is read once, since OkHttp does not allow a second read.
                        String result = response.body().string();
                        // The data part is typed as Object, so any JSON the server returns there
                        // becomes Gson's generic maps, lists or primitives.
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        return new Gson().fromJson(result, type);
                    }
                });
    }
}
