/*
 * Requests the Id8NameVO list for one problem type with a GET to ServerUrls.problemListUrl. The
 * request carries the session access token and uid plus the caller's typeId. RequestCallback is
 * built from the view, the progress flag and the caller's HttpCallback, and onResponse returns the
 * Gson-parsed bean.
 */
package com.velrania.user.helpcenter.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

/**
 * 根据问题类型加载问题列表
 */

public class IdNameListByTypeApi {
    /**
     * 根据问题类型加载问题列表
     * @param typeId 问题类型id
     */
    public static void loadIdNameListByType(Activity context, BaseView baseView, boolean isHasProgress, String typeId,
                                            HttpCallback<XybJavaResponseBean<List<Id8NameVO>>> hc) {
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.problemListUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .addParams("typeId", typeId)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<List<Id8NameVO>>>(baseView, isHasProgress, hc) {
                    @Override
                    public XybJavaResponseBean<List<Id8NameVO>> onResponse(Response response) throws Exception {
                        // The body is read once into a string because an OkHttp response body
                        // cannot be consumed a second time.
                        String result = response.body().string();
                        // The anonymous TypeToken subclass keeps the list's element type at
                        // runtime, so the result holds Id8NameVO objects rather than Gson's
                        // generic maps.
                        Type type = new TypeToken<XybJavaResponseBean<List<Id8NameVO>>>() {
                        }.getType();
                        return new Gson().fromJson(result, type);
                    }
                });
    }
}
