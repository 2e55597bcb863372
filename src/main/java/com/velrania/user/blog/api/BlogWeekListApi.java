/*
 * Requests the week entries for a trainee in a given year and month and returns them as a list of
 * BlogDateWeekVO inside the response bean.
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
import com.velrania.user.module.blog_write.entity.BlogDateWeekVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BlogWeekListApi {
    public static void requestWeekList(Context ctx, BaseView baseView, boolean showLoading, final String uid,
                                       final String id, final String traineeId, final String year, final String month,
                                       HttpCallback<XybJavaResponseBean<List<BlogDateWeekVO>>> callback) {
        String url = ServerUrls.blogWeekDateUrl;
        // Parameters go into a map first so the optional id can be left out before the map is
        // attached with params.
        final Map<String, String> paramsMap = new HashMap<>();
        // The access token, uid, traineeId, year and month are always put, even if null.
        paramsMap.put("access_token", NetworkHelper.getAccessToken(ctx));
        paramsMap.put("uid", uid);
        paramsMap.put("traineeId", traineeId);
        paramsMap.put("year", year);
        paramsMap.put("month", month);
        // The id is sent only when it has text, e.g. an empty id leaves five parameters and "12"
        // makes six.
        if (StringUtils.hasText(id))
            paramsMap.put("id", id);
        HttpClient.postForm().tag(baseView.getHttpTag()).url(url).params(paramsMap).build().execute(new RequestCallback<XybJavaResponseBean<List<BlogDateWeekVO>>>(baseView, showLoading, callback) {
            @Override
            public XybJavaResponseBean<List<BlogDateWeekVO>> onResponse(Response response) throws Exception {
                String json = response.body().string();
                // The TypeToken records List<BlogDateWeekVO>, so Gson builds typed week objects
                // rather than generic maps.
                Type type = new TypeToken<XybJavaResponseBean<List<BlogDateWeekVO>>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
