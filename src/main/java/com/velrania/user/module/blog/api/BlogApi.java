/*
 * Requests one page of a user's blog history as a form POST carrying the stored access token, the
 * uid and the page number. The body is parsed as JavaBaseResponse<JavaBaseListBean<BlogDetailVO>>
 * and handed to the callback, and the request carries the view's HTTP tag.
 */
package com.velrania.user.module.blog.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.module.blog.entity.BlogDetailVO;

/**
 * One page of the blogs a user has handed in, newest first.
 */
public class BlogApi {

    /**
     * The uid is whatever the caller passes, not read from the session; the token always comes
     * from NetworkHelper.
     */
    public static void getUserBlogs(Context ctx, String uid, int page, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<JavaBaseListBean<BlogDetailVO>>> callback) {
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.blogHistoryListUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", uid)
                .addParam("page", String.valueOf(page))
                .build().execute(new ParseCallback<JavaBaseResponse<JavaBaseListBean<BlogDetailVO>>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<JavaBaseListBean<BlogDetailVO>>>() {
                        }.getType()));
    }
}
