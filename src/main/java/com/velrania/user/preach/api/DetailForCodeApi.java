/*
 * Looks up career talk details by a code for the session user. The access token, the uid and the
 * CODE argument are sent, and the reply is parsed into an XybJavaResponseBean<DetailForCodeBean>.
 * No BaseView is involved, so the request has no tag, and RequestCallback is built only from a
 * flag set to true and the callback.
 */
package com.velrania.user.preach.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.preach_meeting.entity.DetailForCodeBean;

import java.lang.reflect.Type;

import okhttp3.Response;

public class DetailForCodeApi {
    public static void getDetailForCode(Activity context, String CODE,
                                        HttpCallback<XybJavaResponseBean<DetailForCodeBean>> callback) {
        HttpClient.newBuilder().url(ServerUrls.careerTalkCodeInfoUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .addParams("code", CODE)
                .build().execute(new RequestCallback<XybJavaResponseBean<DetailForCodeBean>>(true, callback) {
            @Override
            public XybJavaResponseBean<DetailForCodeBean> parseBody(Response body) throws Exception {
                String strResponse = body.body().string();
                Type type = new TypeToken<XybJavaResponseBean<DetailForCodeBean>>() {
                }.getType();
                Gson gson = new Gson();
                // Missing JSON fields leave the matching bean fields at their Java defaults, such
                // as null or 0.
                return (XybJavaResponseBean) gson.fromJson(strResponse, type);
            }
        });
    }
}
