/*
 * Deletes one language entry by id with a POST, sending the caller's token and the uid from
 * UserSession. The reply is parsed as JavaBaseResponse<ResumeScoreVO>, the same type the other
 * delete calls use, and passed to callback.
 */
package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.entity.ResumeScoreVO;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 删除一条语言能力
 */
public class DeleteLanguageApi {

    public static void delete(Context context, String token, String id, BaseView baseView,
                              boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<ResumeScoreVO>> callback) {
        String url = ServerUrls.languageDeleteUrl;
        // baseView must be non-null for its http tag. A null or unknown id is sent as given, since
        // nothing here checks it.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", token)
                .addParams("uid", UserSession.getUid(context))
                .addParams("id", id)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<ResumeScoreVO>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<ResumeScoreVO>>() {
                        }.getType()));
    }
}
