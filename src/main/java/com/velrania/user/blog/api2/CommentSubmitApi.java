/*
 * Posts a reply to a blog comment and parses the server's answer into a response bean carrying one
 * CommentDetailVO. The form carries the access token, uid, adviser id, comment id and text, and
 * the request is tagged with the owner view's HTTP tag. A RequestCallback receives the owner, the
 * loading flag and the caller's callback, and Gson decodes the body in its parseResponse hook.
 */
package com.velrania.user.blog.api2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.common.entity.CommentDetailVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class CommentSubmitApi {
    /**
     * All four string arguments are added exactly as passed. The text is not trimmed or
     * length-checked here.
     */
    public static void submitComment(Context context, BaseView httpOwner, boolean showLoading, String uid,
                                     String adviserId, String commentId, String text,
                                     HttpCallback<XybJavaResponseBean<CommentDetailVO>> callback) {
        String url = ServerUrls.blogReplyUrl;
        // This uses POST, while the plan and marking list loaders in this package use GET.
        HttpClient.post().tag((Object) httpOwner.getHttpTag())
                .url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .addParams("adviserId", adviserId)
                .addParams("commentId", commentId)
                .addParams("text", text)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<CommentDetailVO>>(httpOwner, showLoading, callback) {
                    @Override
                    public XybJavaResponseBean<CommentDetailVO> parseResponse(Response response) throws Exception {
                        String responseStr = response.body().string();
                        // The TypeToken keeps the generic argument, so Gson fills a
                        // CommentDetailVO rather than a map.
                        Type type = new TypeToken<XybJavaResponseBean<CommentDetailVO>>() {
                        }.getType();
                        return new Gson().fromJson(responseStr, type);
                    }
                });
    }
}
