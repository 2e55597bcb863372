/*
 * Loads the list of selectable dates for an insurance goods item by GET from paGoodsAmountListUrl.
 * It takes a BaseListView instead of a BaseView: that list view supplies the HTTP tag and is
 * handed to RequestCallback along with the progress flag and the caller's callback. The reply is
 * parsed into XybJavaResponseBean<List<InsOrderDateVO>>, using the same token, uid and Gson
 * pattern as the other requests here.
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
import com.velrania.user.module.insurance.entity.InsOrderDateVO;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public class InsOrderDateListRequest {
    public static void getInsOrderDateList(final Activity activity, BaseListView baseListView, boolean isShowProgress,
                                        final HttpCallback<XybJavaResponseBean<List<InsOrderDateVO>>> httpCallback) {
        // Besides the session token and uid, the query always sends the fixed id "1"; callers
        // cannot change it through this method.
        HttpClient.get()
                .tag(baseListView.getHttpTag())
                .url(ServerUrls.paGoodsAmountListUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("uid", UserSession.getUid(activity))
                .addParam("id","1")
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<List<InsOrderDateVO>>>(baseListView, isShowProgress, httpCallback) {
                    @Override
                    public XybJavaResponseBean<List<InsOrderDateVO>> onResponse(Response response) throws Exception {
                        String respStr = response.body().string();
                        // Without the TypeToken, Gson would lose the List element type to erasure
                        // and fill the list with maps instead of InsOrderDateVO objects.
                        Type type = new TypeToken<XybJavaResponseBean<List<InsOrderDateVO>>>() {
                        }.getType();
                        return new Gson().fromJson(respStr, type);
                    }
                });
    }
}
