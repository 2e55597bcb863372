package com.velrania.user.module.contact.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.module.contact.entity.ChatContactListVO;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * The user's contacts by relation: "fans" (who follow them) or "follow" (whom they follow).
 */
public class ContactRequests {

    /**
     * Posts uid, token, the relation (type) and page to contactListUrl.
     */
    public static void getContactList(Context context, String uid, String type, int page, BaseView view, boolean showLoading, HttpCallback<JavaBaseResponse<ChatContactListVO>> callback) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", uid);
        map.put("access_token", NetworkHelper.getAccessToken(context));
        map.put("type", type);
        map.put("page", String.valueOf(page));
        FormRequestBuilder requestBuilder = (FormRequestBuilder) HttpClient.newRequest().tag(view.getHttpTag()).url(ServerUrls.contactListUrl);
        requestBuilder.params(map).build().enqueue(new RequestCallback<JavaBaseResponse<ChatContactListVO>>(view, showLoading, callback) {
            @Override
            public JavaBaseResponse<ChatContactListVO> onResponse(Response response) throws Exception {
                String json = response.body().string();
                Type type = new TypeToken<JavaBaseResponse<ChatContactListVO>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }
}
