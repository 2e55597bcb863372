/*
 * Two form posts that delete content. One sends a question id to the question-delete URL; the
 * other sends a reply id to the reply-delete URL. Both send the access token and uid, and both
 * parse the answer as a JavaBaseResponse of Object, so callers get only the response's status
 * fields and no typed data.
 */
package com.velrania.user.module.topic.api;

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
 * Deletes one of the user's questions, or one of their answers.
 */
public class TopicDeleteApi {

    public static void deleteQuestion(Context ctx, String uid, String questionId, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<Object>> callback) {
        // The question id goes in the form field questionId, next to the caller's uid and the
        // access token read from the context.
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.topicDeleteUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", uid)
                .addParam("questionId", questionId)
                .build().execute(new ParseCallback<JavaBaseResponse<Object>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<Object>>() {
                        }.getType()));
    }

    public static void deleteReply(Context ctx, String uid, String replyId, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<Object>> callback) {
        // Same form as deleteQuestion but with a different URL and the id field named replyId. The
        // two must not be swapped, because each endpoint reads its own field name.
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.topicReplyDeleteUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", uid)
                .addParam("replyId", replyId)
                .build().execute(new ParseCallback<JavaBaseResponse<Object>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<Object>>() {
                        }.getType()));
    }
}
