/*
 * Fetches a list of Id8NameVO entries with a GET to ServerUrls.commonProblemUrl and hands the work
 * to RequestCallback. The access token and uid are read from the Activity at call time. The
 * boolean flag goes to RequestCallback unchanged, and the overriding onResponse turns the raw body
 * into the typed response bean.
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
 * 加载常见问题列表
 */

public class IdNameListApi {

    /**
     * 加载常见问题列表
     */
    public static void loadIdNameList(Activity context, BaseView bv, boolean has,
                                      HttpCallback<XybJavaResponseBean<List<Id8NameVO>>> hc) {
        HttpClient.get()
                .tag(bv.getHttpTag())
                .url(ServerUrls.commonProblemUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<List<Id8NameVO>>>(bv, has, hc) {
                    @Override
                    public XybJavaResponseBean<List<Id8NameVO>> onResponse(Response response) throws Exception {
                        // The whole body is read into one string, and an OkHttp body can be
                        // consumed only once, so nothing else in this callback may read it again.
                        String result = response.body().string();
                        // An anonymous TypeToken subclass keeps the full generic type that erasure
                        // would drop, so Gson builds Id8NameVO objects inside the list instead of
                        // plain maps.
                        Type type = new TypeToken<XybJavaResponseBean<List<Id8NameVO>>>() {
                        }.getType();
                        return new Gson().fromJson(result, type);
                    }
                });
    }

}
