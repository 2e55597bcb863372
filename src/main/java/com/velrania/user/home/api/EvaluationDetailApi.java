/*
 * Loads the evaluation detail for one enterprise id from evaluateDetailUrl and returns it as an
 * EvaluationDetailVO inside the response bean. The access token, session uid and enterpriseId are
 * added one by one as query parameters on a request tagged with the view's HTTP tag.
 */
package com.velrania.user.home.api;

import android.app.Activity;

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
import com.velrania.user.module.home.entity.EvaluationDetailVO;

import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 评估详情 api
 */
public class EvaluationDetailApi {

    /**
     * All members are static, so an instance built here holds no state.
     */
    public EvaluationDetailApi() {
    }

    /**
     * 加载评估详情
     *
     * @param ctx          上下文
     * @param view         用于获取请求的 tag
     * @param beanListener 监听器
     * @param enterpriseId 单位 id
     */
    public static void loadEvaluationDetail(Activity ctx, BaseView view, boolean isSkipViewCheck, String enterpriseId, HttpCallback<XybJavaResponseBean<EvaluationDetailVO>> beanListener) {
        String url = ServerUrls.evaluateDetailUrl;
        // enterpriseId is added without a StringUtils.hasText check, unlike the optional ids in
        // the category and job list requests, so it is always part of the query.
        HttpClient.get()
                .tag(view.getHttpTag())
                .url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", UserSession.getUid(ctx))
                .addParam("enterpriseId", enterpriseId).build()
                .execute(new RequestCallback<XybJavaResponseBean<EvaluationDetailVO>>(view, isSkipViewCheck, beanListener) {
                    @Override
                    public void onResponse(Request request) {
                        super.onResponse(request);
                    }

                    @Override
                    public XybJavaResponseBean<EvaluationDetailVO> parseResponse(Response response) throws Exception {
                        // The body is read once into a string before parsing, because OkHttp
                        // response bodies cannot be read twice.
                        String json = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<EvaluationDetailVO>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }

}
