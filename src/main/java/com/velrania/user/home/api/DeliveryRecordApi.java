/*
 * Loads one page of the user's delivery records from applyedListUrl and parses it into a bean
 * wrapping DeliveryRecordVO of DeliveryedVO. The query carries the access token, the session uid
 * and the page number. Results go through a NetRequestCallback built from the view, the skip flag
 * and the listener.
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
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.home.entity.DeliveryRecordVO;
import com.velrania.user.module.home.entity.DeliveryedVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 投递记录
 */
public class DeliveryRecordApi {

    public static void loadDeliveryRecords(final Context ctx, BaseView view, boolean isSkipViewCheck, final int taskId, final HttpCallback<XybJavaResponseBean<DeliveryRecordVO<DeliveryedVO>>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", NetworkHelper.getAccessToken(ctx));
        map.put("uid", UserSession.getUid(ctx));
        // taskId is used as the page number, so a taskId of 3 is sent as page=3.
        map.put("page", String.valueOf(taskId));

        String url = ServerUrls.applyedListUrl;
        ((RequestBuilder) HttpClient.get().tag(view.getHttpTag())
                .url(url)).params(map).build()
                .execute(new NetRequestCallback<XybJavaResponseBean<DeliveryRecordVO<DeliveryedVO>>>(view, isSkipViewCheck, listener) {

                    @Override
                    public XybJavaResponseBean<DeliveryRecordVO<DeliveryedVO>> parseResponse(Response response) throws Exception {
                        String json = response.body().string();
                        // The TypeToken captures the nested generic
                        // DeliveryRecordVO<DeliveryedVO>, so Gson fills the inner records as
                        // DeliveryedVO objects rather than generic maps.
                        Type type = new TypeToken<XybJavaResponseBean<DeliveryRecordVO<DeliveryedVO>>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }
                });

    }
}
