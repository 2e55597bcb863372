/*
 * Fetches the app secret with one GET keyed by this device's id and parses the reply into
 * XybResponseBean<AppSecretVO>. The request carries no access token and no view tag.
 */
package com.velrania.user.network.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.common.entity.AppSecretVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class AppSecretApi {
    /**
     * 获取APP Secret
     */
    public static void fetchAppSecret(Context context, final HttpCallback<XybResponseBean<AppSecretVO>> callback) {
        String url = ServerUrls.appSecretUrl;

        HttpClient
                .get()
                .url(url)
                .addParam("uuid", UserSession.getDeviceId(context))
                .build()
                .execute(new RequestCallback<XybResponseBean<AppSecretVO>>(true, callback) {
                    // RequestCallback is built from only a flag and the callback, with no
                    // BaseView, unlike the token-bearing APIs.
                    @Override
                    public XybResponseBean<AppSecretVO> onResponse(Response response) throws Exception {
                        // body().string() reads the whole body. The anonymous TypeToken subclass
                        // keeps the generic arguments Gson needs to build the nested bean.
                        String content = response.body().string();
                        Type type = new TypeToken<XybResponseBean<AppSecretVO>>() {
                        }.getType();
                        return new Gson().fromJson(content, type);
                    }
                });
    }

}
