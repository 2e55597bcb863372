/*
 * Fetches video information for one career talk. The access token, session uid and careerTalkId
 * are sent under the view's tag, and parseBody reads the reply into an
 * XybJavaResponseBean<VideoInfoBean>. The view, the loading flag and the caller's callback go to
 * RequestCallback.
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
import com.velrania.user.module.preach_meeting.entity.VideoInfoBean;

import java.lang.reflect.Type;

import okhttp3.Response;

public class VideoInfoApi {
    public static void getVideoInfo(Activity context, BaseView baseView, boolean loading, String careerTalkId, HttpCallback<XybJavaResponseBean<VideoInfoBean>> callback) {
        HttpClient.newBuilder().tag(baseView.getHttpTag()).url(ServerUrls.careerVideoUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .addParams("careerTalkId", careerTalkId)
                .build().execute(new RequestCallback<XybJavaResponseBean<VideoInfoBean>>(baseView, loading, callback) {
            @Override
            public XybJavaResponseBean<VideoInfoBean> parseBody(Response body) throws Exception {
                // The body text is read in full before parsing, and malformed JSON makes fromJson
                // throw, which leaves parseBody through its throws clause.
                String strResponse = body.body().string();
                Type type = new TypeToken<XybJavaResponseBean<VideoInfoBean>>() {
                }.getType();
                Gson gson = new Gson();
                return (XybJavaResponseBean) gson.fromJson(strResponse, type);
            }
        });

    }
}
