/*
 * Loads one page of announcements. getAnnouncementList sends the user's uid, access token and a
 * page number as form fields, tagged with the list view's HTTP tag. The request goes through a
 * NetRequestCallback, which receives baseListView, showLoading and callBack. Its onResponse
 * override parses the body into a response bean that wraps an XybJavaListBean of AnnouncementVO.
 */
package com.velrania.user.api2;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseListView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.msg.entity.AnnouncementVO;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class AnnouncementListApi {

    public static void getAnnouncementList(Activity activity, BaseListView baseListView, boolean showLoading, int page, HttpCallback<XybJavaResponseBean<XybJavaListBean<AnnouncementVO>>> callBack){
        // Insertion order is kept, so the fields go in as uid, access_token, page.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", UserSession.getUid(activity));
        map.put("access_token", NetworkHelper.getAccessToken(activity));
        // Form values are strings, so the int page is written in decimal, e.g. page 3 becomes "3".
        // No range check is made here.
        map.put("page", String.valueOf(page));
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(baseListView.getHttpTag()).url(ServerUrls.annoucementListUrl);
        requestBuilder.params(map).build().enqueue(new NetRequestCallback<XybJavaResponseBean<XybJavaListBean<AnnouncementVO>>>(baseListView, showLoading, callBack) {
            @Override
            public XybJavaResponseBean<XybJavaListBean<AnnouncementVO>> onResponse(Response response) throws Exception {
                String json = response.body().string();
                // The nested type XybJavaResponseBean<XybJavaListBean<AnnouncementVO>> is captured
                // whole, so each list element becomes an AnnouncementVO.
                Type type = new TypeToken<XybJavaResponseBean<XybJavaListBean<AnnouncementVO>>>(){}.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
