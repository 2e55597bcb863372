/*
 * Searches schools by name for uid by posting name, uid and the access token to
 * ServerUrls.schoolUrl, and decodes the reply into a list of SchoolSearchPYBean. The parameters
 * are gathered in a map, and parsing happens in the onResponse of a RequestCallback that is given
 * the caller's view, loading flag and callback.
 */
package com.velrania.user.auth.api;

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
import com.velrania.user.module.auth.entity.SchoolSearchPYBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class SchoolSearchRequest {

    public static void searchSchool(Context context, BaseView view, boolean isShowLoading, String uid, String name,
                                    final HttpCallback<XybJavaResponseBean<List<SchoolSearchPYBean>>> callback) {
        String url = ServerUrls.schoolUrl;
        // A HashMap holds one value per key, so each parameter is sent once, in no guaranteed
        // order.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("uid", uid);
        params.put("name", name);
        HttpClient.post().tag(view.getHttpTag()).url(url).params(params).build()
                .execute(new RequestCallback<XybJavaResponseBean<List<SchoolSearchPYBean>>>(view, isShowLoading, callback) {
                    @Override
                    public XybJavaResponseBean<List<SchoolSearchPYBean>> onResponse(Response response) throws Exception {
                        // OkHttp allows the body to be read once, so it is captured as a string
                        // first.
                        String responseBody = response.body().string();
                        // TypeToken keeps the List<SchoolSearchPYBean> element type through
                        // erasure, so each element becomes a SchoolSearchPYBean instead of a map.
                        Type type = new TypeToken<XybJavaResponseBean<List<SchoolSearchPYBean>>>() {
                        }.getType();
                        // Invalid JSON makes Gson throw out of onResponse, and an empty array
                        // yields an empty list.
                        return (new Gson()).fromJson(responseBody, type);
                    }
                });
    }
}
