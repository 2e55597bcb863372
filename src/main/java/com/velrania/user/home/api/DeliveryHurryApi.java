/*
 * Sends a POST request that asks for a delivery to be hurried. The request carries the access
 * token, the uid of the logged-in user and the record id. The reply is parsed by Gson into a
 * DeliveryHurryVO inside the response bean and returned through RequestCallback to the caller's
 * callback.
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
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.home.entity.DeliveryHurryVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class DeliveryHurryApi {
    public static void getDeliveryHurry(Context mContext, BaseView baseView, boolean showLoadingDialog, String id
            , HttpCallback<XybJavaResponseBean<DeliveryHurryVO>> callback) {
        String url = ServerUrls.applyHastenedUrl;
        // POST sends the parameters as a request body rather than in the URL, unlike the GET calls
        // beside it.
        HttpClient.post()
                .tag(baseView.getHttpTag())
                .url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(mContext))
                .addParams("uid", UserSession.getUid(mContext))
                .addParams("id", id)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<DeliveryHurryVO>>(baseView, showLoadingDialog, callback) {
                    @Override
                    public XybJavaResponseBean<DeliveryHurryVO> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<DeliveryHurryVO>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }

}
