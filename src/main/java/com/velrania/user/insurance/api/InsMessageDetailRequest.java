/*
 * Fetches the detail of one insurance message, chosen by msgId, through a GET to
 * insuranceDetailUrl. The caller's msgId is sent next to the session token and uid, and the
 * request is tagged with the view's HTTP tag. The reply is decoded into
 * XybJavaResponseBean<InsDetail2VO> inside the RequestCallback, which also receives the view, the
 * progress flag and the caller's callback.
 */
package com.velrania.user.insurance.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.db.accessor.UserSession;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.module.insurance.entity.InsDetail2VO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class InsMessageDetailRequest {
    /**
     * msgId is passed through unchanged; no check is made here, so an empty or null id reaches
     * addParam exactly as the caller gave it.
     */
    public static void getInsMessageDetail(final Activity activity, BaseView baseView, boolean isShowProgress, String msgId,
                                          final HttpCallback<XybJavaResponseBean<InsDetail2VO>> httpCallback) {
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.insuranceDetailUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("uid", UserSession.getUid(activity))
                .addParam("msgId",msgId)
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<InsDetail2VO>>(baseView, isShowProgress, httpCallback) {
                    @Override
                    public XybJavaResponseBean<InsDetail2VO> onResponse(Response response) throws Exception {
                        String respStr = response.body().string();
                        // The anonymous TypeToken captures the nested generic type so that Gson
                        // can fill in InsDetail2VO and not just the outer bean.
                        Type type = new TypeToken<XybJavaResponseBean<InsDetail2VO>>() {
                        }.getType();
                        return new Gson().fromJson(respStr, type);
                    }
                });
    }
}
