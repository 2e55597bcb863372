/*
 * Loads the user's resume summary with a GET and parses it as PostInfoVO. That object holds the
 * completion score, the attachment URL and the resume sets that can become the default.
 */
package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.entity.PostInfoVO;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 我的简历：完成度、附件简历、可选的默认简历
 */
public class ResumeInfoApi {

    public static void request(Context context, String token, BaseView baseView, boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<PostInfoVO>> callback) {
        String url = ServerUrls.resumeInfoUrl;
        // Only the caller's token and the session uid are sent; no filter or page is needed
        // because the summary is a single object.
        HttpClient.get().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", token)
                .addParams("uid", UserSession.getUid(context))
                .build()
                .execute(new ParseCallback<JavaBaseResponse<PostInfoVO>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<PostInfoVO>>() {
                        }.getType()));
    }
}
