/*
 * Posts a new integer state for one item, identified by type and id, on behalf of a uid, and
 * parses the reply into XybJavaResponseBean<Object>. Here the caller supplies the uid instead of
 * it being read from UserSession. The presenter argument is a BaseView whose tag labels the
 * request.
 */
package com.velrania.user.network.api;

import android.content.Context;

import com.google.gson.Gson;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 用于变更当前 state
 */

public class ItemStateApi {

    /**
     * 更新某个 item 的 state 状态
     *
     * @param state 状态
     */
    public static void updateItemState(Context context, BaseView presenter, boolean isShowProgressBar,
                                       String uid, String type, String id , int state,
                                       final HttpCallback<XybJavaResponseBean<Object>> callback) {
        String url = ServerUrls.userPraiseUrl;
        // state is sent as decimal text, so 1 becomes "1". The other three values and the access
        // token are added as parameters unchanged.
        HttpClient
                .post()
                .tag(presenter.getHttpTag())
                .url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid)
                .addParam("type", type)
                .addParam("id", id)
                .addParam("state", state + "")
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(presenter, isShowProgressBar, callback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        // The bean's payload type is Object, so any data field arrives untyped,
                        // and callers must not expect a specific structure.
                        String content = response.body().string();
                        Type type = new com.google.gson.reflect.TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        return new Gson().fromJson(content, type);
                    }
                });
    }


}
