/*
 * Queues one request for a page of the blacklist and parses the reply into a JavaBaseResponse that
 * wraps a JavaBaseListBean of BlackInfoVO for the callback. The token comes from NetworkHelper
 * through the context and the uid from the caller. The request carries the view's HTTP tag, so
 * view must not be null.
 */
package com.velrania.user.module.contact.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.module.contact.entity.BlackInfoVO;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The users on the user's blacklist, a page at a time.
 */
public class BlackListRequests {

    /**
     * Posts uid, token and page to blackListUrl.
     */
    public static void getBlackList(Context context, String uid, int page, BaseView view, boolean showLoading, HttpCallback<JavaBaseResponse<JavaBaseListBean<BlackInfoVO>>> callback) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", uid);
        map.put("access_token", NetworkHelper.getAccessToken(context));
        // page is sent as its decimal text, so page 3 goes out as "3"; no range is checked here.
        map.put("page", String.valueOf(page));
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(view.getHttpTag()).url(ServerUrls.blackListUrl);
        requestBuilder.params(map).build().enqueue(new ParseCallback<JavaBaseResponse<JavaBaseListBean<BlackInfoVO>>>(view, showLoading, callback,
                new TypeToken<JavaBaseResponse<JavaBaseListBean<BlackInfoVO>>>() {
                }.getType()));
    }
}
