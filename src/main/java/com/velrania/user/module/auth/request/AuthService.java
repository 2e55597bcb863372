/*
 * Fetches the authentication records of a given user with HttpClient.request(), sending the access
 * token from NetworkHelper and the user's uid. The body is parsed as
 * JavaBaseResponse<List<AuthInfoVO>> and handed to the callback. The request carries the view's
 * HTTP tag.
 */
package com.velrania.user.module.auth.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.module.auth.entity.AuthInfoVO;

import java.util.List;

/**
 * 认证列表：用户的学籍（学校认证）记录
 */
public class AuthService {

    /**
     * The uid comes from the DbUser passed in, not the session, so the list is for whichever user
     * the caller gives.
     */
    public static void getAuthList(Context context, DbUser user, BaseView baseView, boolean isShowProgressBar,
                                   final HttpCallback<JavaBaseResponse<List<AuthInfoVO>>> callback) {
        String url = ServerUrls.schoolRollListUrl;
        HttpClient.request().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", user.getUid())
                .build()
                .execute(new ParseCallback<JavaBaseResponse<List<AuthInfoVO>>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<List<AuthInfoVO>>>() {
                        }.getType()));
    }
}
