/*
 * Loads one page of RecruitVO items from applyPostHelperChatUrl. getRecruitList adds its fields
 * straight onto the builder with addParam instead of a map. It tags the request with the list
 * view's HTTP tag and enqueues it with a NetRequestCallback. That callback's onResponse parses the
 * body into a paged response bean.
 */
package com.velrania.user.api2;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseListView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.msg.entity.RecruitVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class RecruitListApi {

    public static void getRecruitList(Activity activity, BaseListView baseListView, boolean showLoading, int page, HttpCallback<XybJavaResponseBean<XybJavaListBean<RecruitVO>>> callback){
        // The fields are added in the order access_token, uid, page, which differs from the
        // map-based calls.
        HttpClient.newRequest().tag(baseListView.getHttpTag()).url(ServerUrls.applyPostHelperChatUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("uid", UserSession.getUid(activity))
                .addParam("page",String.valueOf(page))
                .build().enqueue(new NetRequestCallback<XybJavaResponseBean<XybJavaListBean<RecruitVO>>>(baseListView, showLoading, callback) {
            @Override
            public XybJavaResponseBean<XybJavaListBean<RecruitVO>> onResponse(Response response) throws Exception {
                String json = response.body().string();
                Type type = new TypeToken<XybJavaResponseBean<XybJavaListBean<RecruitVO>>>(){}.getType();
                // Gson reads the body against the captured nested type, so each element becomes a
                // RecruitVO.
                return new Gson().fromJson(json, type);
            }
        });
    }
}
