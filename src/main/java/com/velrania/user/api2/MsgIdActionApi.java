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
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class MsgIdActionApi {

    /**
     * Confirms the receipt of the announcement (news item) with this id.
     */
    public static void requestMsgIdAction(Context context, BaseView baseView, boolean showLoading, String id, HttpCallback<XybJavaResponseBean<Object>> callBack) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", UserSession.getUid(context));
        map.put("access_token", NetworkHelper.getAccessToken(context));
        map.put("id", id);
        FormRequestBuilder requestBuilder = (FormRequestBuilder) HttpClient.newRequest().tag(baseView.getHttpTag()).url(ServerUrls.newsConfirmUrl);
        requestBuilder.params(map).build().enqueue(new RequestCallback<XybJavaResponseBean<Object>>(baseView, showLoading, callBack) {
            @Override
            public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                String json = response.body().string();
                Type type = new TypeToken<XybJavaResponseBean<Object>>(){}.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }
}
