/*
 * Holds two contact calls: a friend search and a follow-state change. updateContact posts the
 * access token, uid and search content to the friend-search URL through the general client and
 * parses the body as XybJavaResponseBean<ContactInfoVO>. follow forwards to updateFollow, which
 * posts uid, followUserId and state to the follow-state URL through the request client and parses
 * JavaBaseResponse<Object>. Each request carries the view's HTTP tag, and the parsed result goes
 * to the RequestCallback built from the view, the loading flag and the caller's callback.
 */
package com.velrania.user.api.social;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.contact.entity.ContactInfoVO;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 类说明：通讯录api
 */
public class ContactApi {

    public static void updateContact(Context context, BaseView view, boolean showLoading, String uid, String content,
                                     HttpCallback<XybJavaResponseBean<ContactInfoVO>> callback){

        String url = ServerUrls.searchFriendUrl;
        // This call uses getClient rather than getRequestClient, unlike the follow-state request
        // below. content is sent exactly as given, with no trimming or empty check.
        HttpClient.getClient().tag(view.getHttpTag()).url(url)
                .param("access_token", NetworkHelper.getAccessToken(context))
                .param("uid",uid)
                .param("content",content)
                .build().execute(new RequestCallback<XybJavaResponseBean<ContactInfoVO>>(view, showLoading,callback) {
            @Override
            public XybJavaResponseBean<ContactInfoVO> onResponse(Response response) throws Exception {
                String json = response.body().string();
                // Keeping ContactInfoVO in the TypeToken lets Gson fill typed fields instead of
                // generic maps.
                Type ObjectType = new TypeToken<XybJavaResponseBean<ContactInfoVO>>() {}.getType();
                XybJavaResponseBean<ContactInfoVO> bean = new Gson().fromJson(json, ObjectType);
                return bean;
            }
        });
    }

    /**
     * 关注 (state "1") or 取消关注 (state "0") of followUserId by uid, as the personal pages ask it.
     */
    public static void follow(Context context, String uid, String followUserId, String state, BaseView view,
                              boolean showLoading, HttpCallback<JavaBaseResponse<Object>> callback) {
        // Passes every argument through unchanged, so both method names issue the identical
        // request.
        updateFollow(context, uid, followUserId, state, view, showLoading, callback);
    }

    public static void updateFollow(Context context, String uid, String followUserId, String state, BaseView view,
                                    boolean showLoading, HttpCallback<JavaBaseResponse<Object>> callback) {
        String url = ServerUrls.changeFollowStateUrl;
        HttpClient.getRequestClient().tag(view.getHttpTag()).url(url)
                .param("access_token", NetworkHelper.getAccessToken(context))
                .param("uid", uid)
                .param("followUserId", followUserId)
                .param("state", state)
                .build().execute(new RequestCallback<JavaBaseResponse<Object>>(view, showLoading, callback) {
            @Override
            public JavaBaseResponse<Object> onResponse(Response response) throws Exception {
                String json = response.body().string();
                Type objectType = new TypeToken<JavaBaseResponse<Object>>() {}.getType();
                return new Gson().fromJson(json, objectType);
            }
        });
    }
}
