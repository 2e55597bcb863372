/*
 * One POST loads a question's details. The access token, the caller's uid and the question id are
 * sent, and the reply is parsed into JavaBaseResponse<TopicDetailVO>.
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
import com.velrania.user.module.topic.entity.TopicDetailVO;

/**
 * Loads one question of the topic forum (403: it was deleted).
 */
public class TopicApi {

    public static void getDetail(Context ctx, String uid, String questionId, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<TopicDetailVO>> callback) {
        // Unlike InviteApi, this takes the uid from the caller rather than from UserSession.
        // baseView must be non-null, and the anonymous TypeToken keeps the nested type for
        // parsing.
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.topicDetailUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", uid)
                .addParam("questionId", questionId)
                .build().execute(new ParseCallback<JavaBaseResponse<TopicDetailVO>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<TopicDetailVO>>() {
                        }.getType()));
    }
}
