/*
 * Fetches the apply reminder for the signed-in user from applyRemindShowUrl as a DeliveryRemindVO
 * inside the response bean. The access token and session uid are collected into a map and sent as
 * query parameters on a request tagged with the view's HTTP tag.
 */
package com.velrania.user.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.RequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.home.entity.DeliveryRemindVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 申请提醒 api
 */
public class DeliveryRemindApi {

    /**
     * 加载申请提醒
     *
     * @param context 上下文
     * @param view 用于获取请求的 tag
     * @param isSkipViewCheck 是否忽略 view 属性校验
     * @param listener 监听器
     */
    public static void loadDeliveryRemind(Context context, BaseView view, boolean isSkipViewCheck, final HttpCallback<XybJavaResponseBean<DeliveryRemindVO>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", NetworkHelper.getAccessToken(context));
        // The uid is read from UserSession at call time, so the reminder is for whichever user the
        // session holds when this runs.
        map.put("uid", UserSession.getUid(context));
        String url = ServerUrls.applyRemindShowUrl;
        ((RequestBuilder) HttpClient.get().tag(view.getHttpTag())
                .url(url)).params(map).build()
                .execute(new RequestCallback<XybJavaResponseBean<DeliveryRemindVO>>(view, isSkipViewCheck, listener) {
                    @Override
                    public XybJavaResponseBean<DeliveryRemindVO> parseResponse(Response response) throws Exception {
                        String json = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<DeliveryRemindVO>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }

                    // The empty onError replaces the inherited one without calling it, so a
                    // failure that reaches this method is dropped without any reaction.
                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
    }

}
