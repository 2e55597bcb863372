/*
 * Posts a form carrying the access token, a user id and a blog id to the blog content endpoint,
 * then turns the JSON reply into a response bean holding a BlogEditContentVO and passes it to the
 * caller's callback through RequestCallback.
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
import com.velrania.user.module.blog_write.entity.BlogEditContentVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class BlogContentApi {
    public static void requestBlogContent(Context ctx, BaseView baseView, boolean showLoading, final String uid,
                                          final String id,
                                          HttpCallback<XybJavaResponseBean<BlogEditContentVO>> callback) {
        String url = ServerUrls.blogGetUrl;
        // The request is tagged with the view's HTTP tag, and uid and id are sent as given, with
        // no check for empty text.
        HttpClient.postForm().tag(baseView.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", uid)
                .addParam("id", id)
                .build().execute(new RequestCallback<XybJavaResponseBean<BlogEditContentVO>>(baseView, showLoading, callback) {
            @Override
            public XybJavaResponseBean<BlogEditContentVO> onResponse(Response response) throws Exception {
                String json = response.body().string();
                // An anonymous TypeToken subclass keeps the full generic type, so Gson builds a
                // BlogEditContentVO inside the bean rather than a generic map.
                Type type = new TypeToken<XybJavaResponseBean<BlogEditContentVO>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
