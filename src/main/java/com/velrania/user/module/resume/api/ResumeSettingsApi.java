/*
 * Fetches the option lists for the education-experience form with a GET and parses them into
 * EducationSettingVO for the callback.
 */
package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.entity.EducationSettingVO;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 教育经历的选项：学历、是否统招
 */
public class ResumeSettingsApi {

    public static void request(Context context, String token, BaseView baseView, boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<EducationSettingVO>> callback) {
        String url = ServerUrls.educationSettingUrl;
        // No argument picks which options come back. The request carries just the caller's token
        // and the session uid, and isShowProgressBar is passed on to ParseCallback.
        HttpClient.get().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", token)
                .addParams("uid", UserSession.getUid(context))
                .build()
                .execute(new ParseCallback<JavaBaseResponse<EducationSettingVO>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<EducationSettingVO>>() {
                        }.getType()));
    }
}
