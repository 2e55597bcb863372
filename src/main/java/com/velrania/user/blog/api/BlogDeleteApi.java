/*
 * Sends a delete request for one blog draft, identified by blogId, for the given user and parses
 * the reply into a response bean whose data has no fixed type.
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

import java.lang.reflect.Type;

import okhttp3.Response;

public class BlogDeleteApi {
    public static void requestDeleteBlog(Context ctx, BaseView baseView, boolean showLoading, final String uid,
                                         final String blogId,
                                         HttpCallback<XybJavaResponseBean<Object>> callback) {
        String url = ServerUrls.blogDraftDeleteUrl;
        // This call is built with postMap rather than postForm; the three parameters are added
        // directly, with no empty checks.
        HttpClient.postMap().tag(baseView.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", uid)
                .addParam("blogId", blogId)
                .build().execute(new RequestCallback<XybJavaResponseBean<Object>>(baseView, showLoading, callback) {
            @Override
            public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                String json = response.body().string();
                // With Object as the data type, Gson fills the data with its own generic
                // structures such as maps, lists, strings or doubles, so the data has no fixed
                // shape.
                Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
