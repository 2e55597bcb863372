/*
 * Saves whether the current user's status is shown, by posting a 1 or 0 flag to
 * ServerUrls.showPracticeSetUrl. setShowStatus reads the uid from UserSession instead of taking it
 * from the caller, so it acts on whichever user the stored session holds. The reply body is parsed
 * with Gson into an XybJavaResponseBean<Object> and passed on through RequestCallback.
 */
package com.velrania.user.set.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.db.accessor.UserSession;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 显示状态设置请求
 */

public class ShowStatusRequest {
    /**
     * 保存设置
     */
    public static void setShowStatus(Context context, BaseView view, boolean isShowDialog,
                                     boolean show, final HttpCallback<XybJavaResponseBean<Object>> javaHttpCallback) {
        StringBuilder url = new StringBuilder(ServerUrls.showPracticeSetUrl);
        HttpClient.post()
                .tag(view.getHttpTag())
                .url(url.toString())
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .addParams("show", String.valueOf(show?1:0))
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(view, isShowDialog, javaHttpCallback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response)throws Exception {
                        // This is the body's only read; Gson yields null for an empty one.
                        String result = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        return new Gson().fromJson(result, type);
                    }
                });
    }

}
