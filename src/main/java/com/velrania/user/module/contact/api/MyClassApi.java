/*
 * Queues one request for the user's classes and parses the reply into a JavaBaseResponse holding a
 * plain List of MyClassVO, with no paging wrapper, unlike the student list. The caller supplies
 * the token, and the view's HTTP tag labels the request.
 */
package com.velrania.user.module.contact.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.module.contact.entity.MyClassVO;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The classes the user is in.
 */
public class MyClassApi {

    /**
     * Posts uid and the token to myClassListUrl.
     */
    public static void getMyClasses(Context context, String uid, String accessToken, BaseView view, boolean showLoading, HttpCallback<JavaBaseResponse<List<MyClassVO>>> callback) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", uid);
        map.put("access_token", accessToken);
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(view.getHttpTag()).url(ServerUrls.myClassListUrl);
        // The TypeToken keeps List<MyClassVO> past erasure, so Gson builds MyClassVO elements
        // rather than generic maps.
        requestBuilder.params(map).build().enqueue(new ParseCallback<JavaBaseResponse<List<MyClassVO>>>(view, showLoading, callback,
                new TypeToken<JavaBaseResponse<List<MyClassVO>>>() {
                }.getType()));
    }
}
