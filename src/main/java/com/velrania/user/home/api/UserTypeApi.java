/*
 * Posts a type value for a uid with the access token to a statistics endpoint. No callback is
 * passed and failures are ignored, so the call runs only for its effect on the server.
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

public class UserTypeApi {
    public static void setUserType(Context mContext, String uid, String type) {
        String url = ServerUrls.burialPointUrl;
        // No tag is set, so the request is not tied to any view's HTTP tag.
        HttpClient.post().url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(mContext))
                .addParams("uid", uid)
                .addParams("type", type)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(true, null) {
                    // The empty override drops any failure, so nothing reports a request that does
                    // not go through.
                    @Override
                    public void onError(Call call, Exception e) {
                    }
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }
}
