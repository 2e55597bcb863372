/*
 * Fetches one EvaluateCompany8CoureseVO detail for a project rule and passes it back wrapped in
 * XybJavaResponseBean. fetch sends the token, uid and projectRuleId as GET parameters and enqueues
 * the request. The anonymous RequestCallback converts the response body with Gson.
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
import com.velrania.user.module.practice_evaluation.bean.EvaluateCompany8CoureseVO;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class EvaluateCompany8CourseApi {

    /**
     * The call is asynchronous. The parsed bean reaches the caller only through httpCallback, and
     * the method itself returns nothing.
     */
    public static void fetch(Context context, BaseView baseView, boolean showLoading, String projectRuleId, HttpCallback<XybJavaResponseBean<EvaluateCompany8CoureseVO>> httpCallback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("uid", UserSession.getUid(context));
        // The value is put into the map unconditionally, so a null projectRuleId is still stored
        // under its key.
        params.put("projectRuleId", projectRuleId);
        MapRequestBuilder mapRequestBuilder = HttpClient.get().tag(baseView.getHttpTag()).url(ServerUrls.evaluateEnterpriseDetailUrl);
        // baseView and showLoading go to RequestCallback. Only onResponse is overridden, to do the
        // parsing.
        mapRequestBuilder.params(params).build().enqueue(new RequestCallback<XybJavaResponseBean<EvaluateCompany8CoureseVO>>(baseView, showLoading, httpCallback) {
            @Override
            public XybJavaResponseBean<EvaluateCompany8CoureseVO> onResponse(Response response) throws Exception {
                // The whole body is read into a string first; OkHttp allows a single read of it.
                String responseBody = response.body().string();
                // The TypeToken carries the generic argument through erasure, so Gson deserializes
                // the inner data as EvaluateCompany8CoureseVO.
                Type listType = new TypeToken<XybJavaResponseBean<EvaluateCompany8CoureseVO>>() {
                }.getType();
                return new Gson().fromJson(responseBody, listType);
            }
        });
    }

}
