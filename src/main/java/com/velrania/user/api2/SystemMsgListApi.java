/*
 * Loads one page of the student's notices of one kind. The uid, the token, the page and the kind
 * are posted to xybNoticeListUrl, and the body is parsed into an XybJavaListBean of SystemMsgVO
 * inside the usual envelope. The same screen can page through both kinds by changing only msgType.
 */
package com.velrania.user.api2;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.msg.entity.SystemMsgVO;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The campus (msgType 0) and activity (msgType 1) messages of the student, a page at a time.
 */
public class SystemMsgListApi {

    /**
     * Posts uid, token, page and type to xybNoticeListUrl.
     */
    public static void loadSystemMsgs(Context context, BaseView view, boolean showLoading, int page, int msgType, HttpCallback<XybJavaResponseBean<XybJavaListBean<SystemMsgVO>>> callback) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", UserSession.getUid(context));
        map.put("access_token", NetworkHelper.getAccessToken(context));
        map.put("page", String.valueOf(page));
        // msgType is sent unchanged as text. For example, page 2 of the activity messages sends
        // page=2 and type=1. No value check is made here, so numbers other than 0 and 1 are sent
        // as well.
        map.put("type", String.valueOf(msgType));
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(view.getHttpTag()).url(ServerUrls.xybNoticeListUrl);
        requestBuilder.params(map).build().enqueue(new ParseCallback<XybJavaResponseBean<XybJavaListBean<SystemMsgVO>>>(view, showLoading, callback,
                new TypeToken<XybJavaResponseBean<XybJavaListBean<SystemMsgVO>>>() {
                }.getType()));
    }
}
