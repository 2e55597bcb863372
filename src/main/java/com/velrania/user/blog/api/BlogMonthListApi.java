/*
 * Requests the month entries for a trainee and returns them as a list of BlogDateMonthVO in the
 * response bean; unlike the week and day requests it sends no year or month.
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
import com.velrania.user.module.blog_write.entity.BlogDateMonthVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BlogMonthListApi {
    public static void requestMonthList(Context ctx, BaseView baseView, boolean showLoading, final String uid, String id,
                                        final String traineeId, HttpCallback<XybJavaResponseBean<List<BlogDateMonthVO>>> callback) {
        String url = ServerUrls.blogMonthDateUrl;
        // A map is built first so the optional id can be added conditionally before the whole set
        // is attached with params.
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("access_token", NetworkHelper.getAccessToken(ctx));
        paramsMap.put("uid", uid);
        paramsMap.put("traineeId", traineeId);
        // The id goes out only when it has text; for a null or empty id the request carries just
        // the access token, uid and traineeId.
        if (StringUtils.hasText(id))
            paramsMap.put("id", id);
        HttpClient.postForm().tag(baseView.getHttpTag()).url(url).params(paramsMap).build().execute(new RequestCallback<XybJavaResponseBean<List<BlogDateMonthVO>>>(baseView, showLoading, callback) {
            @Override
            public XybJavaResponseBean<List<BlogDateMonthVO>> onResponse(Response response) throws Exception {
                String json = response.body().string();
                // The TypeToken keeps the list element type, so Gson builds BlogDateMonthVO
                // objects.
                Type type = new TypeToken<XybJavaResponseBean<List<BlogDateMonthVO>>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
