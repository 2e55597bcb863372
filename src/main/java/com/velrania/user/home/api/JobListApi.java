/*
 * Loads one page of jobs, filtered by position category and location, from postListByCodeUrl as a
 * JobListVO bean. The query map is built from the access token, the uid when a user is logged in,
 * the optional filters and the page number. The request then runs through a NetRequestCallback
 * built from the paged view.
 */
package com.velrania.user.home.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.PagedView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.RequestBuilder;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.home.entity.JobListVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 岗位列表的 api
 */
public class JobListApi {

    /**
     * Every member is static, so this constructor creates an object with no state.
     */
    public JobListApi() {
    }

    /**
     * 加载工作列表
     *
     * @param ctx          上下文
     * @param view         用于获取请求的 tag
     * @param beanListener 监听器
     * @param positionId   职位分类 id
     * @param locationCode 地点 id
     * @param taskId       页码
     */
    public static void loadJobList(Activity ctx, PagedView view, boolean isSkipViewCheck, String positionId, String locationCode, int taskId, HttpCallback<XybJavaResponseBean<JobListVO>> beanListener) {
        String url = ServerUrls.postListByCodeUrl;
        Map<String, String> map = new HashMap<>();
        map.put("access_token", NetworkHelper.getAccessToken(ctx));
        // Guests can list jobs, because uid is added only when UserSession reports a login.
        if (UserSession.isLoggedIn(ctx)) {
            map.put("uid", UserSession.getUid(ctx));
        }
        if (StringUtils.hasText(positionId)) {
            map.put("positionId", positionId);
        }
        // locationCode goes out under the key locationId. For example, locationCode "110" with no
        // positionId yields access_token, locationId=110 and page.
        if (StringUtils.hasText(locationCode)) {
            map.put("locationId", locationCode);
        }
        // page is always sent, so a taskId of 1 becomes page=1.
        map.put("page", String.valueOf(taskId));
        ((RequestBuilder) HttpClient.get().tag(view.getHttpTag()).url(url)).params(map).build().execute(new NetRequestCallback<XybJavaResponseBean<JobListVO>>(view, isSkipViewCheck, beanListener) {
            @Override
            public XybJavaResponseBean<JobListVO> parseResponse(Response response) throws Exception {
                String json = response.body().string();
                Type type = new TypeToken<XybJavaResponseBean<JobListVO>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
