/*
 * Loads the user's past messages as a list of SpitHistoryVO with a GET to
 * ServerUrls.loadOnlineProblemUrl, sending the session token and uid. Unlike the other helpers, it
 * hands the response to NetRequestCallback. That callback is built from the view, the progress
 * flag and the caller's callback, and onResponse supplies the Gson parse.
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
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.help_center.entity.SpitHistoryVO;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

/**
 * 加载历史留言
 */

public class SpitHistoryApi {
    /**
     * 加载历史留言
     */
    public static void loadSpitHistory(Activity context, BaseView baseView, boolean isHasProgress,
                                       HttpCallback<XybJavaResponseBean<List<SpitHistoryVO>>> hc) {
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.loadOnlineProblemUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .build()
                .execute(new NetRequestCallback(baseView, isHasProgress, hc) {
                    @Override
                    public XybJavaResponseBean<List<SpitHistoryVO>> onResponse(Response response) throws Exception {
                        // The body is read into one string, since OkHttp bodies can be consumed
                        // only once.
                        String result = response.body().string();
                        // The TypeToken captures List<SpitHistoryVO> so Gson creates SpitHistoryVO
                        // elements instead of generic maps.
                        Type type = new TypeToken<XybJavaResponseBean<List<SpitHistoryVO>>>() {
                        }.getType();
                        return new Gson().fromJson(result, type);
                    }
                });
    }
}
