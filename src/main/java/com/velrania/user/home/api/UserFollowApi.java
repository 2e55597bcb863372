/*
 * Sends a follow request for a user with a GET call that carries the access token, the acting uid
 * and the uid to follow. The result is read as a UserCenterMainVO inside the response bean and
 * handed to the caller's callback through RequestCallback. The onError override calls the base
 * class, so failures take the default path.
 */
package com.velrania.user.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.home.entity.UserCenterMainVO;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class UserFollowApi {
    public static void followUser(Context mContext, BaseView baseView, boolean showLoadingDialog, String uid
            , String followUid, HttpCallback<XybJavaResponseBean<UserCenterMainVO>> callback) {
        String url = ServerUrls.personalInfoGetUrl;
        // The tag passed here is the BaseView object itself, not the value of getHttpTag that the
        // other view-based calls use.
        HttpClient.get().tag(baseView)
                .url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(mContext))
                .addParams("uid", uid)
                .addParams("followUid", followUid)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<UserCenterMainVO>>(baseView, showLoadingDialog, callback) {
                    // A failed request is passed on to the base class, which reports it to callback.
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }
                    @Override
                    public XybJavaResponseBean<UserCenterMainVO> onResponse(Response response) throws Exception {
                        // The body is read once into a string before parsing, since it cannot be
                        // consumed again.
                        String json = response.body().string();
                        // TypeToken keeps the generic wrapper type, so Gson builds a
                        // UserCenterMainVO for the data field.
                        Type type = new TypeToken<XybJavaResponseBean<UserCenterMainVO>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }

}
