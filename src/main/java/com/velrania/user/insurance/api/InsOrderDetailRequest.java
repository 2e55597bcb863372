/*
 * Fetches one insurance order, chosen by the caller's id, through a GET to orderUrl. The id is
 * sent with the session token and uid, and the request is tagged with the view's HTTP tag. The
 * reply is parsed into XybJavaResponseBean<InsOrderVO> inside a RequestCallback that also carries
 * the view, the progress flag and the caller's callback.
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
import com.velrania.user.module.insurance.entity.InsOrderVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class InsOrderDetailRequest {
    /**
     * id is sent as given; this method does not check it for null or empty values.
     */
    public static void getInsOrderDetail(final Activity activity, BaseView baseView, boolean isShowProgress, String id,
                                     final HttpCallback<XybJavaResponseBean<InsOrderVO>> httpCallback) {
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.orderUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("uid", UserSession.getUid(activity))
                .addParam("id",id)
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<InsOrderVO>>(baseView, isShowProgress, httpCallback) {
                    @Override
                    public XybJavaResponseBean<InsOrderVO> onResponse(Response response) throws Exception {
                        // The body is read into a string once and then handed to Gson, because
                        // OkHttp response bodies cannot be read a second time.
                        String respStr = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<InsOrderVO>>() {
                        }.getType();
                        // A new Gson is built for each response, so no parser state is shared
                        // between requests.
                        return new Gson().fromJson(respStr, type);
                    }
                });
    }
}
