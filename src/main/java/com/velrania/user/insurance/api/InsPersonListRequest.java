/*
 * Fetches the list of insured persons linked to the signed-in user with a GET to
 * insuranceCorrelationListUrl. Only the session token and uid are sent. The BaseListView provides
 * the HTTP tag and is passed to RequestCallback together with the progress flag and the caller's
 * callback. The reply is parsed into XybJavaResponseBean<List<InsPersonVO>>.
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
import com.dorvabex.base.view.BaseListView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.module.insurance.entity.InsPersonVO;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public class InsPersonListRequest {
    public static void getInsPersonList(final Activity activity, BaseListView baseListView, boolean isShowProgress,
                                    final HttpCallback<XybJavaResponseBean<List<InsPersonVO>>> httpCallback) {
        // There is no paging parameter, so a single request asks for the whole list in one reply.
        HttpClient.get()
                .tag(baseListView.getHttpTag())
                .url(ServerUrls.insuranceCorrelationListUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("uid", UserSession.getUid(activity))
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<List<InsPersonVO>>>(baseListView, isShowProgress, httpCallback) {
                    @Override
                    public XybJavaResponseBean<List<InsPersonVO>> onResponse(Response response) throws Exception {
                        // OkHttp bodies can be read only once, so the reply is read into a string
                        // a single time before it is parsed.
                        String respStr = response.body().string();
                        // The TypeToken keeps the List<InsPersonVO> element type, so Gson builds
                        // InsPersonVO items and not maps.
                        Type type = new TypeToken<XybJavaResponseBean<List<InsPersonVO>>>() {
                        }.getType();
                        return new Gson().fromJson(respStr, type);
                    }
                });
    }
}
