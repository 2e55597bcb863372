/*
 * Asks the server for a VersionInfoVO, sending the installed version code along with the user's
 * token and uid. fetchVersionInfo tags the request with the view's HTTP tag, enqueues it on
 * HttpClient.instance(), and parses the reply with Gson into a typed response bean. The showError
 * flag decides whether failures reach RequestCallback's error handling.
 */
package com.velrania.user.set.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.ConfigUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.set.entity.VersionInfoVO;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.Call;

public class VersionInfoApi {
    public static void fetchVersionInfo(Context context,
                                                    BaseView baseView, boolean isShowPd, boolean showError,
                                                    HttpCallback<XybJavaResponseBean<VersionInfoVO>> callback) {
        String url = ServerUrls.studentVersionUrl;
        HttpClient.instance().tag(baseView.getHttpTag())
                .url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", UserSession.getUid(context))
                .addParam("version", String.valueOf(ConfigUtils.getVersionCode(context)))
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<VersionInfoVO>>(baseView, isShowPd, callback) {
                    @Override
                    public XybJavaResponseBean<VersionInfoVO> onResponse(Response response)
                            throws Exception {
                        String json = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<VersionInfoVO>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // When showError is false the base onError is skipped, so a failed request
                        // ends without any of RequestCallback's error handling.
                        if (showError) {
                            super.onError(call, e);
                        }
                    }
                });
    }
}
