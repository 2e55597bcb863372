/*
 * Fetches one page of the user's insurance orders with a GET to orderListUrl. The caller chooses
 * the page number and an efficacy filter, and both are sent as query text with the session token
 * and uid. The reply is parsed into an XybJavaResponseBean wrapping an XybJavaListBean of
 * InsOrderVO. The method keeps no paging state of its own, so the caller must track which page to
 * ask for next.
 */
package com.velrania.user.insurance.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.db.accessor.UserSession;
import com.dorvabex.base.view.BaseListView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.module.insurance.entity.InsOrderVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class InsOrderListRequest {
    public static void getInsOrderList(final Activity activity, BaseListView baseListView, boolean isShowProgress,
                                       int efficacy,  int page,
                                       final HttpCallback<XybJavaResponseBean<XybJavaListBean<InsOrderVO>>> httpCallback) {
        // page and efficacy are ints turned into decimal text by String.valueOf; for example page
        // 3 with efficacy 1 is sent as page="3" and efficacy="1".
        HttpClient.get()
                .tag(baseListView.getHttpTag())
                .url(ServerUrls.orderListUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("uid", UserSession.getUid(activity))
                .addParam("page", String.valueOf(page))
                .addParam("efficacy", String.valueOf(efficacy))
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<XybJavaListBean<InsOrderVO>>>(baseListView, isShowProgress, httpCallback) {
                    @Override
                    public XybJavaResponseBean<XybJavaListBean<InsOrderVO>> onResponse(Response response) throws Exception {
                        String respStr = response.body().string();
                        // The TypeToken spells out all three levels of generics, so Gson builds
                        // the outer bean, the list bean and each InsOrderVO with their real types.
                        Type type = new TypeToken<XybJavaResponseBean<XybJavaListBean<InsOrderVO>>>() {
                        }.getType();
                        return new Gson().fromJson(respStr, type);
                    }
                });
    }
}
