/*
 * Loads one blog by id as a form POST, with the token and uid supplied by the caller. The body is
 * parsed to a BlogDetailVO, the type BlogContentAdapter binds in its row.
 */
package com.velrania.user.module.blog.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.module.blog.entity.BlogDetailVO;

/**
 * Loads one blog (a daily, weekly or monthly log) as its detail page shows it.
 */
public class BlogDetailApi {

    public static void request(Context ctx, String uid, String blogId, String accessToken, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<BlogDetailVO>> callback) {
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.blogGetUrl)
                .addParam("access_token", accessToken)
                .addParam("uid", uid)
                .addParam("id", blogId)
                .build().execute(new ParseCallback<JavaBaseResponse<BlogDetailVO>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<BlogDetailVO>>() {
                        }.getType()));
    }
}
