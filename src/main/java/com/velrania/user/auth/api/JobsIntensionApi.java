/*
 * Fetches a user's job-intention settings from ServerUrls.jobsIntentionUrl and parses them into
 * XybJavaResponseBean<JobsIntensionSettingVO>. Only the access token and uid are sent, added
 * directly on the builder. A RequestCallback built from baseView, isShowMsg and callback receives
 * the parsed bean.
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
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.auth.entity.JobsIntensionSettingVO;

import java.lang.reflect.Type;

import okhttp3.Response;

/** [意向调查]基本信息填写接口<br> */
public class JobsIntensionApi {

    public static void requestJobsIntension(Context context, BaseView baseView,
                                       boolean isShowMsg, String uid,
                                   HttpCallback<XybJavaResponseBean<JobsIntensionSettingVO>> callback) {
        String url = ServerUrls.jobsIntentionUrl;
        // The tag comes from baseView, and the token is read from the context at the moment the
        // request is built.
        HttpClient.request().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<JobsIntensionSettingVO>>(baseView, isShowMsg, callback) {
                    @Override
                    public XybJavaResponseBean<JobsIntensionSettingVO> onResponse(Response response) throws Exception {
                        // string() loads the whole reply and consumes the body, so it is called
                        // once.
                        String json = response.body().string();
                        // An anonymous TypeToken is needed because erasure would otherwise hide
                        // JobsIntensionSettingVO from Gson.
                        Type type = new TypeToken<XybJavaResponseBean<JobsIntensionSettingVO>>() {}.getType();
                        // Malformed JSON throws here, and the exception passes out through the
                        // throws clause instead of being caught.
                        return new Gson().fromJson(json, type);
                    }
                });
    }


}
