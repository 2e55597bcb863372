/*
 * Builds the paged request for one company's posts, tags it with the view's HTTP tag, and parses
 * the answer into a JavaBaseResponse of a JavaBaseListBean of CompanyJobInfoVO for the callback.
 * Unlike the other job requests here, it takes the access token from the caller instead of reading
 * it through NetworkHelper.
 */
package com.velrania.user.module.job_recommend.api;

import android.content.Context;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.google.gson.reflect.TypeToken;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.module.job_recommend.entity.CompanyJobInfoVO;

/**
 * 热招岗位: one page of a company's job posts (the job list by name, narrowed to the company: entAndPostListPostsUrl).
 */
public class CompanyJobsApi {

    /**
     * Posts of company entId, page by page.
     */
    public static void getCompanyJobs(Context context, String accessToken, String entId, int page, BaseView baseView, boolean showLoading,
                                      HttpCallback<JavaBaseResponse<JavaBaseListBean<CompanyJobInfoVO>>> callback) {
        // Same posts URL as JobRecommendApi, but narrowed by entId instead of uid and name. page
        // is sent as its decimal string, so page 2 goes out as "2".
        HttpClient.get().tag(baseView.getHttpTag())
                .url(ServerUrls.entAndPostListPostsUrl)
                .addParams("access_token", accessToken)
                .addParams("entId", entId)
                .addParams("page", String.valueOf(page))
                .build()
                .execute(new ParseCallback<JavaBaseResponse<JavaBaseListBean<CompanyJobInfoVO>>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<JavaBaseListBean<CompanyJobInfoVO>>>() {
                        }.getType()));
    }
}
