/*
 * Submits user feedback: one POST, tagged with the view's HTTP tag, carries the access token, the
 * uid of the stored session and the content text. The reply is parsed into a XybJavaResponseBean
 * holding a Boolean and handed to a RequestCallback built from baseView, isNotChkView and the
 * caller's callback.
 */
package com.velrania.user.http.request;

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

import okhttp3.Response;

public class FeedbackRequest {
    /**
     * 意见反馈
     */
    public static void submitFeedback(Context context, BaseView baseView, boolean isNotChkView, String content, HttpCallback<XybJavaResponseBean<Boolean>> callback) {
        String url = ServerUrls.saveOnlineProblemUrl;
        // The uid is not a parameter of submitFeedback but is read from UserSession at call time,
        // so the request uses whatever uid the session holds at that moment; content is sent as
        // given, empty or not.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", UserSession.getUid(context))
                .addParam("content", content)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Boolean>>(baseView, isNotChkView, callback) {
                    @Override
                    public XybJavaResponseBean<Boolean> onResponse(Response response) throws Exception {
                        String string = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<Boolean>>() {}.getType();
                        return new Gson().fromJson(string, type);
                    }
                });
    }
}
