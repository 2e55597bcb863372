/*
 * Fetches a UserBindingInfoVO for a caller-given uid from ServerUrls.bindingUrl.
 * fetchUserBindingInfo adds that uid and the access token from the Context, then tags the request
 * with the view's HTTP tag. It enqueues the request on HttpClient.instance() and parses the JSON
 * body with Gson into a typed response bean for a RequestCallback built from the view, the
 * progress flag and the caller's callback.
 */
package com.velrania.user.set.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.set.entity.UserBindingInfoVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class UserBindingInfoApi {
    public static void fetchUserBindingInfo(Context context,
                                            BaseView baseView, boolean isShowPd, String uid,
                                            HttpCallback<XybJavaResponseBean<UserBindingInfoVO>> callback) {
        String url = ServerUrls.bindingUrl;
        HttpClient.instance().tag(baseView.getHttpTag())
                .url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid)
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<UserBindingInfoVO>>(baseView, isShowPd, callback) {
                    @Override
                    public XybJavaResponseBean<UserBindingInfoVO> onResponse(Response response)
                            throws Exception {
                        String json = response.body().string();
                        // The TypeToken keeps the generic argument so data is built as a
                        // UserBindingInfoVO; a reply with no data field leaves it null.
                        Type type = new TypeToken<XybJavaResponseBean<UserBindingInfoVO>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }
}
