/*
 * Loads the Id8NameVO list for problem categories with a GET to ServerUrls.problemTypeUrl, sending
 * the current session's access token and uid. The request is tagged with the view's HTTP tag.
 * RequestCallback is built from the view, the progress flag and the caller's callback, and
 * onResponse supplies the Gson parse.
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
 * 问题分类接口
 */

public class ProblemCategoryApi {
    /**
     * 加载问题分类
     */
    public static void loadProblemCategories(Activity context, BaseView baseView, boolean isHasProgress,
                                             HttpCallback<XybJavaResponseBean<List<Id8NameVO>>> hc) {
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.problemTypeUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<List<Id8NameVO>>>(baseView, isHasProgress, hc) {
                    @Override
                    public XybJavaResponseBean<List<Id8NameVO>> onResponse(Response response) throws Exception {
                        // The body string is taken once, because OkHttp response bodies are
                        // one-shot streams.
                        String result = response.body().string();
                        // The TypeToken subclass captures the nested generic type so Gson can
                        // create Id8NameVO elements inside the list; a plain List.class would lose
                        // that.
                        Type type = new TypeToken<XybJavaResponseBean<List<Id8NameVO>>>() {
                        }.getType();
                        return new Gson().fromJson(result, type);
                    }
                });
    }
}
