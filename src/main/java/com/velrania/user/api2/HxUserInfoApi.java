package com.velrania.user.api2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.module.msg.entity.HxMsgUserInfo;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class HxUserInfoApi {

    /**
     * Looks up a user by the given username. It sends only the access token and the username, as
     * hxUsername, to huanxGetUrl, with no uid and no HTTP tag. A NetRequestCallback parses the
     * reply into an HxMsgUserInfo response bean.
     */
    public static void getHxUserInfo(Context context, BaseView baseView, boolean showLoading, String username, HttpCallback<XybJavaResponseBean<HxMsgUserInfo>> callback){
        Map<String, String> map = new LinkedHashMap<>();
        // This call takes a Context instead of an Activity, and no uid field is added.
        map.put("access_token", NetworkHelper.getAccessToken(context));
        map.put("hxUsername", username);
        // No tag is set here, unlike the calls in most other files.
        FormRequestBuilder requestBuilder = HttpClient.newRequest().url(ServerUrls.huanxGetUrl);
        requestBuilder.params(map).build().enqueue(new NetRequestCallback<XybJavaResponseBean<HxMsgUserInfo>>(baseView, showLoading, callback) {
            @Override
            public XybJavaResponseBean<HxMsgUserInfo> onResponse(Response response) throws Exception {
                String json = response.body().string();
                Type type = new TypeToken<XybJavaResponseBean<HxMsgUserInfo>>(){}.getType();
                // The captured type makes Gson build HxMsgUserInfo objects for the data.
                return new Gson().fromJson(json, type);
            }
        });
    }
}
