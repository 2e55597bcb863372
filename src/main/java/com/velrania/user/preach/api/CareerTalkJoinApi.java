/*
 * Sends the join request for one career talk on behalf of the session user. The access token, uid
 * and careerTalkId form the request. parseBody converts the reply text into an
 * XybJavaResponseBean<Object> for RequestCallback, which was given the view, the loading flag and
 * the caller's callback.
 */
package com.velrania.user.preach.api;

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
import com.velrania.user.db.accessor.UserSession;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class CareerTalkJoinApi {

    /**
     * Posts token, uid and careerTalkId as a form to ServerUrls.removeCareerTalkUrl, tagged with
     * the view's http tag.
     */
    public static void join(Context context, BaseView baseView, boolean loading, String careerTalkId, HttpCallback<XybJavaResponseBean<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("uid", UserSession.getUid(context));
        // careerTalkId is put as given; a null value is stored in the HashMap without error, and
        // how it is then sent depends on HttpClient.
        params.put("careerTalkId", careerTalkId);
        HttpClient.newBuilder().tag(baseView.getHttpTag())
                .url(ServerUrls.removeCareerTalkUrl)
                .params(params)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(baseView, loading, callback) {
            @Override
            public XybJavaResponseBean<Object> parseBody(Response body) throws Exception {
                String strResponse = body.body().string();
                Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                }.getType();
                // A fresh Gson is built for every reply; the TypeToken subclass keeps the generic
                // type that a plain class literal would lose.
                Gson gson = new Gson();
                return (XybJavaResponseBean) gson.fromJson(strResponse, type);
            }
        });
    }
}
