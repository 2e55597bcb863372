/*
 * Loads the user's evaluation list, optionally filtered, as a
 * XybJavaResponseBean<List<EvaluationVO>>. Unlike the other fetches, it needs only an HttpTagOwner
 * rather than a BaseView, and it uses NetRequestCallback. Apart from that, the parameter building,
 * enqueueing and Gson parsing follow the same path.
 */
package com.velrania.user.evaluation.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.HttpTagOwner;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.MapRequestBuilder;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class EvaluationListApi {

    /**
     * Accepting an HttpTagOwner lets any holder of an HTTP tag start this request, not only a
     * BaseView. The result arrives asynchronously through httpCallback.
     */
    public static void fetch(Context context, HttpTagOwner httpTagOwner, boolean showLoading, String inTestDate, HttpCallback<XybJavaResponseBean<List<EvaluationVO>>> httpCallback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("uid", UserSession.getUid(context));
        // A null or blank inTestDate leaves the filter out. Otherwise its value is sent under the
        // key evaluated.
        if (StringUtils.hasText(inTestDate)) {
            params.put("evaluated", inTestDate);
        }
        MapRequestBuilder mapRequestBuilder = HttpClient.get().tag(httpTagOwner.getHttpTag()).url(ServerUrls.evaluateLoadUrl);
        // NetRequestCallback takes the same three arguments as RequestCallback, but receives the
        // tag owner instead of a view.
        mapRequestBuilder.params(params).build().enqueue(new NetRequestCallback<XybJavaResponseBean<List<EvaluationVO>>>(httpTagOwner, showLoading, httpCallback) {
            @Override
            public XybJavaResponseBean<List<EvaluationVO>> onResponse(Response response) throws Exception {
                // The body is read once as a string, then parsed.
                String responseBody = response.body().string();
                // The TypeToken keeps the List<EvaluationVO> element type, so each entry becomes
                // an EvaluationVO.
                Type listType = new TypeToken<XybJavaResponseBean<List<EvaluationVO>>>() {
                }.getType();
                return new Gson().fromJson(responseBody, listType);
            }
        });
    }

}
