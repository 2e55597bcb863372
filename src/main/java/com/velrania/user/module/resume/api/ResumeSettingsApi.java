package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.entity.EducationSettingVO;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 教育经历的选项：学历、是否统招
 */
public class ResumeSettingsApi {

    public static void request(Context context, String token, BaseView baseView, boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<EducationSettingVO>> callback) {
        String url = ServerUrls.educationSettingUrl;
        HttpClient.get().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", token)
                .addParams("uid", UserSession.getUid(context))
                .build()
                .execute(new RequestCallback<JavaBaseResponse<EducationSettingVO>>(baseView, isShowProgressBar, callback) {
                    @Override
                    public JavaBaseResponse<EducationSettingVO> onResponse(Response response) throws Exception {
                        String s = response.body().string();
                        Type type = new TypeToken<JavaBaseResponse<EducationSettingVO>>() {
                        }.getType();
                        return new Gson().fromJson(s, type);
                    }
                });
    }
}
