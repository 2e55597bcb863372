package com.velrania.user.module.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.home.entity.BangDiListInfoForTypeVO;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * One page of the town square posts that carry a label (labId), newest first; type narrows them when given.
 */
public class BangDiApi {

    public static void getLabList(Context ctx, String uid, String labId, int page, String type, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<JavaBaseListBean<BangDiListInfoForTypeVO>>> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(ctx));
        params.put("uid", uid);
        params.put("labelId", labId);
        if (StringUtils.hasText(type)) {
            params.put("type", type);
        }
        params.put("page", String.valueOf(page));
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.newListUrl).params(params)
                .build().execute(new RequestCallback<JavaBaseResponse<JavaBaseListBean<BangDiListInfoForTypeVO>>>(baseView, showLoading, callback) {
            @Override
            public JavaBaseResponse<JavaBaseListBean<BangDiListInfoForTypeVO>> onResponse(Response response) throws Exception {
                String json = response.body().string();
                Type type = new TypeToken<JavaBaseResponse<JavaBaseListBean<BangDiListInfoForTypeVO>>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }
}
