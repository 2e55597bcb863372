/*
 * Loads the detail of one banner with a GET request that sends the access token and the banner id.
 * The request is tagged with the view's HTTP tag. RequestCallback passes the Gson-parsed
 * BannerDetailVO, wrapped in the common response bean, to the caller's callback.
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
import com.velrania.user.module.home.entity.BannerDetailVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class BannerApi {
    public static void getBannerDetail(Context mContext, BaseView baseView, boolean showLoadingDialog, String bannerId
            , HttpCallback<XybJavaResponseBean<BannerDetailVO>> callback) {
        String url = ServerUrls.bannerDetailUrl;
        // The view's HTTP tag marks the request, so code that works by tag, such as cancelling a
        // view's calls, can reach it.
        HttpClient.get().tag(baseView.getHttpTag())
                .url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(mContext))
                .addParams("bannerId", bannerId)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<BannerDetailVO>>(baseView, showLoadingDialog, callback) {
                    @Override
                    public XybJavaResponseBean<BannerDetailVO> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        // The TypeToken captures the nested generic type, so the data field
                        // becomes a BannerDetailVO rather than a generic map.
                        Type type = new TypeToken<XybJavaResponseBean<BannerDetailVO>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }

}
