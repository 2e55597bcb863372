package com.velrania.user.module.common.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.common.entity.PlanListVO;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 我的计划列表
 */
public class PlanListApi {

    public static void getPlanList(Context context, String uid, BaseView baseView,
                                boolean isShowProgressBar, final HttpCallback<JavaBaseResponse<PlanListVO>> callback) {
        String url = ServerUrls.planListUrl;
        HttpClient.get().tag(baseView.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid)
                .build()
                .execute(new RequestCallback<JavaBaseResponse<PlanListVO>>(baseView, isShowProgressBar, callback) {
                    @Override
                    public JavaBaseResponse<PlanListVO> onResponse(Response response) throws Exception {
                        String s = response.body().string();
                        Type type = new TypeToken<JavaBaseResponse<PlanListVO>>() {
                        }.getType();
                        return new Gson().fromJson(s, type);
                    }
                });
    }
}
