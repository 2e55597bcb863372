/*
 * Fetches the advertisement list for one user with a GET request carrying the session access token
 * and the given uid. RequestCallback hands the parsed reply to the caller's HttpCallback. The
 * request is tagged with the view's HTTP tag. The response body is read once as a string and
 * parsed by Gson into the nested generic response type.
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
import com.velrania.user.module.home.entity.BangdiAdListBean;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class BangdiAdApi {
    public static void getBangdiAdList(Context mContext, BaseView baseView, boolean showLoadingDialog, String uid
            , HttpCallback<XybJavaResponseBean<BangdiAdListBean>> callback) {
        String url = ServerUrls.advertisementListUrl;
        HttpClient.get().tag(baseView.getHttpTag())
                .url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(mContext))
                .addParams("uid", uid)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<BangdiAdListBean>>(baseView, showLoadingDialog, callback) {
                    // The empty override replaces the inherited error handling, so no error code
                    // runs here when the request fails.
                    @Override
                    public void onError(Call call, Exception e) {
                    }
                    @Override
                    public XybJavaResponseBean<BangdiAdListBean> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // builds BangdiAdListBean inside the wrapper instead of a plain map.
                        Type type = new TypeToken<XybJavaResponseBean<BangdiAdListBean>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }

}
