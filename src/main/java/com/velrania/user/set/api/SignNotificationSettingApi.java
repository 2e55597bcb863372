/*
 * Fetches the current user's list of SignNotificationSettingVO from ServerUrls.clockRemindListUrl.
 * fetchSignNotificationSettings adds the access token and the session uid and tags the request
 * with the view's HTTP tag. It enqueues the request on HttpClient.instance() and parses the reply
 * into a response bean whose data is a list. The RequestCallback is built from the view, the
 * progress flag and the caller's callback.
 */
package com.velrania.user.set.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.set.entity.SignNotificationSettingVO;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public class SignNotificationSettingApi {
    public static void fetchSignNotificationSettings(Context context,
                                                    BaseView baseView, boolean isShowPd,
                                                    HttpCallback<XybJavaResponseBean<List<SignNotificationSettingVO>>> callback) {
        String url = ServerUrls.clockRemindListUrl;
        // Unlike the calls that take a uid argument, this one reads the uid from UserSession and
        // uses HttpClient.instance().
        HttpClient.instance().tag(baseView.getHttpTag())
                .url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", UserSession.getUid(context))
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<List<SignNotificationSettingVO>>>(baseView, isShowPd, callback) {
                    @Override
                    public XybJavaResponseBean<List<SignNotificationSettingVO>> onResponse(Response response)
                            throws Exception {
                        String json = response.body().string();
                        // The TypeToken carries the List element type; without it Gson would build
                        // the items as generic maps instead of SignNotificationSettingVO objects.
                        Type type = new TypeToken<XybJavaResponseBean<List<SignNotificationSettingVO>>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }
}
