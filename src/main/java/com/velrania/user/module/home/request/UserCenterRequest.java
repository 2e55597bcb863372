/*
 * Builds the request for a user's centre, tags it with the view's HTTP tag, and parses the answer
 * into a JavaBaseResponse of UserCenterMainVO before handing it to the caller's callback.
 */
package com.velrania.user.module.home.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.module.home.entity.UserCenterMainVO;

/**
 * 个人中心信息 of uid; followUid "0" asks for the user's own centre.
 */
public class UserCenterRequest {

    public static void request(Context context, String uid, String followUid, BaseView view, boolean isShowLoading,
                               HttpCallback<JavaBaseResponse<UserCenterMainVO>> callback) {
        // The access token is read through NetworkHelper at send time, and uid and followUid are
        // sent as given. The anonymous Gson TypeToken keeps the full generic type, so
        // ParseCallback can parse the nested response. ParseCallback also receives the view and
        // isShowLoading.
        HttpClient.get().tag(view.getHttpTag()).url(ServerUrls.personalInfoGetUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .addParams("followUid", followUid)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<UserCenterMainVO>>(view, isShowLoading, callback,
                        new TypeToken<JavaBaseResponse<UserCenterMainVO>>() {
                        }.getType()));
    }
}
