/*
 * Fetches the default plan for one blog type for the signed-in user and delivers it as a
 * BlogDefaultPlanBean inside the response bean.
 */
package com.velrania.user.blog.api;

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
import com.velrania.user.module.blog_write.entity.BlogDefaultPlanBean;

import java.lang.reflect.Type;

import okhttp3.Response;

public class BlogDefaultPlanApi {
    /**
     * Unlike most calls here it takes an Activity and reads the user id from UserSession instead
     * of receiving it, so callers pass only the blog type.
     */
    public static void requestDefaultPlan(Activity act, BaseView baseView, boolean showLoading,
                                          String blogType, HttpCallback<XybJavaResponseBean<BlogDefaultPlanBean>> callback) {
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.planDefaultUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(act))
                .addParam("uid", UserSession.getUid(act))
                .addParam("blogType", blogType)
                .build().execute(new NetRequestCallback(baseView, showLoading, callback) {
            @Override
            public XybJavaResponseBean<BlogDefaultPlanBean> onResponse(Response response) throws Exception {
                // The body is read whole into a string once, because an OkHttp response body can
                // be consumed only one time.
                String json = response.body().string();
                Type type = new TypeToken<XybJavaResponseBean<BlogDefaultPlanBean>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
