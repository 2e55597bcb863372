/*
 * Requests one insurance goods detail by GET from paGoodsDetailUrl and parses the reply into
 * XybJavaResponseBean<InsDetailVO>. The session token and uid come from the activity, and the
 * request is tagged with the view's HTTP tag. RequestCallback receives the view, the progress flag
 * and the caller's callback; only the body parsing is written here.
 */
package com.velrania.user.insurance.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.db.accessor.UserSession;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.module.insurance.entity.InsDetailVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class InsDetailRequest {
    public static void getInsDetail(final Activity activity, BaseView baseView, boolean isShowProgress,
                                          final HttpCallback<XybJavaResponseBean<InsDetailVO>> httpCallback) {
        // The id query parameter is the constant "1" on every call, and the method takes no
        // argument to choose another value.
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.paGoodsDetailUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("uid", UserSession.getUid(activity))
                .addParam("id","1")
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<InsDetailVO>>(baseView, isShowProgress, httpCallback) {
                    @Override
                    public XybJavaResponseBean<InsDetailVO> onResponse(Response response) throws Exception {
                        // OkHttp lets a response body be read only once; string() pulls the whole
                        // reply into memory, so the body cannot be read again later in this
                        // callback.
                        String respStr = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<InsDetailVO>>() {
                        }.getType();
                        // A malformed reply makes fromJson throw; onResponse is declared to throw
                        // Exception, so the failure goes up to RequestCallback rather than being
                        // handled here.
                        return new Gson().fromJson(respStr, type);
                    }
                });
    }
}
