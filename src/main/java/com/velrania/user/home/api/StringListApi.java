/*
 * Fetches a list of plain strings from hotPostNameListUrl and hands it to the listener as a
 * XybJavaResponseBean of List<String>. The query carries only the access token. The request is
 * tagged with the view's HTTP tag, and RequestCallback receives the view together with the skip
 * flag and the listener.
 */
package com.velrania.user.home.api;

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
import java.util.List;

import okhttp3.Response;

/**
 * 字符串列表
 */
public class StringListApi {

    /**
     * 加载 hot_post_name_list 字符串列表
     *
     * @param context 上下文
     * @param view 用于获取请求的 tag
     * @param isSkipViewCheck 是否忽略 view 属性校验
     * @param listener 监听器
     */
    public static void loadStringList(final Context context, BaseView view, boolean isSkipViewCheck, final HttpCallback<XybJavaResponseBean<List<String>>> listener) {
        String url = ServerUrls.hotPostNameListUrl;
        // No caching rule is set here, unlike the category requests that accept answers up to 30
        // days old.
        HttpClient.get()
                .tag(view.getHttpTag())
                .url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<List<String>>>(view, isSkipViewCheck, listener) {
                    @Override
                    public XybJavaResponseBean<List<String>> parseResponse(Response response) throws Exception {
                        String json = response.body().string();
                        // The TypeToken tells Gson that the payload is a list of String elements.
                        Type type = new TypeToken<XybJavaResponseBean<List<String>>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }
                })
        ;
    }

}
