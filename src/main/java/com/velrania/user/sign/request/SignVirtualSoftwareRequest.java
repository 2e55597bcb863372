/*
 * Fetches the virtual positioning software data with a GET request whose only parameter is the
 * access token, so no user or trainee id enters the query. The request carries the view's HTTP
 * tag. The reply body is read once and parsed by Gson into a wrapper holding a
 * SignVirtualSoftwareVO, which reaches the callback through RequestCallback.
 */
package com.velrania.user.sign.request;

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
import com.velrania.user.module.sign.entity.SignVirtualSoftwareVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class SignVirtualSoftwareRequest {
    public static void fetchSignVirtualSoftware(final Context context, BaseView baseView, final boolean loading,
                                                final HttpCallback<XybJavaResponseBean<SignVirtualSoftwareVO>> callback
    ) {
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.virtualPositioningSoftwareUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<SignVirtualSoftwareVO>>(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<SignVirtualSoftwareVO> onResponse(Response response) throws Exception {
                        // Reading the body consumes it, so it is read exactly once into a string
                        // before Gson parses it with the generic type from the TypeToken.
                        String responseStr = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<SignVirtualSoftwareVO>>() {
                        }.getType();
                        return (XybJavaResponseBean<SignVirtualSoftwareVO>) new Gson().fromJson(responseStr, type);
                    }
                });
    }
}
