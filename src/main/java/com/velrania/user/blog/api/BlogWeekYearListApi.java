/*
 * Requests a list of BlogDateWeekYearVO for a trainee from the blogWeekYearDateUrl endpoint and
 * hands the parsed response bean to the caller's callback through RequestCallback.
 */
package com.velrania.user.blog.api;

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
import com.velrania.user.module.blog_write.entity.BlogDateWeekYearVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BlogWeekYearListApi {
    public static void requestWeekYearList(Context ctx, BaseView baseView, boolean showLoading, final String uid,
                                           final String traineeId, HttpCallback<XybJavaResponseBean<List<BlogDateWeekYearVO>>> callback) {
        String url = ServerUrls.blogWeekYearDateUrl;
        // All three parameters, the access token, uid and traineeId, are always put, with no
        // optional fields and no empty checks.
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("access_token", NetworkHelper.getAccessToken(ctx));
        paramsMap.put("uid", uid);
        paramsMap.put("traineeId", traineeId);
        // The request is tagged with the view's HTTP tag, and RequestCallback is given the view,
        // the loading flag and the caller's callback.
        HttpClient.postForm().tag(baseView.getHttpTag()).url(url).params(paramsMap).build().execute(new RequestCallback<XybJavaResponseBean<List<BlogDateWeekYearVO>>>(baseView, showLoading, callback) {
            @Override
            public XybJavaResponseBean<List<BlogDateWeekYearVO>> onResponse(Response response) throws Exception {
                String json = response.body().string();
                // The TypeToken keeps the list element type, so each entry is parsed as a
                // BlogDateWeekYearVO instead of a generic map.
                Type type = new TypeToken<XybJavaResponseBean<List<BlogDateWeekYearVO>>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
