/*
 * Sends a password change for the given uid to ServerUrls.changePswUrl. changePassword hashes both
 * passwords and adds them together with the access token and uid. It enqueues the request on
 * HttpClient.instance2() and parses the reply into a response bean with untyped Object data.
 */
package com.velrania.user.set.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.EncryptUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;

import okhttp3.Response;

public class PasswordChangeApi {
    /**
     * oldPsw and newPsw are reassigned only locally; the caller's strings are unchanged because
     * Java passes references by value.
     */
    public static void changePassword(Context context,
                                  BaseView baseView, boolean isShowPd, String uid, String oldPsw, String newPsw,
                                  HttpCallback<XybJavaResponseBean<Object>> callback) {
        String url = ServerUrls.changePswUrl;
        // Both passwords are replaced by their EncryptUtils.md5 result before any parameter is
        // added, so the request carries only the hashed values while the caller passes plain text.
        oldPsw = EncryptUtils.md5(oldPsw);
        newPsw = EncryptUtils.md5(newPsw);
        HttpClient.instance2().tag(baseView.getHttpTag())
                .url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid)
                .addParam("oldPsw", oldPsw)
                .addParam("newPsw", newPsw)
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<Object>>(baseView, isShowPd, callback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response)
                            throws Exception {
                        String json = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }
}
