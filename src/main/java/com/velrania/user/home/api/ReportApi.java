/*
 * Sends a report about a piece of content with a POST that carries the access token, uid, content
 * id and type. The call passes no callback and returns nothing, so the caller gets no result.
 * Failures are ignored by an empty onError.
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

public class ReportApi {
    public static void reportContent(Context mContext, String uid, String id, String type) {
        String url = ServerUrls.popupStatisticUrl;
        // No tag is set, so this request is not linked to any view's HTTP tag.
        HttpClient.post().url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(mContext))
                .addParams("uid", uid)
                .addParams("id", id)
                .addParams("type", type)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(true, null) {
                    // The empty override drops any failure, so a report that does not reach the
                    // server goes unnoticed.
                    @Override
                    public void onError(Call call, Exception e) {
                    }
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        // The local named type here hides the method's type parameter only within
                        // onResponse; the request above has already used it.
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }
}
