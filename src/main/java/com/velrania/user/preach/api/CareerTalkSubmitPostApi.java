/*
 * Submits a post choice for one career talk. The access token, session uid, careerTalkId and
 * postId are sent as form fields to ServerUrls.recruitmentApplyUrl, and parseBody reads the reply
 * into an XybJavaResponseBean<Object>. The view and the loading flag are handed only to
 * RequestCallback.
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

public class CareerTalkSubmitPostApi {
    /**
     * Posts token, uid, careerTalkId and postId as a form, with no view tag.
     */
    public static void submitPost(Context context, BaseView baseView, boolean loading, String careerTalkId, String postId, HttpCallback<XybJavaResponseBean<Object>> callback) {
        // HashMap keeps no order, so the fields may be added to the request in any order, and each
        // key appears once.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("uid", UserSession.getUid(context));
        params.put("careerTalkId", careerTalkId);
        // postId is the only field here that the other career talk form requests do not send.
        params.put("postId", postId);
        HttpClient.newBuilder().url(ServerUrls.recruitmentApplyUrl)
                .params(params)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(baseView, loading, callback) {
            @Override
            public XybJavaResponseBean<Object> parseBody(Response body) throws Exception {
                // Gson returns null for an empty body, so parseBody can return null rather than
                // throw.
                String strResponse = body.body().string();
                Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                }.getType();
                Gson gson = new Gson();
                return (XybJavaResponseBean) gson.fromJson(strResponse, type);
            }
        });
    }
}
