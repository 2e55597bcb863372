/*
 * Fetches one page of the stored user's collected job posts. loadCollectList puts uid, access
 * token and page into a map, sends it through the plain client tagged with the view's tag, and
 * uses a NetRequestCallback. That callback parses the reply into a bean that wraps an
 * XybJavaListBean of JobPostCollectVO. The presenter supplies the page number and hands the parsed
 * bean to its list helper.
 */
package com.velrania.user.jobpost.collect.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.module.job_post.entity.JobPostCollectVO;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class CollectListApi {

    /**
     * 获取收藏列表
     */
    public static void loadCollectList(Activity activity, BaseView view, boolean showProgressbar, int page,
            HttpCallback<XybJavaResponseBean<XybJavaListBean<JobPostCollectVO>>> httpCallback) {
        // LinkedHashMap keeps insertion order, so the parameters are passed on as uid,
        // access_token, page.
        Map<String, String> postParam = new LinkedHashMap<>();
        // uid comes from UserSession rather than from a parameter, so the list is always that of
        // the user stored in the session.
        postParam.put("uid", UserSession.getUid(activity));
        postParam.put("access_token", NetworkHelper.getAccessToken(activity));
        // The page is sent as its decimal string; for example, 3 becomes "3".
        postParam.put("page", String.valueOf(page));
        // This call uses getClient() and NetRequestCallback, unlike the account calls, which use
        // getClientWithAuth() and RequestCallback.
        HttpClient.getClient().tag(view.getHttpTag()).url(ServerUrls.collectPostListUrl)
                .params(postParam).build().execute(new NetRequestCallback<XybJavaResponseBean<XybJavaListBean<JobPostCollectVO>>>(
                view, showProgressbar, httpCallback) {
            @Override
            public XybJavaResponseBean<XybJavaListBean<JobPostCollectVO>> onResponse(Response response) throws Exception {
                String resultStr = response.body().string();
                // Two levels of generics are kept here, so Gson builds a list of JobPostCollectVO
                // inside the list bean inside the response bean.
                Type type = new TypeToken<XybJavaResponseBean<XybJavaListBean<JobPostCollectVO>>>() {
                }.getType();
                return new Gson().fromJson(resultStr, type);
            }
        });
    }

}
