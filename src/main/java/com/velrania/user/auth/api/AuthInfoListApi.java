/*
 * Requests the list of identity-authentication records for one user from
 * ServerUrls.schoolRollListUrl and parses the reply into XybJavaResponseBean<List<AuthInfoBean>>.
 * Parameters are added one at a time on the builder rather than through a map. The parsed result
 * goes to a NetRequestCallback built from baseView, isShowMsg and callback.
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
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.module.auth.entity.AuthInfoBean;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

/**
 * 身份认证信息列表接口<br>
 */
public class AuthInfoListApi {

    public static void requestAuthInfoList(Context context, BaseView baseView, boolean isShowMsg,
                               String uid,
                               HttpCallback<XybJavaResponseBean<List<AuthInfoBean>>> callback) {
        String url = ServerUrls.schoolRollListUrl;
        // Only access_token and uid are sent, and the token is read from the context at call time.
        HttpClient.request().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .build()
                .execute(new NetRequestCallback<XybJavaResponseBean<List<AuthInfoBean>>>(baseView, isShowMsg, callback) {
                    @Override
                    public XybJavaResponseBean<List<AuthInfoBean>> onResponse(Response response) throws Exception {
                        // The body text is read once into json, because an OkHttp body can be
                        // consumed only a single time.
                        String json = response.body().string();
                        // The TypeToken keeps the List element type, so Gson fills the list with
                        // AuthInfoBean objects rather than generic maps.
                        Type type = new TypeToken<XybJavaResponseBean<List<AuthInfoBean>>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }


}
