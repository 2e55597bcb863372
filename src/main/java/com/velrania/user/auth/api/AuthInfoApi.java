/*
 * Fetches one identity-authentication record for a user from ServerUrls.schoolRollInfoUrl and
 * turns the JSON reply into XybJavaResponseBean<AuthInfoDtataBean>. requestAuthInfo puts the token
 * and both ids into a map and sends it through HttpClient under the view's HTTP tag. A
 * RequestCallback built from baseView, isShowMsg and callback receives the parsed result.
 */
package com.velrania.user.auth.api;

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
import com.velrania.user.module.auth.entity.AuthInfoDtataBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 身份认证信息接口<br>
 */
public class AuthInfoApi {

    public static void requestAuthInfo(Context context, BaseView baseView, boolean isShowMsg,
                               String uid, String id,
                               HttpCallback<XybJavaResponseBean<AuthInfoDtataBean>> callback) {
        String url = ServerUrls.schoolRollInfoUrl;
        Map<String, String> paramMap = new HashMap<>();
        // The token is looked up from the context on each call; this class keeps no copy of it.
        String accessToken = NetworkHelper.getAccessToken(context);
        paramMap.put("access_token", accessToken);
        paramMap.put("uid", uid);
        paramMap.put("id",  id);
        // The tag comes from baseView.getHttpTag(), so this request carries the same tag as the
        // view.
        HttpClient.request().tag(baseView.getHttpTag()).url(url).params(paramMap)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<AuthInfoDtataBean>>(baseView, isShowMsg, callback) {
                    @Override
                    public XybJavaResponseBean<AuthInfoDtataBean> onResponse(Response response) throws Exception {
                        // string() reads the whole body into memory and an OkHttp body can be
                        // consumed only once, so the text is kept in json.
                        String json = response.body().string();
                        // The anonymous TypeToken subclass keeps the full generic type that
                        // erasure would otherwise drop, so Gson builds an AuthInfoDtataBean inside
                        // the wrapper instead of a map.
                        Type type = new TypeToken<XybJavaResponseBean<AuthInfoDtataBean>>() {}.getType();
                        // JSON that does not fit the type makes Gson throw, and the exception
                        // leaves onResponse through its throws clause.
                        return new Gson().fromJson(json, type);
                    }
                });
    }


}
