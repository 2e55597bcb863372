/*
 * Sends a GET to ServerUrls.addressListUrl with the access token and an addressVerify value, then
 * parses the JSON reply into a XybJavaResponseBean holding a SystemAddressListBean. The parsing
 * runs in the onResponse override of a RequestCallback built from the caller's view, loading flag
 * and callback, and RequestCallback decides what reaches the caller afterwards.
 */
package com.velrania.user.auth.api;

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
import com.velrania.user.base.view.address_select.SystemAddressListBean;

import java.lang.reflect.Type;

import okhttp3.Response;

public class AddressVerifyRequest {

    public static void verifyAddress(Context context, BaseView view, boolean isShowLoading,
                                         String addressVerify, final HttpCallback<XybJavaResponseBean<SystemAddressListBean>> callback) {
        String url = ServerUrls.addressListUrl;
        // The view is used for its HTTP tag before the request is built, so a null view fails here
        // with a NullPointerException rather than later in the callback.
        HttpClient.get().tag(view.getHttpTag())
                .url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("addressVerify",addressVerify)
                .build()
                .execute(
                        new RequestCallback<XybJavaResponseBean<SystemAddressListBean>>(view, isShowLoading, callback) {
                            @Override
                            public XybJavaResponseBean<SystemAddressListBean> onResponse(Response response) throws Exception {
                                // OkHttp's body().string() reads the whole body into memory and
                                // can be consumed only once per response, so the text is kept in a
                                // local.
                                String responseBody = response.body().string();
                                // The anonymous TypeToken subclass keeps the full generic type
                                // that erasure would drop from a class literal, so Gson builds a
                                // SystemAddressListBean for data instead of a generic map.
                                Type type = new TypeToken<XybJavaResponseBean<SystemAddressListBean>>() {
                                }.getType();
                                // Malformed JSON makes Gson throw, and that exception leaves
                                // onResponse because the method declares throws Exception.
                                return (new Gson()).fromJson(responseBody, type);
                            }
                        }
                );
    }
}
