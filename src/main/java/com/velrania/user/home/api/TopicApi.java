/*
 * Loads one page of topics of a given type with a GET request. The request carries the access
 * token, a caller-given uid, the page and the type. NetRequestCallback delivers the reply, parsed
 * into a paged list of TopicListForTypeVO inside the response bean, to the caller's callback. The
 * request is tagged with the view's HTTP tag.
 */
package com.velrania.user.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.module.home.entity.TopicListForTypeVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class TopicApi {
    public static void getTopicListForType(Context mContext, BaseView baseView, boolean showLoadingDialog, String uid
            , int page, String type, HttpCallback<XybJavaResponseBean<XybJavaListBean<TopicListForTypeVO>>> callback) {
        String url = ServerUrls.topicListUrl;
        // Unlike the map-based calls, parameters are added one by one in call order, and the page
        // becomes text by string concatenation, so page 2 is sent as "2", the same as
        // String.valueOf would give.
        HttpClient.get().tag(baseView.getHttpTag())
                .url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(mContext))
                .addParams("uid", uid)
                .addParams("page", "" + page)
                .addParams("type", type)
                .build()
                .execute(new NetRequestCallback<XybJavaResponseBean<XybJavaListBean<TopicListForTypeVO>>>(baseView, showLoadingDialog, callback) {
                    @Override
                    public XybJavaResponseBean<XybJavaListBean<TopicListForTypeVO>> onResponse(Response response) throws Exception {
                        // The body is read into a string once, since an OkHttp body stream cannot
                        // be read twice.
                        String json = response.body().string();
                        // TypeToken keeps the nested list type so items come back as
                        // TopicListForTypeVO rather than maps.
                        Type type = new TypeToken<XybJavaResponseBean<XybJavaListBean<TopicListForTypeVO>>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }

}
