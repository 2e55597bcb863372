/*
 * Posts company evaluations in two forms of one method name. Both POST to the same evaluation URL
 * with the access token and the session uid, and both return the reply through RequestCallback as
 * a response bean with an untyped data field. The short form sends five whole-number ratings and a
 * caller-chosen anonymous flag. The long form adds the job, texts, opinions and work facts, sends
 * its ratings as floats, and fixes anonymous to "0".
 */
package com.velrania.user.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 企业评价
 **/
public class EnterpriseEvaluationApi {

    /**
     * Each int rating is sent as plain decimal text, so a rating of 4 goes out as "4". The
     * anonymous int is passed through unchanged, so any value the caller gives reaches the server
     * as is.
     */
    public static void submitEnterpriseEvaluation(Context mContext, BaseView baseView, boolean showLoadingDialog,
                                      String enterpriseId, int promotionSystem, int welfareSalary, int workLifeBalance
            , int executiveEvaluation, int enterpriseCulture, int anonymous, HttpCallback<XybJavaResponseBean<Object>> callback) {
        String url = ServerUrls.evaluateNewUrl;
        HttpClient.post()
                .tag(baseView.getHttpTag())
                .url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(mContext))
                .addParams("uid", UserSession.getUid(mContext))
                .addParams("enterpriseId", enterpriseId)
                .addParams("promotionSystem", String.valueOf(promotionSystem))
                .addParams("welfareSalary", String.valueOf(welfareSalary))
                .addParams("workLifeBalance", String.valueOf(workLifeBalance))
                .addParams("executiveEvaluation", String.valueOf(executiveEvaluation))
                .addParams("enterpriseCulture", String.valueOf(enterpriseCulture))
                .addParams("anonymous", String.valueOf(anonymous))
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(baseView, showLoadingDialog, callback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        // With Object as the data type, Gson fills the data field with its default
                        // structures, such as maps for JSON objects or numbers as Double, since
                        // the caller needs only the outcome.
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }

    /**
     * Submits the whole evaluation form of CommentJobActivity: the company and job, the five ratings,
     * the three opinions (CEO, recommend to a friend, the company's future: 1 yes, 2 neutral, 0 no),
     * the work facts chosen and the texts.
     */
    public static void submitEnterpriseEvaluation(Context mContext, BaseView baseView, boolean showLoadingDialog,
            String enterpriseId, String postId, String introduction, float promotionSystem, float welfareSalary,
            float workLifeBalance, float executiveEvaluation, float enterpriseCulture, int toCEOAttitude,
            int recommendToFriend, int companyFuture, String workExperience, String old, String nature,
            String advantage, String shortcoming, String suggestion, HttpCallback<XybJavaResponseBean<Object>> callback) {
        // Both overloads share this URL, so the server tells the forms apart only by the fields
        // sent.
        String url = ServerUrls.evaluateNewUrl;
        // Unlike the short form, this one takes no anonymous argument and always sends "0" below.
        HttpClient.post()
                .tag(baseView.getHttpTag())
                .url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(mContext))
                .addParams("uid", UserSession.getUid(mContext))
                .addParams("enterpriseId", enterpriseId)
                .addParams("postId", postId)
                .addParams("introduction", introduction)
                .addParams("promotionSystem", String.valueOf(promotionSystem))
                .addParams("welfareSalary", String.valueOf(welfareSalary))
                .addParams("workLifeBalance", String.valueOf(workLifeBalance))
                .addParams("executiveEvaluation", String.valueOf(executiveEvaluation))
                .addParams("enterpriseCulture", String.valueOf(enterpriseCulture))
                .addParams("toCEOAttitude", String.valueOf(toCEOAttitude))
                .addParams("recommendToFriend", String.valueOf(recommendToFriend))
                .addParams("companyFuture", String.valueOf(companyFuture))
                .addParams("workExperience", workExperience)
                .addParams("old", old)
                .addParams("nature", nature)
                .addParams("advantage", advantage)
                .addParams("shortcoming", shortcoming)
                .addParams("suggestion", suggestion)
                .addParams("anonymous", "0")
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(baseView, showLoadingDialog, callback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        // The data field is typed Object, so its contents are not bound to any
                        // bean. Callers read only the status of the wrapper.
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }
}
