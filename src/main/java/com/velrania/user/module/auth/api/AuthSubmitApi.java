/*
 * Posts an existing authentication record's authId together with a picture given as a URL string.
 * The session uid and the caller's token go along with it. The reply is parsed into
 * JavaBaseResponse<Object> for the callback.
 */
package com.velrania.user.module.auth.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.db.accessor.UserSession;

/**
 * 提交学校认证的认证图片，提交后进入审核
 */
public class AuthSubmitApi {

    /**
     * baseView must not be null, because its HTTP tag is read first.
     */
    public static void submit(Context context, String authId, String token, String authImgUrl, BaseView baseView,
                              boolean isShowProgressBar, final HttpCallback<JavaBaseResponse<Object>> callback) {
        String url = ServerUrls.schoolAuthSubmitUrl;
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", token)
                .addParams("uid", UserSession.getUid(context))
                .addParams("authId", authId)
                .addParams("authImgUrl", authImgUrl)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<Object>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<Object>>() {
                        }.getType()));
    }
}
