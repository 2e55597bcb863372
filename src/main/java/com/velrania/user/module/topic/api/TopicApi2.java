/*
 * Fetches one page of a given user's replies to questions. It posts a form to the server and hands
 * the parsed page to the caller's callback. ParseCallback turns the JSON into a JavaBaseResponse
 * that wraps a JavaBaseListBean of TopicReplyListInfoVO.
 */
package com.velrania.user.module.topic.api;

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
import com.velrania.user.module.topic.entity.TopicReplyListInfoVO;

/**
 * One page of the replies a user wrote (uid: whose), newest first.
 */
public class TopicApi2 {

    public static void getUserReplyList(Context ctx, String uid, int page, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<JavaBaseListBean<TopicReplyListInfoVO>>> callback) {
        // The access token is read from the context on every call. The page goes out as its
        // decimal text, so page 2 is sent as "2". The anonymous TypeToken subclass keeps the full
        // nested generic type, which Gson needs to build the list items.
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.topicUserReplyListUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", uid)
                .addParam("page", String.valueOf(page))
                .build().execute(new ParseCallback<JavaBaseResponse<JavaBaseListBean<TopicReplyListInfoVO>>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<JavaBaseListBean<TopicReplyListInfoVO>>>() {
                        }.getType()));
    }
}
