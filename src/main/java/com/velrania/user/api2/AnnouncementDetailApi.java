/*
 * Fetches the details of one announcement from the server without blocking the caller.
 * getAnnouncementDetail builds form fields from the current user's uid and access token plus the
 * announcement id. It tags the request with the view's HTTP tag and enqueues it. A
 * RequestCallback, given baseView, showLoading and callBack, turns the response body into a typed
 * bean in its onResponse override.
 */
package com.velrania.user.api2;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.msg.entity.AnnouncementDetailVO;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class AnnouncementDetailApi {

    public static void getAnnouncementDetail(Activity activity, BaseView baseView, boolean showLoading, String id, HttpCallback<XybJavaResponseBean<AnnouncementDetailVO>> callBack){
        // LinkedHashMap keeps insertion order, so the fields are added as uid, access_token, id,
        // in that order.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", UserSession.getUid(activity));
        map.put("access_token", NetworkHelper.getAccessToken(activity));
        map.put("id", id);
        // The request URL and the tag are set on a new builder for each call, so calls share no
        // builder state.
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(baseView.getHttpTag()).url(ServerUrls.annoucementInfoUrl);
        requestBuilder.params(map).build().enqueue(new RequestCallback<XybJavaResponseBean<AnnouncementDetailVO>>(baseView, showLoading, callBack) {
            @Override
            public XybJavaResponseBean<AnnouncementDetailVO> onResponse(Response response) throws Exception {
                // OkHttp's string() reads the whole body into memory, and a body can be read only
                // once per response.
                String json = response.body().string();
                // The anonymous TypeToken subclass keeps the full generic type, which erasure
                // would otherwise lose. Gson can then build a real AnnouncementDetailVO rather
                // than a map. Malformed JSON throws out of onResponse.
                Type type = new TypeToken<XybJavaResponseBean<AnnouncementDetailVO>>(){}.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }
}
