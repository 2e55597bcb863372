/*
 * Asks the server for the status of one career talk for the session user. The access token, uid
 * and talk id are added one by one with addParams, and the request carries the view's tag.
 * parseBody reads the reply into an XybJavaResponseBean<String>.
 */
package com.velrania.user.preach.api;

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

import okhttp3.Response;

public class CareerTalkStatusApi {
    public static void getCareerTalkStatus(Activity context, BaseView baseView, boolean loading, String id, HttpCallback<XybJavaResponseBean<String>> callback) {
        HttpClient.newBuilder().tag(baseView.getHttpTag()).url(ServerUrls.expBagUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .addParams("careerTalkId", id)
                .build().execute(new RequestCallback<XybJavaResponseBean<String>>(baseView, loading, callback) {
            @Override
            public XybJavaResponseBean<String> parseBody(Response body) throws Exception {
                String strResponse = body.body().string();
                // With String as the data type, Gson fills data only from a JSON string, number,
                // boolean or null; a JSON object there makes fromJson throw, and parseBody passes
                // that exception on.
                Type type = new TypeToken<XybJavaResponseBean<String>>() {
                }.getType();
                Gson gson = new Gson();
                return (XybJavaResponseBean) gson.fromJson(strResponse, type);
            }
        });
    }
}
