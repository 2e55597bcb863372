/*
 * A single static call, loadConversation, sends the access token with the given personId and
 * conversationId in a POST tagged with the view's HTTP tag, and passes baseView, isNotChkView and
 * the caller's callback into a RequestCallback that receives the parsed reply.
 */
package com.velrania.user.http.request;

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

import okhttp3.Response;

/**
 * Posts personId and conversationId to delete a conversation (the page's
 * imRequestForDelConversation). The payload is parsed untyped.
 */
public class ConversationRequest {

    /**
     * 打开会话
     */
    public static void loadConversation(Context context, BaseView baseView, boolean isNotChkView, String personId, String conversationId, HttpCallback<XybJavaResponseBean<Object>> callback) {
        String url = ServerUrls.imRequestForDelConversation;
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("personId", personId)
                .addParam("conversationId", conversationId)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(baseView, isNotChkView, callback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        // The body is read in full once, since an OkHttp body cannot be read
                        // twice.
                        String string = response.body().string();
                        // With Object as the type argument, Gson fills the wrapped value with its
                        // generic forms: JSON objects become maps, arrays become lists and numbers
                        // become Double, so a caller reading an id from it must convert the value.
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {}.getType();
                        return new Gson().fromJson(string, type);
                    }
                });
    }
}
