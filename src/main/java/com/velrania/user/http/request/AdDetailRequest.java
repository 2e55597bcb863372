/*
 * Fetches one advertisement's record with a GET that carries the access token, uid and
 * advertisementId and is tagged with the view's HTTP tag. execute receives a RequestCallback made
 * from baseView, isNotChkView and the caller's callback, whose onResponse override turns the body
 * into a XybJavaResponseBean of WebBdAdDetail.
 */
package com.velrania.user.http.request;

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
import com.velrania.user.module.web.entity.WebBdAdDetail;

import java.lang.reflect.Type;

import okhttp3.Response;

public class AdDetailRequest {

    /**
     * 获取广告详情
     */
    public static void loadAdDetail(Context context, BaseView baseView, boolean isNotChkView, String uid, String advertisementId, HttpCallback<XybJavaResponseBean<WebBdAdDetail>> callback) {
        String url = ServerUrls.advertisementInfoUrl;
        HttpClient.get().tag(baseView.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid)
                .addParam("advertisementId", advertisementId)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<WebBdAdDetail>>(baseView, isNotChkView, callback) {
                    @Override
                    public XybJavaResponseBean<WebBdAdDetail> onResponse(Response response) throws Exception {
                        // Reads the whole body into one string; an OkHttp body can be consumed
                        // only once.
                        String string = response.body().string();
                        // The anonymous TypeToken subclass keeps the generic type lost to erasure,
                        // so Gson builds WebBdAdDetail rather than plain maps.
                        Type type = new TypeToken<XybJavaResponseBean<WebBdAdDetail>>() {}.getType();
                        return new Gson().fromJson(string, type);
                    }
                });
    }
}
