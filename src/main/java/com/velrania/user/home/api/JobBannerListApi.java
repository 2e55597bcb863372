/*
 * Requests the job banner list from bannerLoadUrl with only the access token as a parameter. A
 * bean holding a List of JobBannerVO reaches the listener through NetRequestCallback.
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
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.module.home.entity.JobBannerVO;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

/**
 * 岗位 banner 列表
 */
public class JobBannerListApi {

    public static void loadJobBanners(Context ctx, BaseView view, boolean isSkipViewCheck, final HttpCallback<XybJavaResponseBean<List<JobBannerVO>>> listener) {
        String url = ServerUrls.bannerLoadUrl;
        // The view provides the HTTP tag. The view, the skip flag and the listener are passed to
        // NetRequestCallback rather than to RequestCallback.
        HttpClient.get().tag(view.getHttpTag()).url(url).addParam("access_token", NetworkHelper.getAccessToken(ctx)).build().execute(new NetRequestCallback<XybJavaResponseBean<List<JobBannerVO>>>(view, isSkipViewCheck, listener) {
            @Override
            public XybJavaResponseBean<List<JobBannerVO>> parseResponse(Response response) throws Exception {
                // The whole body is read into a string first, since Gson parses from that string.
                String json = response.body().string();
                Type type = new TypeToken<XybJavaResponseBean<List<JobBannerVO>>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
