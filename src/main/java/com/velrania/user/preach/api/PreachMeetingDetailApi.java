/*
 * Fetches the detail of one career talk for the session user and parses it into an
 * XybJavaResponseBean<PreachMeetingDetailBean>. The access token, uid and id are sent under the
 * view's tag. RequestCallback is given the view, the loading flag and the callback, and parseBody
 * only converts the JSON to the bean.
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
import com.velrania.user.module.preach_meeting.entity.PreachMeetingDetailBean;

import java.lang.reflect.Type;

import okhttp3.Response;

public class PreachMeetingDetailApi {
    public static void getPreachMeetingDetail(Activity context, BaseView baseView, boolean loading, String id, HttpCallback<XybJavaResponseBean<PreachMeetingDetailBean>> callback) {
        HttpClient.newBuilder().tag(baseView.getHttpTag()).url(ServerUrls.careerTalkInfoUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .addParams("id", id)
                .build().execute(new RequestCallback<XybJavaResponseBean<PreachMeetingDetailBean>>(baseView, loading, callback) {
            @Override
            public XybJavaResponseBean<PreachMeetingDetailBean> parseBody(Response body) throws Exception {
                String strResponse = body.body().string();
                Type type = new TypeToken<XybJavaResponseBean<PreachMeetingDetailBean>>() {
                }.getType();
                Gson gson = new Gson();
                // The cast to the parameterized type is unchecked; the actual element types come
                // from the TypeToken, not from the cast.
                return (XybJavaResponseBean<PreachMeetingDetailBean>) gson.fromJson(strResponse, type);
            }
        });
    }
}
