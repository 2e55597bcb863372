/*
 * Saves the details of one insured person with a POST to saveInsurerUrl and parses the reply into
 * XybJavaResponseBean<InsPersonAEResultVO>. The person's id, name, sex, birthday, certificate type
 * and number, mobile and relation type are sent, together with the session token and uid. The
 * request is tagged with the view's HTTP tag, and the view, the progress flag and the caller's
 * callback go to RequestCallback. Only parsing of the reply body is defined in this file.
 */
package com.velrania.user.insurance.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.db.accessor.UserSession;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.module.insurance.entity.InsPersonAEResultVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class InsPersonAERequest {
    /**
     * All eight person fields are plain strings passed straight to addParam with no checking or
     * formatting; a null or empty id is sent just as given, and the method treats it no
     * differently from any other value.
     */
    public static void saveInsPerson(final Activity activity, BaseView baseView, boolean isShowProgress,
                                     String id, String trueName, String sexType, String birthday, String certificateType,
                                     String certificateNum, String mobile, String correlationType,
                                       final HttpCallback<XybJavaResponseBean<InsPersonAEResultVO>> httpCallback) {
        // The person fields are added after the token and uid, and each field name matches its
        // parameter name one to one.
        HttpClient.post()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.saveInsurerUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("uid", UserSession.getUid(activity))
                .addParam("id", id)
                .addParam("trueName", trueName)
                .addParam("sexType", sexType)
                .addParam("birthday", birthday)
                .addParam("certificateType", certificateType)
                .addParam("certificateNum", certificateNum)
                .addParam("mobile", mobile)
                .addParam("correlationType", correlationType)
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<InsPersonAEResultVO>>(baseView, isShowProgress, httpCallback) {
                    @Override
                    public XybJavaResponseBean<InsPersonAEResultVO> onResponse(Response response) throws Exception {
                        String respStr = response.body().string();
                        // The anonymous TypeToken subclass records the full generic type so Gson
                        // can fill in the InsPersonAEResultVO payload.
                        Type type = new TypeToken<XybJavaResponseBean<InsPersonAEResultVO>>() {
                        }.getType();
                        return new Gson().fromJson(respStr, type);
                    }
                });
    }
}
