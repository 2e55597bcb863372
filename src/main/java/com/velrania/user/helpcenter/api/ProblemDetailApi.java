/*
 * Loads one ProblemDetailVO with a GET to ServerUrls.problemDetailUrl. The request sends the
 * session access token and uid together with the caller's problem id. RequestCallback receives the
 * view, the progress flag and the caller's callback, and onResponse returns the bean that Gson
 * parses from the body.
 */
package com.velrania.user.helpcenter.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.help_center.entity.ProblemDetailVO;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 加载问题详情
 */

public class ProblemDetailApi {

    /**
     * 加载问题详情
     * @param id  问题id
     */
    public static void loadProblemDetail(Activity context, BaseView baseView, boolean isHasProgress, String id,
                                         HttpCallback<XybJavaResponseBean<ProblemDetailVO>> hc) {
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.problemDetailUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .addParams("id", id)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<ProblemDetailVO>>(baseView, isHasProgress, hc) {
                    @Override
                    public XybJavaResponseBean<ProblemDetailVO> onResponse(Response response) throws Exception {
                        // The whole body is read once; a second read of an OkHttp body is not
                        // possible.
                        String result = response.body().string();
                        // Gson fills ProblemDetailVO fields from matching JSON keys and leaves any
                        // key missing from the reply at the field's default value.
                        Type type = new TypeToken<XybJavaResponseBean<ProblemDetailVO>>() {
                        }.getType();
                        return new Gson().fromJson(result, type);
                    }
                });
    }
}
