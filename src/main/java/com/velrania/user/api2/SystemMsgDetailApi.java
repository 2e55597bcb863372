/*
 * Fetches the detail of one campus message. The current uid, the access token and the message id
 * go to systemNoticeInfoUrl, and ParseCallback parses the body into an envelope of
 * SystemMsgDetailVO. ParseCallback also gets the view and the showLoading flag for the loading
 * indicator.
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
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.msg.entity.SystemMsgDetailVO;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A campus message's detail.
 */
public class SystemMsgDetailApi {

    /**
     * Posts uid, token and the message id to systemNoticeInfoUrl.
     */
    public static void loadSystemMsgDetail(Context context, BaseView view, boolean showLoading, String id, HttpCallback<XybJavaResponseBean<SystemMsgDetailVO>> callback) {
        Map<String, String> map = new LinkedHashMap<>();
        // The uid is read from UserSession at call time, so the request follows whichever user is
        // signed in then.
        map.put("uid", UserSession.getUid(context));
        map.put("access_token", NetworkHelper.getAccessToken(context));
        map.put("id", id);
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(view.getHttpTag()).url(ServerUrls.systemNoticeInfoUrl);
        requestBuilder.params(map).build().enqueue(new ParseCallback<XybJavaResponseBean<SystemMsgDetailVO>>(view, showLoading, callback,
                new TypeToken<XybJavaResponseBean<SystemMsgDetailVO>>() {
                }.getType()));
    }
}
