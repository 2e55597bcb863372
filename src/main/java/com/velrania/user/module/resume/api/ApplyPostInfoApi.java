/*
 * Loads one application record by applyPostId with a GET, sending the token from NetworkHelper and
 * the uid the caller passes. ParseCallback parses the reply into JavaBaseResponse<PostJobInfoVO>
 * and reports it through callback, showing a progress bar when asked.
 */
package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.module.resume.entity.PostJobInfoVO;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 一条投递记录（岗位、最新的筛选状态与时间）
 */
public class ApplyPostInfoApi {

    public static void request(Context context, String uid, String applyPostId, BaseView baseView,
                               boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<PostJobInfoVO>> callback) {
        String url = ServerUrls.applyPostInfoUrl;
        // Both uid and applyPostId come straight from the caller and are not checked here.
        // baseView must be non-null because its http tag is read first.
        HttpClient.get().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .addParams("applyPostId", applyPostId)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<PostJobInfoVO>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<PostJobInfoVO>>() {
                        }.getType()));
    }
}
