/*
 * Sends a request that logs in through a scanned code. It posts the access token and uid, the
 * scanned code and key, and a loginKey to ServerUrls.scanCodeLoginSuccessUrl. The reply text is
 * parsed by Gson into a response bean within a RequestCallback made from the view, loading flag
 * and caller's callback.
 */
package com.velrania.user.account.api;

import android.app.Activity;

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

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 扫码--主动登录
 *
 */
public class ScanLoginApi {

    /**
     * loginKey is the extra field that separates this request from the cancel and confirm calls.
     * ScanLoginPresenterImpl reads it from UserSession before calling.
     */
    public static void scanLogin(Activity activity, BaseView baseView,
                                 boolean loading, String code, String key, String loginKey, HttpCallback<XybJavaResponseBean<Object>> callback) {
        HttpClient.post().tag(baseView.getHttpTag()).url(ServerUrls.scanCodeLoginSuccessUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(activity))
                .addParams("uid", UserSession.getUid(activity))
                .addParams("code", code)
                .addParams("key", key)
                .addParams("loginKey", loginKey)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        // The body stream can be consumed only once, so it is captured as a string
                        // first.
                        String respStr = response.body().string();
                        // An anonymous TypeToken keeps the generic Object argument for Gson, which
                        // a raw class would lose to erasure.
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        XybJavaResponseBean<Object> resp =
                                new Gson().fromJson(respStr, type);
                        return resp;
                    }
                });
    }
}
