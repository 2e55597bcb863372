/*
 * One POST that asks a question. It sends the access token and the given uid, title and content,
 * and parses the reply's data as a String for the callback.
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
 * Asks a question in the topic forum; the answer is the new question's id.
 */
public class TopicAddApi {

    public static void add(Context ctx, String uid, String title, String content, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<String>> callback) {
        // Title and content go as given, with no length or empty check here. baseView must be
        // non-null, because its tag is read before anything is sent.
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.topicAddUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", uid)
                .addParam("title", title)
                .addParam("content", content)
                .build().execute(new ParseCallback<JavaBaseResponse<String>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<String>>() {
                        }.getType()));
    }
}
