/*
 * Requests HxInfoVO for a given uid with a POST that sends the access token and that uid.
 * RequestCallback returns the Gson-parsed result to the caller's callback. No view or loading
 * dialog is involved, so the request carries no HTTP tag.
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
import com.velrania.user.module.home.entity.HxInfoVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class HxApi {
    public static void getHxInfo(Context mContext, String uid, HttpCallback<XybJavaResponseBean<HxInfoVO>> callback) {
        String url = ServerUrls.huanxCreateUrl;
        // No tag is set, so this request is not tied to any view's HTTP tag the way the view-based
        // calls are.
        HttpClient.post().url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(mContext))
                .addParams("uid", uid)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<HxInfoVO>>(true, callback) {
                    @Override
                    public XybJavaResponseBean<HxInfoVO> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<HxInfoVO>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }
}
