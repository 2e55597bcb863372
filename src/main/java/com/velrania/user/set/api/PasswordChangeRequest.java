/*
 * Sends a user's current password to ServerUrls.verifyPswUrl for checking and returns the parsed
 * reply. changePassword hashes the password first, then posts the token, uid and hash. Its
 * RequestCallback parses the body with Gson into an XybJavaResponseBean<Object> for
 * javaHttpCallback.
 */
package com.velrania.user.set.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.EncryptUtils;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 密码校验请求
 */
public class PasswordChangeRequest {
    /**
     * @param isShowDialog 是否显示“请稍候...”弹出框
     */
    public static void changePassword(Context context, BaseView view, boolean isShowDialog, String uid,
                                      String oldP,
                                     final HttpCallback<XybJavaResponseBean<Object>> javaHttpCallback) {
        // Only this EncryptUtils.md5 result goes into the form as password; the raw oldP is never
        // sent.
        String psw = EncryptUtils.md5(oldP);
        StringBuilder url = new StringBuilder(ServerUrls.verifyPswUrl);
        // view must be non-null, as getHttpTag is called on it before anything is sent.
        HttpClient.post()
                .tag(view.getHttpTag())
                .url(url.toString())
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .addParams("password", psw)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(view, isShowDialog, javaHttpCallback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response)throws Exception {
                        // The body is read once and fully into memory; Gson yields null for an
                        // empty body rather than throwing.
                        String result = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        return new Gson().fromJson(result, type);
                    }
                });
    }

}
