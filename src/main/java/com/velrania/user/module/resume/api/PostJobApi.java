/*
 * Fetches one page of the user's job applications, filtered by status, and hands it to the
 * callback as a list response of PostJobInfoVO. The request is tagged with the view's HTTP tag.
 */
package com.velrania.user.module.resume.api;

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
import com.velrania.user.module.resume.entity.PostJobInfoVO;

import okhttp3.CacheControl;

/**
 * 我的投递：按筛选状态（"-1" 全部，"0" 已投递，"1" 被查看）分页；isCache 为 false 时不用缓存的应答
 */
public class PostJobApi {

    /**
     * The status and the page go out as strings. String.valueOf turns page 2 into "2".
     */
    public static void getPostJobList(Context context, String uid, String status, int page, BaseView baseView,
                                      boolean isCache, final HttpCallback<JavaBaseResponse<JavaBaseListBean<PostJobInfoVO>>> callback) {
        String url = ServerUrls.applyPostListUrl;
        // With isCache true the request carries an empty CacheControl, so the usual cache rules
        // apply, while false sends FORCE_NETWORK. The ParseCallback gets false, so this list never
        // asks for a progress bar.
        HttpClient.get().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .addParams("status", status)
                .addParams("page", String.valueOf(page))
                .cacheControl(isCache ? new CacheControl.Builder().build() : CacheControl.FORCE_NETWORK)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<JavaBaseListBean<PostJobInfoVO>>>(baseView, false, callback,
                        new TypeToken<JavaBaseResponse<JavaBaseListBean<PostJobInfoVO>>>() {
                        }.getType()));
    }
}
