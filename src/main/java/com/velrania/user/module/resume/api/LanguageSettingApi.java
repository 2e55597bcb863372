/*
 * Loads the choices for language entries with a GET carrying the caller's token and the uid from
 * UserSession. ParseCallback parses the reply into JavaBaseResponse<LanguageSettingVO> and hands
 * it to callback.
 */
package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.entity.LanguageSettingVO;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 语言能力的选项：语种、熟练程度
 */
public class LanguageSettingApi {

    public static void load(Context context, String token, BaseView baseView, boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<LanguageSettingVO>> callback) {
        String url = ServerUrls.languageSettingUrl;
        // Only token and uid are sent. baseView must be non-null because its http tag is read
        // first, and the TypeToken subclass keeps the generic type for Gson.
        HttpClient.get().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", token)
                .addParams("uid", UserSession.getUid(context))
                .build()
                .execute(new ParseCallback<JavaBaseResponse<LanguageSettingVO>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<LanguageSettingVO>>() {
                        }.getType()));
    }
}
