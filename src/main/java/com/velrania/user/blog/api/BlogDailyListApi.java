/*
 * Requests the daily blog date entries for one trainee in a given year and month and returns them
 * as a list of BlogDateDailyVO inside the shared response bean.
 */
package com.velrania.user.blog.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.blog_write.entity.BlogDateDailyVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BlogDailyListApi {
    public static void requestDailyList(Context ctx, BaseView baseView, boolean showLoading, final String uid, String id,
                                        final String traineeId, final String year, final String month,
                                        HttpCallback<XybJavaResponseBean<List<BlogDateDailyVO>>> callback) {
        String url = ServerUrls.blogDailyDateUrl;
        // Parameters are collected in a map first so the optional id can be left out; the access
        // token, uid, traineeId, year and month are always put, whatever their value.
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("access_token", NetworkHelper.getAccessToken(ctx));
        paramsMap.put("uid", uid);
        paramsMap.put("traineeId", traineeId);
        paramsMap.put("year", year);
        paramsMap.put("month", month);
        // The id is sent only when it has text, so a null or empty id gives a request with five
        // parameters instead of six.
        if (StringUtils.hasText(id))
            paramsMap.put("id", id);
        HttpClient.postForm().tag(baseView.getHttpTag()).url(url).params(paramsMap).build().execute(new RequestCallback<XybJavaResponseBean<List<BlogDateDailyVO>>>(baseView, showLoading, callback) {
            @Override
            public XybJavaResponseBean<List<BlogDateDailyVO>> onResponse(Response response) throws Exception {
                String json = response.body().string();
                // The TypeToken records List<BlogDateDailyVO>, so Gson creates typed elements
                // instead of generic maps.
                Type type = new TypeToken<XybJavaResponseBean<List<BlogDateDailyVO>>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
