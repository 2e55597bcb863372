package com.velrania.user.module.auth.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.module.auth.entity.AuthInfoVO;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

/**
 * 认证列表：用户的学籍（学校认证）记录
 */
public class AuthService {

    public static void getAuthList(Context context, DbUser user, BaseView baseView, boolean isShowProgressBar,
                                   final HttpCallback<JavaBaseResponse<List<AuthInfoVO>>> callback) {
        String url = ServerUrls.schoolRollListUrl;
        HttpClient.request().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", user.getUid())
                .build()
                .execute(new RequestCallback<JavaBaseResponse<List<AuthInfoVO>>>(baseView, isShowProgressBar, callback) {
                    @Override
                    public JavaBaseResponse<List<AuthInfoVO>> onResponse(Response response) throws Exception {
                        String s = response.body().string();
                        Type type = new TypeToken<JavaBaseResponse<List<AuthInfoVO>>>() {
                        }.getType();
                        return new Gson().fromJson(s, type);
                    }
                });
    }
}
