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
import com.velrania.user.module.msg.entity.FileAttVO;

import java.lang.reflect.Type;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class FileAttApi {

    /**
     * Loads the attachments (files) of the news item with this id.
     */
    public static void loadFileAttachments(Context context, BaseView baseView, boolean showLoading, String id, HttpCallback<XybJavaResponseBean<List<FileAttVO>>> callBack) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", UserSession.getUid(context));
        map.put("access_token", NetworkHelper.getAccessToken(context));
        map.put("id", id);
        FormRequestBuilder requestBuilder = (FormRequestBuilder) HttpClient.newRequest().tag(baseView.getHttpTag()).url(ServerUrls.studentNewsFileListUrl);
        requestBuilder.params(map).build().enqueue(new RequestCallback<XybJavaResponseBean<List<FileAttVO>>>(baseView, showLoading, callBack) {
            @Override
            public XybJavaResponseBean<List<FileAttVO>> onResponse(Response response) throws Exception {
                String json = response.body().string();
                Type type = new TypeToken<XybJavaResponseBean<List<FileAttVO>>>(){}.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }
}
