/*
 * Sets a type value on one career talk. The access token, the careerTalkId, the storyId argument
 * (sent under the key uid) and the int type go out as request parameters tagged with the view's
 * tag. parseBody reads the reply into an XybJavaResponseBean<String>.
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

import java.lang.reflect.Type;

import okhttp3.Response;

public class CareerTalkTypeApi {
    public static void setCareerTalkType(Activity context, BaseView baseView, boolean loading, String storyId, int type, String careerTalkId, HttpCallback<XybJavaResponseBean<String>> callback) {
        HttpClient.newBuilder().tag(baseView.getHttpTag()).url(ServerUrls.careerTalkCodeUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("careerTalkId", careerTalkId)
                .addParams("uid", storyId)
                .addParams("type", String.valueOf(type))
                .build().execute(new RequestCallback<XybJavaResponseBean<String>>(baseView, loading, callback) {
            @Override
            public XybJavaResponseBean<String> parseBody(Response body) throws Exception {
                String strResponse = body.body().string();
                // This local named type hides the int parameter inside parseBody, so the int
                // cannot be read there.
                Type type = new TypeToken<XybJavaResponseBean<String>>() {
                }.getType();
                Gson gson = new Gson();
                return (XybJavaResponseBean) gson.fromJson(strResponse, type);
            }
        });
    }
}
