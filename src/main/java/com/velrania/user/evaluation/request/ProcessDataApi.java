/*
 * Loads the ProcessDataVO detail for one project rule, wrapped in XybJavaResponseBean. fetch sends
 * the token, uid and projectRuleId to the self-evaluation detail endpoint as a GET and enqueues
 * it. The anonymous RequestCallback converts the body with Gson.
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
import com.velrania.user.module.practice_evaluation.bean.ProcessDataVO;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class ProcessDataApi {

    /**
     * The call is asynchronous and returns nothing. The parsed data reaches the caller only
     * through httpCallback.
     */
    public static void fetch(Context context, BaseView baseView, boolean showLoading, String projectRuleId, HttpCallback<XybJavaResponseBean<ProcessDataVO>> httpCallback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("uid", UserSession.getUid(context));
        // projectRuleId goes in without a check, so a null value is kept in the map as is.
        params.put("projectRuleId", projectRuleId);
        MapRequestBuilder mapRequestBuilder = HttpClient.get().tag(baseView.getHttpTag()).url(ServerUrls.evaluateSelfDetailUrl);
        // RequestCallback is built from baseView, showLoading and httpCallback. Only response
        // parsing is supplied here.
        mapRequestBuilder.params(params).build().enqueue(new RequestCallback<XybJavaResponseBean<ProcessDataVO>>(baseView, showLoading, httpCallback) {
            @Override
            public XybJavaResponseBean<ProcessDataVO> onResponse(Response response) throws Exception {
                // The response text is read a single time, since the body stream cannot be read
                // again.
                String responseBody = response.body().string();
                // The TypeToken preserves ProcessDataVO as the generic argument for Gson.
                Type listType = new TypeToken<XybJavaResponseBean<ProcessDataVO>>() {
                }.getType();
                return new Gson().fromJson(responseBody, listType);
            }
        });
    }

}
