package com.velrania.user.api2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.msg.entity.PracticeMsgVO;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class PracticeMsgApi {

    /**
     * Loads one page (from 1) of the school news messages.
     */
    public static void loadPracticeMsgs(Context context, BaseView baseView, boolean showLoading, int page, HttpCallback<XybJavaResponseBean<XybJavaListBean<PracticeMsgVO>>> callBack) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", UserSession.getUid(context));
        map.put("access_token", NetworkHelper.getAccessToken(context));
        map.put("page", String.valueOf(page));
        FormRequestBuilder requestBuilder = (FormRequestBuilder) HttpClient.newRequest().tag(baseView.getHttpTag()).url(ServerUrls.practiceNewsListUrl);
        requestBuilder.params(map).build().enqueue(new RequestCallback<XybJavaResponseBean<XybJavaListBean<PracticeMsgVO>>>(baseView, showLoading, callBack) {
            @Override
            public XybJavaResponseBean<XybJavaListBean<PracticeMsgVO>> onResponse(Response response) throws Exception {
                String json = response.body().string();
                Type type = new TypeToken<XybJavaResponseBean<XybJavaListBean<PracticeMsgVO>>>(){}.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }
}
