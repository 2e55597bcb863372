/*
 * Fetches a user's plans with a GET request and passes the parsed result on through the caller's
 * callback. The request is tagged with the owner view's HTTP tag and carries the access token and
 * uid as parameters. A RequestCallback receives the owner, the loading flag and the callback, and
 * Gson decodes the body in its parseResponse hook.
 */
package com.velrania.user.blog.api2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public class BlogPlanApi {
    /**
     * The uid is sent as given, with no check for null or empty.
     */
    public static void loadPlans(Context context, BaseView httpOwner, boolean showLoading, String uid, HttpCallback<XybJavaResponseBean<List<Id8NameVO>>> callback) {
        String url = ServerUrls.selectPlansUrl;
        HttpClient.get().tag((Object) httpOwner.getHttpTag())
                .url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<List<Id8NameVO>>>(httpOwner, showLoading, callback) {
                    @Override
                    public XybJavaResponseBean<List<Id8NameVO>> parseResponse(Response response) throws Exception {
                        // An OkHttp body can be consumed only once, so it is read into a string
                        // here and parsed from that string.
                        String responseStr = response.body().string();
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // builds a list of Id8NameVO items instead of generic maps.
                        Type type = new TypeToken<XybJavaResponseBean<List<Id8NameVO>>>() {
                        }.getType();
                        return new Gson().fromJson(responseStr, type);
                    }
                });
    }
}
