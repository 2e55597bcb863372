/*
 * Fetches an access token with one GET keyed by the device id, the given app secret and the app
 * version, and parses the reply into XybResponseBean<TokenVO>. Like AppSecretApi, it uses the
 * XybResponseBean wrapper and a RequestCallback without a view, but it tags the request with the
 * Context.
 */
package com.velrania.user.network.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.ConfigUtils;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.common.entity.TokenVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class TokenApi {
    /**
     * 获取Token
     */
    public static void fetchToken(Context context, String appSecret, final HttpCallback<XybResponseBean<TokenVO>> callback) {
        String url = ServerUrls.accessTokenUrl;

        // The app version becomes text through string concatenation, so a version of 7 goes out as
        // "7". appSecret is sent exactly as passed in.
        HttpClient.get()
                .tag(context)
                .url(url)
                .addParam("uuid", UserSession.getDeviceId(context))
                .addParam("appsecret", appSecret)
                .addParam("appversion", ConfigUtils.getAppVersion(context) + "")
                .build()
                .execute(new RequestCallback<XybResponseBean<TokenVO>>(true, callback) {
                    @Override
                    public XybResponseBean<TokenVO> onResponse(Response response) throws Exception {
                        // The body is read fully and parsed with a TypeToken, so the TokenVO
                        // payload comes back typed.
                        String content = response.body().string();
                        Type type = new TypeToken<XybResponseBean<TokenVO>>() {
                        }.getType();
                        return new Gson().fromJson(content, type);
                    }
                });
    }
}
