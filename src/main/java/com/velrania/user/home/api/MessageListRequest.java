/*
 * Requests one page of MsgInfoVO notices for a given uid with a GET that carries the access token,
 * uid and page number. The parsed page is returned through the callback.
 */
package com.velrania.user.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.home.entity.MsgInfoVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class MessageListRequest {

    public static void request(Context context, BaseView view, boolean isShow, String uid, int page,
                               final HttpCallback<XybJavaResponseBean<XybJavaListBean<MsgInfoVO>>> callback) {
        String url = ServerUrls.noticeListUrl;
        // uid comes from the caller, not from UserSession, so the caller decides whose notices are
        // fetched.
        HttpClient.get().tag(view.getHttpTag()).url(url)
            .addParams("access_token", NetworkHelper.getAccessToken(context))
            .addParams("uid", uid)
            .addParams("page", page + "")
            .build()
            .execute(new RequestCallback<XybJavaResponseBean<XybJavaListBean<MsgInfoVO>>>(view, isShow, callback) {
                @Override
                public XybJavaResponseBean<XybJavaListBean<MsgInfoVO>> onResponse(Response response) throws Exception {
                    String json = response.body().string();
                    // TypeToken keeps the nested generic type so Gson builds MsgInfoVO items
                    // inside the list bean.
                    Type classType = new TypeToken<XybJavaResponseBean<XybJavaListBean<MsgInfoVO>>>() {
                    }.getType();
                    return new Gson().fromJson(json, classType);
                }
            });
    }
}
