/*
 * Sends the chosen language and its two skill-level ids as a POST, adding the caller's access
 * token and the uid read from UserSession. ParseCallback parses the reply into
 * JavaBaseResponse<AddLanguageVO> and reports it to callback, using baseView and the progress-bar
 * flag.
 */
package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.entity.AddLanguageVO;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 添加一条语言能力：语种、听说能力、读写能力
 */
public class AddLanguageApi {

    public static void add(Context context, String token, String languageId, String lasTypeId,
                           String rawTypeId, BaseView baseView, boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<AddLanguageVO>> callback) {
        String url = ServerUrls.languageAddUrl;
        // baseView must be non-null, since its http tag is read before the request is built. The
        // anonymous TypeToken subclass keeps the full generic type available to Gson at runtime.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", token)
                .addParams("uid", UserSession.getUid(context))
                .addParams("languageId", languageId)
                .addParams("lasTypeId", lasTypeId)
                .addParams("rawTypeId", rawTypeId)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<AddLanguageVO>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<AddLanguageVO>>() {
                        }.getType()));
    }
}
