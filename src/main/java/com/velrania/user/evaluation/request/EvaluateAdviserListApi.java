/*
 * Loads the list of adviser evaluations for one project rule and delivers it as a
 * XybJavaResponseBean<List<EvaluateAdviserVO>>. fetch puts the token, uid and projectRuleId into a
 * GET request and enqueues it. The anonymous RequestCallback parses the body into that nested
 * generic type.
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
import com.velrania.user.module.practice_evaluation.bean.EvaluateAdviserVO;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class EvaluateAdviserListApi {

    /**
     * The call is asynchronous and returns nothing. projectRuleId is always added, even when null
     * or empty, unlike the optional filters in CompanyEvaluateApi.
     */
    public static void fetch(Context context, BaseView baseView, boolean showLoading, String projectRuleId, HttpCallback<XybJavaResponseBean<List<EvaluateAdviserVO>>> httpCallback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("uid", UserSession.getUid(context));
        params.put("projectRuleId", projectRuleId);
        MapRequestBuilder mapRequestBuilder = HttpClient.get().tag(baseView.getHttpTag()).url(ServerUrls.evaluateAdviserDetailUrl);
        // RequestCallback receives baseView, showLoading and httpCallback. Only the parsing step
        // is supplied here.
        mapRequestBuilder.params(params).build().enqueue(new RequestCallback<XybJavaResponseBean<List<EvaluateAdviserVO>>>(baseView, showLoading, httpCallback) {
            @Override
            public XybJavaResponseBean<List<EvaluateAdviserVO>> onResponse(Response response) throws Exception {
                // The body is read once into a string, because an OkHttp body cannot be consumed
                // twice.
                String responseBody = response.body().string();
                // The TypeToken keeps List<EvaluateAdviserVO> as the element type, so Gson builds
                // typed adviser objects rather than generic maps.
                Type listType = new TypeToken<XybJavaResponseBean<List<EvaluateAdviserVO>>>() {
                }.getType();
                return new Gson().fromJson(responseBody, listType);
            }
        });
    }

}
