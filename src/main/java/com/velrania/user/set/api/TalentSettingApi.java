/*
 * Fetches a TalentSettingVO for the uid the caller passes, from ServerUrls.talentSettingInfoUrl.
 * fetchTalentSetting adds that uid and the access token read from the Context, then tags the
 * request with the view's HTTP tag. It enqueues the request on HttpClient.instance2() and parses
 * the JSON body into a typed response bean for a RequestCallback built from the view, the progress
 * flag and the callback.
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
import com.velrania.user.module.set.entity.TalentSettingVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class TalentSettingApi {
    public static void fetchTalentSetting(Context context,
                                          BaseView baseView, boolean isShowPd, String uid,
                                          HttpCallback<XybJavaResponseBean<TalentSettingVO>> callback) {
        String url = ServerUrls.talentSettingInfoUrl;
        HttpClient.instance2().tag(baseView.getHttpTag())
                .url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid)
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<TalentSettingVO>>(baseView, isShowPd, callback) {
                    @Override
                    public XybJavaResponseBean<TalentSettingVO> onResponse(Response response)
                            throws Exception {
                        // The body string is read once here; Gson with the TypeToken makes data a
                        // TalentSettingVO.
                        String json = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<TalentSettingVO>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }
}
