/*
 * Two request builders for a company's evaluation tab. Both tag the request with the view's HTTP
 * tag, and both parse the answer through ParseCallback with an anonymous TypeToken into an
 * XybJavaResponseBean of an XybJavaListBean. getCompanyScore asks the company list filtered by id,
 * so its result is a list rather than a single object. getComments also sends the signed-in uid.
 * The access token and uid are read from the context on each call, not stored.
 */
package com.velrania.user.module.job_recommend.api;

import android.content.Context;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.google.gson.reflect.TypeToken;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.home.entity.GoodCompanyVO;
import com.velrania.user.module.job_recommend.entity.JobCommentVO;

/**
 * 企业评价: a company's scores (the company list, by id: entAndPostListEnterprisesUrl) and the students'
 * evaluations of it, page by page (评价列表: evaluateDetailUrl).
 */
public class CompanyEvaluateApi {

    /**
     * The company's scores, as the first (only) row of the company list asked by its id.
     */
    public static void getCompanyScore(Context context, BaseView baseView, boolean showLoading, String entId,
                                       HttpCallback<XybJavaResponseBean<XybJavaListBean<GoodCompanyVO>>> callback) {
        // page is fixed at "1"; with the id filter, the one row wanted sits on the first page. The
        // company goes under id here, but under enterpriseId in getComments, because the two
        // endpoints name the parameter differently.
        HttpClient.get().tag(baseView.getHttpTag())
                .url(ServerUrls.entAndPostListEnterprisesUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("id", entId)
                .addParams("page", "1")
                .build()
                .execute(new ParseCallback<XybJavaResponseBean<XybJavaListBean<GoodCompanyVO>>>(baseView, showLoading, callback,
                        new TypeToken<XybJavaResponseBean<XybJavaListBean<GoodCompanyVO>>>() {
                        }.getType()));
    }

    /**
     * One page of the company's evaluations.
     */
    public static void getComments(Context context, BaseView baseView, boolean showLoading, String entId, int page,
                                   HttpCallback<XybJavaResponseBean<XybJavaListBean<JobCommentVO>>> callback) {
        // The uid is read from UserSession at send time, and page is sent as its decimal string,
        // so page 3 goes out as "3". The caller keeps the page count and asks again for the next
        // one.
        HttpClient.get().tag(baseView.getHttpTag())
                .url(ServerUrls.evaluateDetailUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .addParams("enterpriseId", entId)
                .addParams("page", String.valueOf(page))
                .build()
                .execute(new ParseCallback<XybJavaResponseBean<XybJavaListBean<JobCommentVO>>>(baseView, showLoading, callback,
                        new TypeToken<XybJavaResponseBean<XybJavaListBean<JobCommentVO>>>() {
                        }.getType()));
    }
}
