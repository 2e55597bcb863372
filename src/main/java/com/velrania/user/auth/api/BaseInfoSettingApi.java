/*
 * Fetches a user's basic-information settings from ServerUrls.basicInfoUrl and turns the JSON into
 * XybJavaResponseBean<BaseInfoSettingVO>. The request carries only the access token and uid, added
 * directly on the builder. The parsed bean goes to a RequestCallback built from baseView,
 * isShowMsg and callback.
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
import com.velrania.user.module.auth.entity.BaseInfoSettingVO;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 基本信息设置接口<br>
 */
public class BaseInfoSettingApi {

    public static void requestBaseInfoSetting(Context context, BaseView baseView,
                                       boolean isShowMsg, String uid,
                   HttpCallback<XybJavaResponseBean<BaseInfoSettingVO>> callback) {
        String url = ServerUrls.basicInfoUrl;
        // baseView.getHttpTag() supplies the tag, so this request is labelled with that view's
        // tag.
        HttpClient.request().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<BaseInfoSettingVO>>(baseView, isShowMsg, callback) {
                    @Override
                    public XybJavaResponseBean<BaseInfoSettingVO> onResponse(Response response) throws Exception {
                        // string() buffers the full reply in memory and consumes the body, so it
                        // is called once.
                        String json = response.body().string();
                        // The anonymous TypeToken subclass captures the generic type at compile
                        // time, so Gson can create a BaseInfoSettingVO inside the wrapper.
                        Type type = new TypeToken<XybJavaResponseBean<BaseInfoSettingVO>>() {}.getType();
                        // JSON that does not fit the type makes Gson throw; onResponse declares
                        // throws Exception, so that error leaves this method unhandled.
                        return new Gson().fromJson(json, type);
                    }
                });
    }


}
