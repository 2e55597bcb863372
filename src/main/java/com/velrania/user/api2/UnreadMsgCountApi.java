/*
 * Asks clientUnreadNumUrl for the user's unread message counts and parses them into
 * StudentUnreadMsgCountVO. Unlike the other api2 requests, the uid comes from the caller rather
 * than from UserSession, so the counts follow whichever uid is passed in.
 */
package com.velrania.user.api2;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.module.msg.entity.StudentUnreadMsgCountVO;

import java.util.LinkedHashMap;
import java.util.Map;

public class UnreadMsgCountApi {

    /**
     * Loads the counts of the user's unread messages.
     */
    public static void loadUnreadMsgCount(Context context, BaseView baseView, boolean showLoading, String uid, HttpCallback<XybJavaResponseBean<StudentUnreadMsgCountVO>> callBack) {
        Map<String, String> map = new LinkedHashMap<>();
        // The uid sent is the caller's, while the access token is the current session's.
        map.put("uid", uid);
        map.put("access_token", NetworkHelper.getAccessToken(context));
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(baseView.getHttpTag()).url(ServerUrls.clientUnreadNumUrl);
        requestBuilder.params(map).build().enqueue(new ParseCallback<XybJavaResponseBean<StudentUnreadMsgCountVO>>(baseView, showLoading, callBack,
                new TypeToken<XybJavaResponseBean<StudentUnreadMsgCountVO>>() {
                }.getType()));
    }
}
