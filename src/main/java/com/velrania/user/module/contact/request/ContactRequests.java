/*
 * Queues one request for a page of fans or followed users and parses the reply into a
 * JavaBaseResponse of ChatContactListVO. The token is read through NetworkHelper from the context,
 * and the request is tagged with the view's HTTP tag.
 */
package com.velrania.user.module.contact.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.module.contact.entity.ChatContactListVO;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;

import java.util.LinkedHashMap;
import java.util.Map;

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
        // type is passed through unchecked, so the caller alone picks the relation.
        map.put("type", type);
        // page goes out as decimal text; the reply, not this code, says whether more pages exist.
        map.put("page", String.valueOf(page));
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(view.getHttpTag()).url(ServerUrls.contactListUrl);
        requestBuilder.params(map).build().enqueue(new ParseCallback<JavaBaseResponse<ChatContactListVO>>(view, showLoading, callback,
                new TypeToken<JavaBaseResponse<ChatContactListVO>>() {
                }.getType()));
    }
}
