/*
 * Posts an answer with one form POST to ServerUrls.topicReplyUrl carrying the access token, uid,
 * questionId and content. The reply goes to ParseCallback, which parses it as a JavaBaseResponse
 * wrapping one TopicAnswerReplyVO.
 */
package com.velrania.user.module.topic.ui;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.module.topic.entity.TopicAnswerReplyVO;

/**
 * Posts an answer to a question; the answer is the reply as stored.
 */
public class ReplyApi {

    /**
     * The access token is read from ctx at each call rather than kept here, and the outcome
     * reaches the caller only through callback.
     */
    public static void submit(Context ctx, String uid, String questionId, String content, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<TopicAnswerReplyVO>> callback) {
        // The request carries the view's HTTP tag, like the other requests made for that view.
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.topicReplyUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", uid)
                .addParam("questionId", questionId)
                .addParam("content", content)
                .build().execute(new ParseCallback<JavaBaseResponse<TopicAnswerReplyVO>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<TopicAnswerReplyVO>>() {
                        }.getType()));
    }
}
