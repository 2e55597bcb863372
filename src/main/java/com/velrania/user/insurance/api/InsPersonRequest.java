/*
 * Fetches a single insured person record for the signed-in user with a GET to
 * insuranceCorrelationUrl and parses it into XybJavaResponseBean<InsPersonVO>. The query carries
 * only the session token and uid. The request is tagged with the view's HTTP tag, and the view,
 * the progress flag and the caller's callback go to RequestCallback.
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
import com.velrania.user.module.insurance.entity.InsPersonVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class InsPersonRequest {
    public static void getInsPerson(final Activity activity, BaseView baseView, boolean isShowProgress,
                                          final HttpCallback<XybJavaResponseBean<InsPersonVO>> httpCallback) {
        // No id is sent, so the record is chosen only by the session's uid and token.
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.insuranceCorrelationUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("uid", UserSession.getUid(activity))
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<InsPersonVO>>(baseView, isShowProgress, httpCallback) {
                    @Override
                    public XybJavaResponseBean<InsPersonVO> onResponse(Response response) throws Exception {
                        String respStr = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<InsPersonVO>>() {
                        }.getType();
                        // A parse failure is thrown out of onResponse, which is declared to throw
                        // Exception, and RequestCallback deals with it.
                        return new Gson().fromJson(respStr, type);
                    }
                });
    }
}
