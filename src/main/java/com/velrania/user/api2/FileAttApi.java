/*
 * Posts the signed-in user's uid, the access token and a news id to studentNewsFileListUrl. The
 * answer's body goes through ParseCallback, which parses it as an envelope of FileAttVO rows and
 * hands it to the caller's callback. The request carries the view's http tag, and showLoading is
 * passed on to ParseCallback.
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
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.msg.entity.FileAttVO;

import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileAttApi {

    /**
     * Loads the attachments (files) of the news item with this id.
     */
    public static void loadFileAttachments(Context context, BaseView baseView, boolean showLoading, String id, HttpCallback<XybJavaResponseBean<List<FileAttVO>>> callBack) {
        // LinkedHashMap keeps the form fields in insertion order: uid, access_token, id.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", UserSession.getUid(context));
        map.put("access_token", NetworkHelper.getAccessToken(context));
        map.put("id", id);
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(baseView.getHttpTag()).url(ServerUrls.studentNewsFileListUrl);
        // The anonymous TypeToken subclass keeps the full generic type, which a class literal
        // would lose to erasure, so Gson builds FileAttVO objects for the list.
        requestBuilder.params(map).build().enqueue(new ParseCallback<XybJavaResponseBean<List<FileAttVO>>>(baseView, showLoading, callBack,
                new TypeToken<XybJavaResponseBean<List<FileAttVO>>>() {
                }.getType()));
    }
}
