/*
 * Requests the company evaluation detail for the signed-in user and hands it to the caller as a
 * XybJavaResponseBean<CompanyEvaluateVO>. fetch builds the GET parameters from the stored token
 * and uid plus two optional filters, then enqueues the call. The anonymous RequestCallback turns
 * the raw response body into the typed bean with Gson.
 */
package com.velrania.user.evaluation.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.MapRequestBuilder;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.practice_evaluation.bean.CompanyEvaluateVO;
import com.velrania.user.api.ServerUrls;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class CompanyEvaluateApi {

    /**
     * The call runs asynchronously and returns nothing. Results reach the caller only through
     * httpCallback, which is passed to RequestCallback together with baseView and showLoading.
     */
    public static void fetch(Context context, BaseView baseView, boolean showLoading, String projectRuleId, String inTestDate, HttpCallback<XybJavaResponseBean<CompanyEvaluateVO>> httpCallback) {
        // LinkedHashMap keeps the parameters in insertion order: token, uid, then whichever
        // optional filters are present.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("uid", UserSession.getUid(context));
        // Null or blank arguments are left out rather than sent as empty values. When inTestDate
        // has text, it is sent under the key id.
        if (StringUtils.hasText(projectRuleId)) {
            params.put("projectRuleId", projectRuleId);
        }
        if (StringUtils.hasText(inTestDate)) {
            params.put("id", inTestDate);
        }
        MapRequestBuilder mapRequestBuilder = HttpClient.get().tag(baseView.getHttpTag()).url(ServerUrls.enterpriseEvaluateStudentDetailUrl);
        mapRequestBuilder.params(params).build().enqueue(new RequestCallback<XybJavaResponseBean<CompanyEvaluateVO>>(baseView, showLoading, httpCallback) {
            @Override
            public XybJavaResponseBean<CompanyEvaluateVO> onResponse(Response response) throws Exception {
                // An OkHttp response body can be consumed once, so it is read whole into a string
                // before parsing.
                String responseBody = response.body().string();
                // The anonymous TypeToken subclass keeps the full generic type, which a class
                // literal would lose to erasure, so Gson can build the nested CompanyEvaluateVO.
                Type listType = new TypeToken<XybJavaResponseBean<CompanyEvaluateVO>>() {
                }.getType();
                return new Gson().fromJson(responseBody, listType);
            }
        });
    }

}
