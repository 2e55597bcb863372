/*
 * Fetches one endpoint as an authenticated GET and returns the parsed result through the caller's
 * callback. The query carries the stored access token and the session uid. On response, the body
 * is parsed into a response bean that wraps a map from string keys to lists of SsBangdiVO, and
 * RequestCallback passes it on to the HttpCallback.
 */
package com.velrania.user.home.api;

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
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.home.entity.SsBangdiVO;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BangdiListRequest {
    public static void request(Context context, BaseView view, boolean isShow,
                               final HttpCallback<XybJavaResponseBean<Map<String, List<SsBangdiVO>>>> callback) {
        String url = ServerUrls.indexOptionUrl;
        // view and isShow are used only by RequestCallback and the HTTP tag; this method does
        // nothing else with them.
        HttpClient.get().tag(view.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Map<String, List<SsBangdiVO>>>>(view, isShow, callback) {
                    @Override
                    public XybJavaResponseBean<Map<String, List<SsBangdiVO>>> onResponse(Response response) throws Exception {
                        // string() reads the whole body into memory, and OkHttp allows that only
                        // once per response.
                        String json = response.body().string();
                        // The anonymous TypeToken subclass keeps the full generic type at runtime,
                        // so Gson builds SsBangdiVO objects inside the map rather than generic
                        // maps.
                        Type classType = new TypeToken<XybJavaResponseBean<Map<String, List<SsBangdiVO>>>>() {
                        }.getType();
                        return new Gson().fromJson(json, classType);
                    }
                });
    }
}
