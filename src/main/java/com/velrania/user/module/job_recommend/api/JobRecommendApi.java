/*
 * Builds the paged post-list request for a student and parses the answer into a JavaBaseResponse
 * of a JavaBaseListBean of JobRecommendInfoVO for the callback. The token is read through
 * NetworkHelper at send time. uid and name are sent exactly as passed, so the caller decides the
 * search text.
 */
package com.velrania.user.module.job_recommend.api;

import android.content.Context;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.google.gson.reflect.TypeToken;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.module.job_recommend.entity.JobRecommendInfoVO;

/**
 * 岗位推荐: one page of job posts for the student, narrowed by a name when one is given (entAndPostListPostsUrl).
 */
public class JobRecommendApi {

    /**
     * One page of recommended posts; name "" asks for all.
     */
    public static void getRecommendJobs(Context context, String uid, String name, int page, BaseView baseView, boolean showLoading,
                                        HttpCallback<JavaBaseResponse<JavaBaseListBean<JobRecommendInfoVO>>> callback) {
        // Shares entAndPostListPostsUrl with CompanyJobsApi; only the filter differs, uid and name
        // here against entId there. page is sent as its decimal string, so page 4 goes out as "4".
        HttpClient.get().tag(baseView.getHttpTag())
                .url(ServerUrls.entAndPostListPostsUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .addParams("name", name)
                .addParams("page", String.valueOf(page))
                .build()
                .execute(new ParseCallback<JavaBaseResponse<JavaBaseListBean<JobRecommendInfoVO>>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<JavaBaseListBean<JobRecommendInfoVO>>>() {
                        }.getType()));
    }
}
