package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 设置投递时使用的默认简历
 */
public class ResumeDefaultApi {

    public static void request(Context context, String token, String talentId, String setId,
                               BaseView baseView, boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<Object>> callback) {
        String url = ServerUrls.resumeDefaultUrl;
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", token)
                .addParams("uid", UserSession.getUid(context))
                .addParams("talentId", talentId)
                .addParams("talentSetId", setId)
                .build()
                .execute(new RequestCallback<JavaBaseResponse<Object>>(baseView, isShowProgressBar, callback) {
                    @Override
                    public JavaBaseResponse<Object> onResponse(Response response) throws Exception {
                        String s = response.body().string();
                        Type type = new TypeToken<JavaBaseResponse<Object>>() {
                        }.getType();
                        return new Gson().fromJson(s, type);
                    }
                });
    }
}
