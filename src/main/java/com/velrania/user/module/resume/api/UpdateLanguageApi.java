/*
 * Posts new values for one existing language-ability entry, identified by id, and returns an
 * untyped response.
 */
package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 修改一条语言能力
 */
public class UpdateLanguageApi {

    /**
     * lasTypeId and rawTypeId are sent under exactly those names alongside languageId. The token
     * is the caller's, but uid is read from UserSession, so the caller need not pass it.
     */
    public static void update(Context context, String token, String id, String languageId, String lasTypeId,
                              String rawTypeId, BaseView baseView, boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<Object>> callback) {
        String url = ServerUrls.languageUpdateUrl;
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", token)
                .addParams("uid", UserSession.getUid(context))
                .addParams("id", id)
                .addParams("languageId", languageId)
                .addParams("lasTypeId", lasTypeId)
                .addParams("rawTypeId", rawTypeId)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<Object>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<Object>>() {
                        }.getType()));
    }
}
