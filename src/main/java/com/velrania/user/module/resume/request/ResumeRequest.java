/*
 * Applies to a post with the user's resume in one POST. It carries the token, the user id, and
 * entId, postId and talentId exactly as given, and types the reply's data as Object.
 */
package com.velrania.user.module.resume.request;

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
 * 投递简历到一个岗位
 */
public class ResumeRequest {

    public static void sendResume(Context context, String uid, String entId, String postId, String talentId,
                                  BaseView baseView, boolean isShowProgressBar,
                                  final HttpCallback<JavaBaseResponse<Object>> callback) {
        String url = ServerUrls.userPostSendUrl;
        // The ids are sent as given, with no check here. Because the payload is typed Object, Gson
        // maps it to generic maps, lists or primitives rather than to a specific class.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .addParams("entId", entId)
                .addParams("postId", postId)
                .addParams("talentId", talentId)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<Object>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<Object>>() {
                        }.getType()));
    }
}
