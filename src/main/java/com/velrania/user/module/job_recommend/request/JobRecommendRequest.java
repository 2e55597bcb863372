/*
 * Fetches one job post's detail. getJobDetail sends the current token, the given uid and the post
 * id to postListByCodeUrl. A ParseCallback parses the reply as
 * JavaBaseResponse<JobRecommendDetailVO>, using a Gson TypeToken.
 */
package com.velrania.user.module.job_recommend.request;

import android.content.Context;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.google.gson.reflect.TypeToken;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.module.job_recommend.entity.JobRecommendDetailVO;

/**
 * 岗位详情: one job post with its company and whether the student sent a resume to it (the posts by
 * number: postListByCodeUrl, asked with one post id).
 */
public class JobRecommendRequest {

    /**
     * The post postId as the student uid sees it.
     */
    public static void getJobDetail(Context context, String uid, String postId, BaseView baseView, boolean showLoading,
                                    HttpCallback<JavaBaseResponse<JobRecommendDetailVO>> callback) {
        // The token is looked up through NetworkHelper on each call, while the uid comes from the
        // caller; CompanyRequest instead reads the uid from the session. The anonymous TypeToken
        // subclass carries the generic reply type to the parser.
        HttpClient.get().tag(baseView.getHttpTag())
                .url(ServerUrls.postListByCodeUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .addParams("postId", postId)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<JobRecommendDetailVO>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<JobRecommendDetailVO>>() {
                        }.getType()));
    }
}
