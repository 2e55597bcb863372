/*
 * Changes a follow relationship only when a user session exists. If the user is logged in, it
 * posts the access token, uid, followUserId and state to the follow-state URL and parses the reply
 * as XybJavaResponseBean<Object>. Otherwise it opens the login screen and sends no request.
 */
package com.velrania.user.api.social;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.login.ui.LoginActivity;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 类说明：关注
 */
public class FollowApi {
    /**
     *  设置关注状态
     */
    public static void setFollowState(Context context, BaseView view, boolean showLoading, String uid, String followUserId, String state, HttpCallback<XybJavaResponseBean<Object>> callback){

        // When the session check fails, the callback is never invoked, so a caller waiting on it
        // receives neither success nor error.
        if(UserSession.isLoggedIn(context)){
            //用户已经登录
            String url = ServerUrls.changeFollowStateUrl;
            HttpClient.getRequestClient().tag(view.getHttpTag()).url(url)
                    .param("access_token", NetworkHelper.getAccessToken(context))
                    .param("uid",uid)
                    .param("followUserId",followUserId)
                    .param("state", state)
                    .build().execute(new RequestCallback<XybJavaResponseBean<Object>>(view, showLoading,callback) {
                @Override
                public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                    // The body is read once as a string and parsed with a TypeToken that keeps the
                    // generic argument.
                    String json = response.body().string();
                    Type ObjectType = new TypeToken<XybJavaResponseBean<Object>>() {}.getType();
                    XybJavaResponseBean<Object> bean = new Gson().fromJson(json, ObjectType);
                    return bean;
                }
            });
        }else{
            Intent intent = new Intent(context, LoginActivity.class);
            // The "TYPE" extra with value 1 travels with the intent to the login screen.
            intent.putExtra("TYPE", 1);
            context.startActivity(intent);
        }
    }
}
