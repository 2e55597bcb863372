/*
 * Requests the hot city list from hotCitiesUrl and hands a XybJavaResponseBean holding a List of
 * CityVO to the listener. The only query parameter is the access token, and the request is tagged
 * with the view's HTTP tag.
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
import com.velrania.user.module.home.entity.CityVO;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

/**
 * 城市列表
 */
public class CityListApi {

    public static void loadCities(Context ctx, BaseView view, boolean isSkipViewCheck, final HttpCallback<XybJavaResponseBean<List<CityVO>>> listener) {
        String url = ServerUrls.hotCitiesUrl;
        HttpClient.get().tag(view.getHttpTag()).url(url).addParam("access_token", NetworkHelper.getAccessToken(ctx)).build().execute(new RequestCallback<XybJavaResponseBean<List<CityVO>>>(view, isSkipViewCheck, listener) {
            @Override
            public XybJavaResponseBean<List<CityVO>> parseResponse(Response response) throws Exception {
                String json = response.body().string();
                // The anonymous TypeToken subclass keeps the full generic type, including the List
                // of CityVO inside the bean, which a plain class literal would lose to erasure, so
                // Gson can build CityVO elements.
                Type type = new TypeToken<XybJavaResponseBean<List<CityVO>>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
