/*
 * Reports whether a problem was useful, as a form POST to ServerUrls.resolvedProblemUrl. All four
 * parameters are always sent. The caller supplies uid, problemId and the useful flag, while the
 * token comes from NetworkHelper.
 */
package com.velrania.user.helpcenter.api;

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

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 问题有用无用
 */

public class ProblemUsefulApi {
    /**
     * 提交问题是否有用
     * @param uid            登陆用户id
     * @param problemId      问题id
     * @param useful         是否有用
     */
    public static void submitProblemUseful(Context context, BaseView baseView, boolean isHasProgress,
                                           String uid, String problemId, int useful,
                                           HttpCallback<XybJavaResponseBean<Object>> hc) {
        String url = ServerUrls.resolvedProblemUrl;
        Map<String, String> params = new HashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("uid", uid);
        params.put("problemId", problemId);
        // The map holds only strings, so the int is converted with String.valueOf; useful = 1 is
        // sent as "1" and useful = 0 as "0". Which values the server accepts is not checked here.
        params.put("useful", String.valueOf(useful));
        // The request is tagged with the view's HTTP tag, like the other helpers that take a
        // BaseView.
        HttpClient.post()
                .tag(baseView.getHttpTag())
                .url(url)
                .params(params)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(baseView, isHasProgress, hc) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        // The body is read once into a string, since OkHttp response bodies are
                        // one-shot.
                        String result = response.body().string();
                        // With Object as the type argument, Gson turns any JSON data into maps,
                        // lists, strings, doubles or booleans.
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        return new Gson().fromJson(result, type);
                    }
                });
    }
}
