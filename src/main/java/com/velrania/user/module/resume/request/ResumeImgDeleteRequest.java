/*
 * Posts the access token, the user id and the id of one certificate or work image to the delete
 * address. The reply is parsed as a ResumeScoreVO and passed to the callback.
 */
package com.velrania.user.module.resume.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.module.resume.entity.ResumeScoreVO;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 删除一张证书或作品展示
 */
public class ResumeImgDeleteRequest {

    public static void deleteImg(Context context, String uid, String id, BaseView baseView,
                                 boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<ResumeScoreVO>> callback) {
        String url = ServerUrls.resumeImgDeleteUrl;
        // The token is fetched on every call, so a refreshed token takes effect at once. baseView
        // is dereferenced for its tag, so it must not be null.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .addParams("id", id)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<ResumeScoreVO>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<ResumeScoreVO>>() {
                        }.getType()));
    }
}
