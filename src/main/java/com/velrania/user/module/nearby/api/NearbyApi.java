/*
 * Wraps the congenial-list request in one static call. It builds a GET with the token, the stored
 * uid, the coordinates and the page. It then hands the reply to ParseCallback together with the
 * full generic type to parse into.
 */
package com.velrania.user.module.nearby.api;

import android.content.Context;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.google.gson.reflect.TypeToken;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.nearby.entity.NearbyInfoVO;

/**
 * 附近的人: users near a location who share the student's major, school or industry, page by page
 * (志趣相投列表: congenialListUrl, asked with the location).
 */
public class NearbyApi {

    /**
     * One page of users near (longitude, latitude).
     */
    public static void getNearbyList(Context context, String accessToken, double longitude, double latitude, int page, BaseView baseView,
                                     boolean showLoading, HttpCallback<JavaBaseResponse<JavaBaseListBean<NearbyInfoVO>>> callback) {
        // The coordinates and the page go as decimal text through String.valueOf, so longitude
        // 121.5 becomes "121.5" and page 2 becomes "2". The uid is read from UserSession rather
        // than passed in, and the request is tagged with the view's HTTP tag. The TypeToken
        // subclass keeps the nested generic type that erasure would otherwise lose.
        HttpClient.get().tag(baseView.getHttpTag())
                .url(ServerUrls.congenialListUrl)
                .addParams("access_token", accessToken)
                .addParams("uid", UserSession.getUid(context))
                .addParams("longitude", String.valueOf(longitude))
                .addParams("latitude", String.valueOf(latitude))
                .addParams("page", String.valueOf(page))
                .build()
                .execute(new ParseCallback<JavaBaseResponse<JavaBaseListBean<NearbyInfoVO>>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<JavaBaseListBean<NearbyInfoVO>>>() {
                        }.getType()));
    }
}
