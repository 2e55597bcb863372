/*
 * Retrieves the EvaluateXybVO detail for one project rule and plan, wrapped in
 * XybJavaResponseBean. fetch collects the token, uid, projectRuleId and planId into GET parameters
 * and enqueues the request. The anonymous RequestCallback maps the raw body to the typed bean with
 * Gson.
 */
package com.velrania.user.evaluation.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.MapRequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.practice_evaluation.bean.EvaluateXybVO;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class EvaluateXybApi {

    /**
     * The call is asynchronous. Both projectRuleId and planId are required by this method's
     * signature and are always sent, whatever their value.
     */
    public static void fetch(Context context, BaseView baseView, boolean showLoading, String projectRuleId, String planId, HttpCallback<XybJavaResponseBean<EvaluateXybVO>> httpCallback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("uid", UserSession.getUid(context));
        params.put("projectRuleId", projectRuleId);
        // planId is the extra parameter that sets this request apart from the other single-rule
        // fetches.
        params.put("planId", planId);
        MapRequestBuilder mapRequestBuilder = HttpClient.get().tag(baseView.getHttpTag()).url(ServerUrls.evaluatePlatformDetailUrl);
        // Loading display and result delivery are left to RequestCallback, which is built from
        // baseView, showLoading and httpCallback.
        mapRequestBuilder.params(params).build().enqueue(new RequestCallback<XybJavaResponseBean<EvaluateXybVO>>(baseView, showLoading, httpCallback) {
            @Override
            public XybJavaResponseBean<EvaluateXybVO> onResponse(Response response) throws Exception {
                // The body is consumed once into a string before conversion.
                String responseBody = response.body().string();
                // The TypeToken keeps EvaluateXybVO as the generic argument, so Gson fills the
                // wrapper's data with that type.
                Type listType = new TypeToken<XybJavaResponseBean<EvaluateXybVO>>() {
                }.getType();
                return new Gson().fromJson(responseBody, listType);
            }
        });
    }

}
