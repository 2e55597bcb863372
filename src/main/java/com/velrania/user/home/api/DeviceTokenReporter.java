/*
 * Registers push device tokens with the server by posting the access token, the given uid, the
 * client type and the token string to regDeviceTokensUrl. The reply is parsed, but the callback is
 * given a null listener.
 */
package com.velrania.user.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 上报推送 token
 */
public class DeviceTokenReporter {

    /**
     * 上报（注册）推送 token
     *
     * @param context 上下文
     * @param clientType 客户端类型
     * @param deviceTokens 设备推送标识
     */
    public static void reportDeviceTokens(Context context, String uid, int clientType, String deviceTokens) {
        String url = ServerUrls.regDeviceTokensUrl;
        // clientType is turned into text by string concatenation, so a clientType of 2 is sent as
        // "2". The uid comes from the caller, not from UserSession.
        HttpClient.post()
                .url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid)
                .addParam("clientType", clientType + "")
                .addParam("deviceTokens", deviceTokens)
                .build().execute(new RequestCallback<XybJavaResponseBean<Object>>(true, null) {
            @Override
            public XybJavaResponseBean<Object> parseResponse(Response response) throws Exception {
                String json = response.body().string();
                Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }

            // Errors are dropped here, because the empty override does not call the inherited
            // onError.
            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

}
