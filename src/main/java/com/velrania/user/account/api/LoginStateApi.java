/*
 * Reads a LoginState for a uid from the black-info endpoint through the authenticated client,
 * sending the access token and the uid. The boolean named cancel is passed in the RequestCallback
 * constructor slot that the other calls fill with showProgressbar. The JSON body is parsed into
 * XybJavaResponseBean<LoginState> and handed to the callback.
 */
package com.velrania.user.account.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.login.entity.LoginState;

import java.lang.reflect.Type;

import okhttp3.Response;

public class LoginStateApi {

    /**
     * 检查是否被拉黑
     */
    public static void getLoginState(Context context, BaseView view, boolean cancel, String uid,
            HttpCallback<XybJavaResponseBean<LoginState>> callback) {
        String url = ServerUrls.blackInfoUrl;
        // This chain has no tag() call, so the request is not grouped under the view's HTTP tag.
        HttpClient.getClientWithAuth().url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid).build().execute(
                new RequestCallback<XybJavaResponseBean<LoginState>>(view, cancel, callback) {
                    @Override
                    public XybJavaResponseBean<LoginState> onResponse(Response response) throws Exception {
                        // string() consumes the body, so parsing works from this one copy of the
                        // text.
                        String resultStr = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<LoginState>>() {
                        }.getType();
                        return new Gson().fromJson(resultStr, type);
                    }
                });
    }
}
