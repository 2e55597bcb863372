/*
 * Requests the default plan for an explicitly given user id from the planDefaultV2Url endpoint and
 * returns it as a BlogDefaultPlanBean in the response bean.
 */
package com.velrania.user.blog.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.blog_write.entity.BlogDefaultPlanBean;

import java.lang.reflect.Type;

import okhttp3.Response;

public class BlogDefaultPlanByUidApi {
    public static void requestDefaultPlanByUid(Context ctx, BaseView baseView, boolean showLoading, final String uid,
                                               final String id,
                                               HttpCallback<XybJavaResponseBean<BlogDefaultPlanBean>> callback) {
        String url = ServerUrls.planDefaultV2Url;
        // The form carries just two fields, the access token and the given uid, and the request is
        // tagged with the view's HTTP tag.
        HttpClient.postForm().tag(baseView.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", uid)
                .build().execute(new RequestCallback<XybJavaResponseBean<BlogDefaultPlanBean>>(baseView, showLoading, callback) {
            @Override
            public XybJavaResponseBean<BlogDefaultPlanBean> onResponse(Response response) throws Exception {
                // The whole body is read to a string once; OkHttp allows a response body to be
                // consumed only one time.
                String json = response.body().string();
                // The TypeToken keeps the generic argument, so the bean's data is built as a
                // BlogDefaultPlanBean.
                Type type = new TypeToken<XybJavaResponseBean<BlogDefaultPlanBean>>() {
                }.getType();
                // A new Gson is made on each call; malformed JSON makes fromJson throw, and the
                // exception leaves onResponse, which is declared to throw.
                return new Gson().fromJson(json, type);
            }
        });
    }

}
