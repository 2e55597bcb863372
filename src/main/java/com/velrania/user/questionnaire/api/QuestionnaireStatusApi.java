/*
 * Sends an authenticated request to ServerUrls.answerSheetCheckUrl and parses the reply into a
 * response bean whose data is a Boolean. fetchStatus tags the request with the view's HTTP tag and
 * adds the access token from NetworkHelper and the uid from UserSession. It then enqueues the
 * request on HttpClient.instance() with a RequestCallback built from the view, the progress flag
 * and the caller's callback.
 */
package com.velrania.user.questionnaire.api;

import android.app.Activity;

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

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.Call;

public class QuestionnaireStatusApi {

    public static void fetchStatus(Activity activity,
                                   BaseView baseView, boolean isShowPd,
                                   HttpCallback<XybJavaResponseBean<Boolean>> callback) {
        HttpClient.instance().tag(baseView.getHttpTag())
                .url(ServerUrls.answerSheetCheckUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("uid", UserSession.getUid(activity))
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<Boolean>>(baseView,
                        isShowPd, callback) {
                    @Override
                    public XybJavaResponseBean<Boolean> onResponse(Response response)
                            throws Exception {
                        String json = response.body().string();
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // fills data as a Boolean instead of losing the type argument to erasure.
                        Type type = new TypeToken<XybJavaResponseBean<Boolean>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // errors are ignored here
                    }
                });
    }
}
