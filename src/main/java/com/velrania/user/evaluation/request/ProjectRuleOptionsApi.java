/*
 * Fetches the enterprise options for a project rule as a list of Id8NameVO id and name pairs,
 * wrapped in XybJavaResponseBean. fetch builds the token, uid and projectRuleId parameters, sends
 * a GET to the enterprise load endpoint and enqueues it. The anonymous RequestCallback parses the
 * reply.
 */
package com.velrania.user.evaluation.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.MapRequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ProjectRuleOptionsApi {

    /**
     * Results arrive asynchronously through httpCallback. The method itself returns nothing.
     */
    public static void fetch(Context context, BaseView baseView, boolean showLoading, String projectRuleId, HttpCallback<XybJavaResponseBean<List<Id8NameVO>>> httpCallback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("uid", UserSession.getUid(context));
        // The value is added unconditionally, so an empty or null projectRuleId is kept in the
        // map.
        params.put("projectRuleId", projectRuleId);
        MapRequestBuilder mapRequestBuilder = HttpClient.get().tag(baseView.getHttpTag()).url(ServerUrls.enterpriseLoadUrl);
        // baseView and showLoading go to RequestCallback together with the caller's callback.
        mapRequestBuilder.params(params).build().enqueue(new RequestCallback<XybJavaResponseBean<List<Id8NameVO>>>(baseView, showLoading, httpCallback) {
            @Override
            public XybJavaResponseBean<List<Id8NameVO>> onResponse(Response response) throws Exception {
                // The body is captured once as a string before parsing.
                String responseBody = response.body().string();
                // The TypeToken keeps List<Id8NameVO>, so each option becomes a typed id and name
                // pair.
                Type listType = new TypeToken<XybJavaResponseBean<List<Id8NameVO>>>() {
                }.getType();
                return new Gson().fromJson(responseBody, listType);
            }
        });
    }

}
