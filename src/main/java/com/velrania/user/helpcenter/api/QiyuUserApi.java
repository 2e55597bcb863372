/*
 * Fetches the user's QiyuUserVO with a GET to ServerUrls.personalInfoQiyuUrl, using the session
 * token and uid. The request carries no view tag. Failures are dropped by an empty onError, so
 * this callback does nothing when the call fails.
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
import com.velrania.user.module.help_center.entity.QiyuUserVO;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 获取七鱼用户身份
 */

public class QiyuUserApi {

    /**
     * 获取七鱼用户身份，请求失败时不做处理
     */
    public static void loadQiyuUser(Activity context, BaseView baseView, boolean isHasProgress,
                                    HttpCallback<XybJavaResponseBean<QiyuUserVO>> hc) {
        // There is no tag() call here, unlike most helpers in this package, so the request is not
        // labelled with baseView's HTTP tag even though baseView is passed to RequestCallback.
        HttpClient.get()
                .url(ServerUrls.personalInfoQiyuUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<QiyuUserVO>>(baseView, isHasProgress, hc) {
                    // The empty override replaces RequestCallback's onError without calling super,
                    // so nothing in this class reacts to a failure reported to onError.
                    @Override
                    public void onError(Call call, Exception exception) {
                        // 忽略错误
                    }
                    @Override
                    public XybJavaResponseBean<QiyuUserVO> onResponse(Response response) throws Exception {
                        // The body string is taken once, because an OkHttp body cannot be read
                        // twice.
                        String result = response.body().string();
                        // The TypeToken subclass keeps QiyuUserVO as the bean's type argument at
                        // runtime so Gson fills that class.
                        Type type = new TypeToken<XybJavaResponseBean<QiyuUserVO>>() {
                        }.getType();
                        return new Gson().fromJson(result, type);
                    }
                });
    }
}
