/*
 * Loads one page of delivery records of the no-fit kind with a GET request. The request is built
 * from the access token, the session uid and the page. NetRequestCallback passes the parsed reply,
 * a DeliveryRecordVO of DeliveryNoFitVO inside the response bean, to the caller's callback. Paging
 * is up to the caller, which passes the page it wants on each call.
 */
package com.velrania.user.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.home.entity.DeliveryNoFitVO;
import com.velrania.user.module.home.entity.DeliveryRecordVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class DeliveryNoFitApi {
    public static void getDeliveryNoFitRecords(Context mContext, BaseView baseView, boolean showLoadingDialog, int page
            , HttpCallback<XybJavaResponseBean<DeliveryRecordVO<DeliveryNoFitVO>>> callback) {
        String url = ServerUrls.weedoutListUrl;
        // HashMap holds no order; only the three pairs themselves make up the query.
        Map<String,String> params = new HashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(mContext));
        // The uid is read from UserSession at call time, so the records belong to the logged-in
        // user.
        params.put("uid", UserSession.getUid(mContext));
        // The int page is converted to text, so page 5 is sent as "5".
        params.put("page", String.valueOf(page));
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(url)
                .params(params)
                .build()
                .execute(new NetRequestCallback<XybJavaResponseBean<DeliveryRecordVO<DeliveryNoFitVO>>>(baseView, showLoadingDialog, callback) {
                    @Override
                    public XybJavaResponseBean<DeliveryRecordVO<DeliveryNoFitVO>> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        // TypeToken carries the full nested type, so Gson fills DeliveryNoFitVO
                        // items in the record wrapper.
                        Type type = new TypeToken<XybJavaResponseBean<DeliveryRecordVO<DeliveryNoFitVO>>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }

}
