package com.velrania.user.module.blog.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.blog.entity.BlogDetailVO;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * One page of the blogs a user has handed in, newest first.
 */
public class BlogApi {

    public static void getUserBlogs(Context ctx, String uid, int page, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<JavaBaseListBean<BlogDetailVO>>> callback) {
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.blogHistoryListUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", uid)
                .addParam("page", String.valueOf(page))
                .build().execute(new RequestCallback<JavaBaseResponse<JavaBaseListBean<BlogDetailVO>>>(baseView, showLoading, callback) {
            @Override
            public JavaBaseResponse<JavaBaseListBean<BlogDetailVO>> onResponse(Response response) throws Exception {
                String json = response.body().string();
                Type type = new TypeToken<JavaBaseResponse<JavaBaseListBean<BlogDetailVO>>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }
}
