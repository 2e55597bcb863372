/*
 * Pages through the jobs that belong to one id, wrapping them as a XybJavaListBean of JobVO inside
 * the response bean. The query holds the access token, the id and the page number.
 * NetRequestCallback receives the paged view, the skip flag and the listener.
 */
package com.velrania.user.home.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.PagedView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.RequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.module.home.entity.JobVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 按 id 分页加载岗位的 api
 */
public class JobPageListApi {

    /**
     * Loads one page of JobVO entries for the given id from postSpecialListUrl.
     */
    public static void loadJobsByPage(Activity ctx, PagedView view, boolean isSkipViewCheck, String id, int taskId, HttpCallback<XybJavaResponseBean<XybJavaListBean<JobVO>>> beanListener) {
        String url = ServerUrls.postSpecialListUrl;
        Map<String, String> map = new HashMap<>();
        map.put("access_token", NetworkHelper.getAccessToken(ctx));
        // id goes in without a StringUtils.hasText check, unlike the optional filters in the job
        // list request.
        map.put("id", id);
        // taskId is sent as page. The request below is tagged with the Activity itself rather than
        // with view.getHttpTag().
        map.put("page", String.valueOf(taskId));

        ((RequestBuilder) HttpClient.get().tag(ctx).url(url)).params(map).build().execute(new NetRequestCallback<XybJavaResponseBean<XybJavaListBean<JobVO>>>(view, isSkipViewCheck, beanListener) {

            @Override
            public XybJavaResponseBean<XybJavaListBean<JobVO>> parseResponse(Response response) throws Exception {
                String json = response.body().string();
                Type type = new TypeToken<XybJavaResponseBean<XybJavaListBean<JobVO>>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });

    }
}
