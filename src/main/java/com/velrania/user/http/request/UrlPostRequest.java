/*
 * Posts the given parameters to any caller-supplied URL and hands the raw body text, unparsed, to
 * a RequestCallback built from baseView, isNotChkView and the caller's callback.
 */
package com.velrania.user.http.request;

import android.content.Context;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.util.Map;

import okhttp3.Response;

public class UrlPostRequest {
    /**
     * 通过提交地址和参数，返回字符串类型
     */
    public static void postForString(Context context, String url, Map<String, String> params, BaseView baseView, boolean isNotChkView, HttpCallback<String> callback) {
        HttpClient.post().url(url).params(params).build().execute(new RequestCallback<String>(baseView, isNotChkView, callback) {
            @Override
            public String onResponse(Response response) throws Exception {
                // There is no Gson step, so the caller must parse the string itself.
                return response.body().string();
            }
        });
    }
}
