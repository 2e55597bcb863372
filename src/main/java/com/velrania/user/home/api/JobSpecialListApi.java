/*
 * Requests the list of job specials from postSpecialLoadUrl with just the access token, and passes
 * a bean holding a List of JobSpecialVO to the listener through NetRequestCallback.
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
import com.velrania.user.module.home.entity.JobSpecialVO;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

/**
 * 岗位专题列表
 */
public class JobSpecialListApi {

    public static void loadJobSpecials(Context ctx, BaseView view, boolean isSkipViewCheck, final HttpCallback<XybJavaResponseBean<List<JobSpecialVO>>> listener) {
        String url = ServerUrls.postSpecialLoadUrl;
        // The item type is the same JobSpecialVO that the detail request returns for one special,
        // so the list and the detail share one model.
        HttpClient.get().tag(view.getHttpTag()).url(url).addParam("access_token", NetworkHelper.getAccessToken(ctx)).build().execute(new NetRequestCallback<XybJavaResponseBean<List<JobSpecialVO>>>(view, isSkipViewCheck, listener) {
            @Override
            public XybJavaResponseBean<List<JobSpecialVO>> parseResponse(Response response) throws Exception {
                String json = response.body().string();
                // Capturing List<JobSpecialVO> through the TypeToken is what lets Gson create
                // JobSpecialVO elements instead of untyped maps.
                Type type = new TypeToken<XybJavaResponseBean<List<JobSpecialVO>>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
