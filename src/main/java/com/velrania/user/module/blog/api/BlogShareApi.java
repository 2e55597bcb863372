/*
 * Reports one share of a blog as a form POST carrying the stored token, the caller's uid, the blog
 * id and the platform type. The answer is parsed only as JavaBaseResponse<Object>, so the callback
 * gets no share data back.
 */
package com.velrania.user.module.blog.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * Counts a share of a blog; type is the platform it went to (1 weibo, 6 wechat, 7 moments, 8 QQ).
 */
public class BlogShareApi {

    /**
     * type is a string passed on unchecked; a WeChat share, for example, sends "6".
     */
    public static void request(Context ctx, String uid, String blogId, String type, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<Object>> callback) {
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.blogShareUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", uid)
                .addParam("blogId", blogId)
                .addParam("type", type)
                .build().execute(new ParseCallback<JavaBaseResponse<Object>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<Object>>() {
                        }.getType()));
    }
}
