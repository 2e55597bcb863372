/*
 * Posts the choice of default resume set and hands back an untyped response, since the caller only
 * needs to know whether it succeeded.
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
 * 设置投递时使用的默认简历
 */
public class ResumeDefaultApi {

    public static void request(Context context, String token, String talentId, String setId,
                               BaseView baseView, boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<Object>> callback) {
        String url = ServerUrls.resumeDefaultUrl;
        // The token comes from the caller while uid is read from UserSession, so both must belong
        // to the same signed-in user. talentId names the resume, and setId goes out as
        // talentSetId.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", token)
                .addParams("uid", UserSession.getUid(context))
                .addParams("talentId", talentId)
                .addParams("talentSetId", setId)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<Object>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<Object>>() {
                        }.getType()));
    }
}
