/*
 * Fetches a user's plan list with one GET to planListUrl, carrying the access token and uid.
 * ParseCallback parses the reply into JavaBaseResponse<PlanListVO> and hands it to callback.
 */
package com.velrania.user.module.common.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.module.common.entity.PlanListVO;

/**
 * 我的计划列表
 */
public class PlanListApi {

    /**
     * uid is sent as given, so the caller chooses whose plans are listed. baseView supplies the
     * request tag, is read before anything else and must not be null.
     */
    public static void getPlanList(Context context, String uid, BaseView baseView,
                                boolean isShowProgressBar, final HttpCallback<JavaBaseResponse<PlanListVO>> callback) {
        String url = ServerUrls.planListUrl;
        HttpClient.get().tag(baseView.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<PlanListVO>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<PlanListVO>>() {
                        }.getType()));
    }
}
