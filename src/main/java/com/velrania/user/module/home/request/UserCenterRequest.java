package com.velrania.user.module.home.request;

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
import com.velrania.user.module.home.entity.UserCenterMainVO;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 个人中心信息 of uid; followUid "0" asks for the user's own centre.
 */
public class UserCenterRequest {

    public static void request(Context context, String uid, String followUid, BaseView view, boolean isShowLoading,
                               HttpCallback<JavaBaseResponse<UserCenterMainVO>> callback) {
        HttpClient.get().tag(view.getHttpTag()).url(ServerUrls.personalInfoGetUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .addParams("followUid", followUid)
                .build()
                .execute(new RequestCallback<JavaBaseResponse<UserCenterMainVO>>(view, isShowLoading, callback) {
                    @Override
                    public JavaBaseResponse<UserCenterMainVO> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        Type type = new TypeToken<JavaBaseResponse<UserCenterMainVO>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }
}
