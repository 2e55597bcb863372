/*
 * Loads one page of RecruitVO items from applyPostHelperReminderUrl. getRecruitPage adds access
 * token, uid and page with addParam and enqueues a RequestCallback. Unlike RecruitListApi, it sets
 * no HTTP tag on the request, even though a BaseListView is passed in.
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
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.msg.entity.RecruitVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class RecruitPageApi {

    public static void getRecruitPage(Activity activity, BaseListView baseListView, boolean showLoading, int page, HttpCallback<XybJavaResponseBean<XybJavaListBean<RecruitVO>>> callback){
        // No tag is set here, while the two other recruit calls tag their requests with the list
        // view's HTTP tag.
        HttpClient.newRequest().url(ServerUrls.applyPostHelperReminderUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("uid", UserSession.getUid(activity))
                .addParam("page",String.valueOf(page))
                .build().enqueue(new RequestCallback<XybJavaResponseBean<XybJavaListBean<RecruitVO>>>(baseListView, showLoading, callback) {
            @Override
            public XybJavaResponseBean<XybJavaListBean<RecruitVO>> onResponse(Response response) throws Exception {
                String json = response.body().string();
                Type type = new TypeToken<XybJavaResponseBean<XybJavaListBean<RecruitVO>>>(){}.getType();
                // The captured type gives a bean whose list holds RecruitVO objects.
                return new Gson().fromJson(json, type);
            }
        });
    }
}
