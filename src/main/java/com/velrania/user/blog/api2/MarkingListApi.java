/*
 * Loads one page of blog marking entries for a user and parses it into a paged list bean. The
 * entries can be filtered by review status, plan, module and project date. A parameter map is
 * built first: the token, uid, blog type and page are always present, and the four filters are
 * added only when they have text. The map is sent with a GET request tagged with the owner view's
 * HTTP tag, and Gson decodes the body inside a NetRequestCallback.
 */
package com.velrania.user.blog.api2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.module.blog.entity.MarkingInfoVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class MarkingListApi {
    public static void loadMarkingList(Context context, BaseView httpOwner, boolean showLoading, String uid, String reviewStatus, String projectDateId,
                                       String planId, String moduleId, String blogType, int page,
                                       HttpCallback<XybJavaResponseBean<XybJavaListBean<MarkingInfoVO>>> callback) {
        String url = ServerUrls.blogHistoryListUrl;
        // A map is used here instead of chained addParams calls so that the optional filters can
        // be added conditionally.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("uid", uid);
        // blogType is always put, even when it is null, because HashMap accepts null values.
        params.put("blogType", blogType);
        // The page number is sent as decimal text; for example, 2 becomes "2".
        params.put("page", page + "");
        // A blank filter is left out rather than sent as an empty value. The presenter keeps its
        // filters as "" by default, so those keys are absent until a filter is chosen.
        if (StringUtils.hasText(reviewStatus)) {
            params.put("reviewStatus", reviewStatus);
        }
        if (StringUtils.hasText(planId)) {
            params.put("planId", planId);
        }
        if (StringUtils.hasText(moduleId)) {
            params.put("moduleId", moduleId);
        }
        if (StringUtils.hasText(projectDateId)) {
            params.put("projectDateId", projectDateId);
        }
        // This uses NetRequestCallback rather than the RequestCallback used by the other loaders,
        // but it receives the same owner, loading flag and callback.
        HttpClient.get().tag((Object) httpOwner.getHttpTag()).url(url).params(params).build().execute(new NetRequestCallback<XybJavaResponseBean<XybJavaListBean<MarkingInfoVO>>>(httpOwner, showLoading, callback) {
            @Override
            public XybJavaResponseBean<XybJavaListBean<MarkingInfoVO>> parseResponse(Response response) throws Exception {
                String responseStr = response.body().string();
                Type type = new TypeToken<XybJavaResponseBean<XybJavaListBean<MarkingInfoVO>>>() {
                }.getType();
                return new Gson().fromJson(responseStr, type);
            }
        });
    }
}
