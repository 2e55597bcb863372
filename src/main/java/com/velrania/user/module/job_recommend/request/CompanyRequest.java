/*
 * Fetches one company's details. getCompanyInfo sends the caller's token, the session uid and the
 * company id to enterpriseDetailUrl. A ParseCallback, given the type from a Gson TypeToken, turns
 * the reply into JavaBaseResponse<CompanyInfoVO> before calling back.
 */
package com.velrania.user.module.job_recommend.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.job_recommend.entity.CompanyInfoVO;

/**
 * 企业介绍: a company's page by its id (enterpriseDetailUrl, which the preach meeting asks by talk id).
 */
public class CompanyRequest {

    public static void getCompanyInfo(Context context, String accessToken, String entId, BaseView baseView, boolean showLoading,
                                      HttpCallback<JavaBaseResponse<CompanyInfoVO>> callback) {
        // The uid is read from UserSession rather than passed in, and the request carries the
        // view's http tag. The anonymous TypeToken subclass keeps the full generic type for
        // parsing.
        HttpClient.newBuilder().tag(baseView.getHttpTag()).url(ServerUrls.enterpriseDetailUrl)
                .addParams("access_token", accessToken)
                .addParams("uid", UserSession.getUid(context))
                .addParams("entId", entId)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<CompanyInfoVO>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<CompanyInfoVO>>() {
                        }.getType()));
    }
}
