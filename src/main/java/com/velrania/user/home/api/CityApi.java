/*
 * Fetches the full city list with a GET request that sends only the access token. The request
 * attaches a cache policy that allows a stored reply to be reused for a long period.
 * RequestCallback forwards the result, parsed by Gson into a list of CityVO inside the response
 * bean, to the caller.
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
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Response;

/**
 * 城市列表接口
 **/
public class CityApi {
    public static void getCityList(Context mContext, BaseView baseView, boolean showLoadingDialog
            , HttpCallback<XybJavaResponseBean<List<CityVO>>> callback) {
        String url = ServerUrls.citiesListUrl;
        // With max-age of 30 days, OkHttp may serve a cached copy up to 30 days old instead of
        // going to the network, where such a copy exists.
        CacheControl cacheControl = new CacheControl.Builder()
                .maxAge(30, TimeUnit.DAYS)
                .build();
        HttpClient.get().tag(baseView.getHttpTag())
                .url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(mContext))
                .cacheControl(cacheControl)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<List<CityVO>>>(baseView, showLoadingDialog, callback) {
                    @Override
                    public XybJavaResponseBean<List<CityVO>> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        // The list type has to be captured by TypeToken; without it Gson could not
                        // know the elements are CityVO.
                        Type type = new TypeToken<XybJavaResponseBean<List<CityVO>>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }
}
