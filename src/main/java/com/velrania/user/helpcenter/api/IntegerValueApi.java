/*
 * Asks the server for a single Integer with a GET to ServerUrls.unreadReplyCountUrl, using the
 * session access token and uid. A successful reply is parsed into XybJavaResponseBean<Integer>.
 * Failures are silenced by an empty onError.
 */
package com.velrania.user.helpcenter.api;

import android.app.Activity;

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

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 返回值为Integer，请求失败时不做处理
 */

public class IntegerValueApi {
    /**
     * 获取未读回复数
     */
    public static void loadIntegerValue(Activity context, BaseView baseView, boolean isHasProgress,
                                        HttpCallback<XybJavaResponseBean<Integer>> hc) {
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.unreadReplyCountUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Integer>>(baseView, isHasProgress, hc) {
                    // This override does not call super, so RequestCallback's own onError handling
                    // never runs for this request and nothing here reacts when the call fails.
                    @Override
                    public void onError(Call call, Exception exception) {
                        // 忽略错误
                    }
                    @Override
                    public XybJavaResponseBean<Integer> onResponse(Response response) throws Exception {
                        // The body is read once into a string, since an OkHttp body can only be
                        // consumed once.
                        String result = response.body().string();
                        // With Integer as the type argument, Gson maps a JSON number to a boxed
                        // Integer and a JSON null to null, so a caller that unboxes the value must
                        // check it first.
                        Type type = new TypeToken<XybJavaResponseBean<Integer>>() {
                        }.getType();
                        return new Gson().fromJson(result, type);
                    }
                });
    }
}
