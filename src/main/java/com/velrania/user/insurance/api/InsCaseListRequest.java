/*
 * Fetches the signed-in user's insurance case list with a GET request and turns the JSON reply
 * into typed objects. getInsCaseList builds the query from the session's access token and uid and
 * tags the request with the view's HTTP tag. It then enqueues the request with a RequestCallback
 * that holds the view, the progress flag and the caller's callback. The overridden onResponse only
 * parses the body; what is done with the result or with a thrown error is left to RequestCallback.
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
import com.velrania.user.module.insurance.entity.InsCaseVO;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public class InsCaseListRequest {
    public static void getInsCaseList(final Activity activity, BaseView baseView, boolean isShowProgress,
                                          final HttpCallback<XybJavaResponseBean<List<InsCaseVO>>> httpCallback) {
        // The token and uid are read through the activity each time this method runs, not cached,
        // so every request carries the session values current at the moment of the call.
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.insuranceUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("uid", UserSession.getUid(activity))
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<List<InsCaseVO>>>(baseView, isShowProgress, httpCallback) {
                    @Override
                    public XybJavaResponseBean<List<InsCaseVO>> onResponse(Response response) throws Exception {
                        String respStr = response.body().string();
                        // The anonymous TypeToken subclass keeps the full generic type
                        // XybJavaResponseBean<List<InsCaseVO>> at runtime, so Gson builds
                        // InsCaseVO elements instead of generic maps.
                        Type type = new TypeToken<XybJavaResponseBean<List<InsCaseVO>>>() {
                        }.getType();
                        return new Gson().fromJson(respStr, type);
                    }
                });
    }
}
