/*
 * Sends one form POST to ServerUrls.topicCommentUrl with the access token, the commenting user's
 * uid, the replyId of the answer and the comment text. The reply goes to ParseCallback, which is
 * given the full generic type so the body parses as a JavaBaseResponse wrapping one
 * TopicAnswerCommentVO.
 */
package com.velrania.user.module.topic.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.module.topic.entity.TopicAnswerCommentVO;

/**
 * Posts a comment on an answer; the answer is the comment as stored.
 */
public class AnswerCommentAddCommand {

    /**
     * The result reaches callback only through ParseCallback, which also receives baseView and
     * showLoading; invoke itself returns nothing.
     */
    public static void invoke(Context ctx, String uid, String replyId, String comment, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<TopicAnswerCommentVO>> callback) {
        // The request is tagged with baseView.getHttpTag(), the same tag the other requests made
        // for that view carry.
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.topicCommentUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", uid)
                .addParam("replyId", replyId)
                .addParam("comment", comment)
                .build().execute(new ParseCallback<JavaBaseResponse<TopicAnswerCommentVO>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<TopicAnswerCommentVO>>() {
                        }.getType()));
    }
}
