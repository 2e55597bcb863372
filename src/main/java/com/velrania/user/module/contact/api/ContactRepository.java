/*
 * Requests the contacts home data and parses the reply into a JavaBaseResponse of ContactHomeNetVO
 * for the callback. Unlike the class requests, the token is not passed in but read through
 * NetworkHelper.getAccessToken from the context. The view supplies the HTTP tag and must not be
 * null.
 */
package com.velrania.user.module.contact.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.module.contact.entity.ContactHomeNetVO;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The contacts page: the counts of the user's relations and the friends who follow each other.
 */
public class ContactRepository {

    /**
     * Posts uid and token to contactHomeUrl.
     */
    public static void loadContactHome(Context context, String uid, BaseView view, boolean showLoading, HttpCallback<JavaBaseResponse<ContactHomeNetVO>> callback) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", uid);
        map.put("access_token", NetworkHelper.getAccessToken(context));
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(view.getHttpTag()).url(ServerUrls.contactHomeUrl);
        // The view and showLoading go to ParseCallback together with the callback, and the
        // TypeToken carries the generic reply type into it.
        requestBuilder.params(map).build().enqueue(new ParseCallback<JavaBaseResponse<ContactHomeNetVO>>(view, showLoading, callback,
                new TypeToken<JavaBaseResponse<ContactHomeNetVO>>() {
                }.getType()));
    }
}
