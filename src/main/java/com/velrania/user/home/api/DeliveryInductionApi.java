/*
 * Loads one page of delivery records of the induction kind with a GET request. The request is
 * built from the access token, the session uid and the page. NetRequestCallback delivers the
 * parsed reply, a DeliveryRecordVO of DeliveryInductionVO inside the response bean, to the
 * caller's callback. Each call fetches a single page, so the caller drives paging by passing the
 * next number.
 */
package com.velrania.user.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.home.entity.DeliveryInductionVO;
import com.velrania.user.module.home.entity.DeliveryRecordVO;
import com.dorvabex.http.HttpClient;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class DeliveryInductionApi {
    public static void getDeliveryInductionRecords(Context mContext, BaseView baseView, boolean showLoadingDialog, int page
            , HttpCallback<XybJavaResponseBean<DeliveryRecordVO<DeliveryInductionVO>>> callback) {
        String url = ServerUrls.hiredListUrl;
        // HashMap gives no key order; the query is the same set of pairs whatever order they are
        // written in.
        Map<String,String> params = new HashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(mContext));
        // The uid comes from UserSession rather than a parameter, so only the logged-in user's
        // records are asked for.
        params.put("uid", UserSession.getUid(mContext));
        // The int page is turned into text, so page 1 is sent as "1".
        params.put("page", String.valueOf(page));
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(url)
                .params(params)
                .build()
                .execute(new NetRequestCallback<XybJavaResponseBean<DeliveryRecordVO<DeliveryInductionVO>>>(baseView, showLoadingDialog, callback) {
                    @Override
                    public XybJavaResponseBean<DeliveryRecordVO<DeliveryInductionVO>> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        // TypeToken records the two-level generic type so Gson fills
                        // DeliveryInductionVO items inside DeliveryRecordVO.
                        Type type = new TypeToken<XybJavaResponseBean<DeliveryRecordVO<DeliveryInductionVO>>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }

}
