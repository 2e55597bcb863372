/*
 * Looks up PYVO entries by name with a GET that carries the access token and the name, and returns
 * the parsed list through the callback. Unlike the other request classes here, it takes BaseView
 * from the mvp package.
 */
package com.velrania.user.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.home.entity.PYVO;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public class NameSearchRequest {

    /**
     * b takes the same RequestCallback argument slot that isShow takes in the other requests.
     */
    public static void request(Context mContext, BaseView view, boolean b, String name,
                               final HttpCallback<XybJavaResponseBean<List<PYVO>>> callback) {
        String url = ServerUrls.positionAllUrl;
        // name gets no hasText check here, unlike the filters in the page requests.
        HttpClient.get().tag(view.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(mContext))
                .addParams("name", name)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<List<PYVO>>>(view, b, callback) {
                    @Override
                    public XybJavaResponseBean<List<PYVO>> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        // TypeToken keeps the List<PYVO> element type so Gson builds PYVO objects.
                        Type classType = new TypeToken<XybJavaResponseBean<List<PYVO>>>() {
                        }.getType();
                        return new Gson().fromJson(json, classType);
                    }
                });
    }
}
