/*
 * Fetches the current user's NotificationSettingVO from ServerUrls.messagePushGetUrl, with an
 * option to suppress error handling. fetchNotificationSetting adds the access token and the
 * session uid and tags the request with the view's HTTP tag. It enqueues the request on
 * HttpClient.instance() and parses the reply with Gson into a typed response bean for the
 * RequestCallback.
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
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.set.entity.NotificationSettingVO;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.Call;

public class NotificationSettingApi {

    /**
     * showError is captured by the anonymous callback, so it must stay effectively final.
     */
    public static void fetchNotificationSetting(Context context,
                                                BaseView baseView, boolean isShowPd, boolean showError,
                                                HttpCallback<XybJavaResponseBean<NotificationSettingVO>> callback) {
        String url = ServerUrls.messagePushGetUrl;
        HttpClient.instance().tag(baseView.getHttpTag())
                .url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", UserSession.getUid(context))
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<NotificationSettingVO>>(baseView, isShowPd, callback) {
                    @Override
                    public XybJavaResponseBean<NotificationSettingVO> onResponse(Response response)
                            throws Exception {
                        String json = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<NotificationSettingVO>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // With showError false the base onError never runs, so none of
                        // RequestCallback's error handling happens for this call; with true,
                        // failures follow the usual path.
                        if (showError) {
                            super.onError(call, e);
                        }
                    }
                });
    }
}
