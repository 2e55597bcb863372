/*
 * Fetches the province, city and district list with a GET, sending the access token from
 * NetworkHelper and the caller's cached version as addressVerify. ParseCallback parses the reply
 * into JavaBaseResponse<SystemAddressList> for callback.
 */
package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.bean.SystemAddressList;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 省市区列表：带上缓存的版本号，列表有更新时才返回
 */
public class AddressApi {

    public static void getAddressList(Context context, String verify, BaseView baseView,
                                      boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<SystemAddressList>> callback) {
        String url = ServerUrls.addressListUrl;
        // baseView must be non-null for its http tag. verify is sent as given, so the caller
        // chooses what to pass when nothing is cached yet.
        HttpClient.get().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("addressVerify", verify)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<SystemAddressList>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<SystemAddressList>>() {
                        }.getType()));
    }
}
