/*
 * Places an insurance order with a POST to placeOrderUrl and parses the reply into
 * XybJavaResponseBean<InsOrderPayResultVO>. The goods, insurer, insured person, amount option and
 * effective date chosen by the caller are sent as parameters, alongside the session token and uid.
 * The request is tagged with the view's HTTP tag and enqueued with a RequestCallback holding the
 * view, the progress flag and the caller's callback.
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
import com.velrania.user.module.insurance.entity.InsOrderPayResultVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class InsOrderPayRequest {
    /**
     * All five order fields are strings sent exactly as given; effectiveDate is not parsed or
     * checked here, so its format is whatever the caller supplies.
     */
    public static void payInsOrder(final Activity activity, BaseView baseView, boolean isShowProgress,
                                     String goodsId, String insurerId, String insuredId, String amountId, String effectiveDate,
                                       final HttpCallback<XybJavaResponseBean<InsOrderPayResultVO>> httpCallback) {
        // This is one of the two POST requests in this package. Each call enqueues a fresh
        // request, and the method does nothing to stop the same order details from being submitted
        // twice.
        HttpClient.post()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.placeOrderUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("uid", UserSession.getUid(activity))
                .addParam("goodsId", goodsId)
                .addParam("insurerId", insurerId)
                .addParam("insuredId", insuredId)
                .addParam("amountId", amountId)
                .addParam("effectiveDate", effectiveDate)
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<InsOrderPayResultVO>>(baseView, isShowProgress, httpCallback) {
                    @Override
                    public XybJavaResponseBean<InsOrderPayResultVO> onResponse(Response response) throws Exception {
                        String respStr = response.body().string();
                        // The TypeToken keeps the InsOrderPayResultVO type argument at runtime so
                        // Gson can build the result object inside the bean.
                        Type type = new TypeToken<XybJavaResponseBean<InsOrderPayResultVO>>() {
                        }.getType();
                        return new Gson().fromJson(respStr, type);
                    }
                });
    }
}
