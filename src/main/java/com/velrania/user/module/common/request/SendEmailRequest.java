/*
 * Posts the password-reset mail request to findPwdByEmailUrl with the access token, type, email
 * and isNew. ParseCallback parses the reply into JavaBaseResponse<Object> and hands it to
 * callback. Unlike the list lookups, this request is a POST.
 */
package com.velrania.user.module.common.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.RequestView;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 发送找回密码邮件：asks the server to mail the password reset link to the address userKey.
 */
public class SendEmailRequest {

    /**
     * userKey goes out as the email parameter, and type is sent as its decimal string, so 2
     * becomes "2". isNew is passed through unchanged. view is read first for the request tag.
     */
    public static void request(Context context, int type, String userKey, String isNew, RequestView view,
                               boolean isShowLoading, HttpCallback<JavaBaseResponse<Object>> callback) {
        String url = ServerUrls.findPwdByEmailUrl;
        HttpClient.post().tag(view.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("type", String.valueOf(type))
                .addParam("email", userKey)
                .addParam("isNew", isNew)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<Object>>(view, isShowLoading, callback,
                        new TypeToken<JavaBaseResponse<Object>>() {
                        }.getType()));
    }
}
