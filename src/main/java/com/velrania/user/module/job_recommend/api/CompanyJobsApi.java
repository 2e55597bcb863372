package com.velrania.user.module.job_recommend.api;

import android.content.Context;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.job_recommend.entity.CompanyJobInfoVO;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 热招岗位: one page of a company's job posts (the job list by name, narrowed to the company: entAndPostListPostsUrl).
 */
public class CompanyJobsApi {

    /**
     * Posts of company entId, page by page.
     */
    public static void getCompanyJobs(Context context, String accessToken, String entId, int page, BaseView baseView, boolean showLoading,
                                      HttpCallback<JavaBaseResponse<JavaBaseListBean<CompanyJobInfoVO>>> callback) {
        HttpClient.get().tag(baseView.getHttpTag())
                .url(ServerUrls.entAndPostListPostsUrl)
                .addParams("access_token", accessToken)
                .addParams("entId", entId)
                .addParams("page", String.valueOf(page))
                .build()
                .execute(new RequestCallback<JavaBaseResponse<JavaBaseListBean<CompanyJobInfoVO>>>(baseView, showLoading, callback) {
                    @Override
                    public JavaBaseResponse<JavaBaseListBean<CompanyJobInfoVO>> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        Type type = new TypeToken<JavaBaseResponse<JavaBaseListBean<CompanyJobInfoVO>>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }
}
