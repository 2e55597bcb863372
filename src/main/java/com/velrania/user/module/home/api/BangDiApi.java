/*
 * Builds the parameters of the post list request to ServerUrls.newListUrl and sends it through
 * HttpClient, tagged with the view's HTTP tag. getLabList posts a form and leaves parsing to
 * ParseCallback, which is given a Gson type token. getBangdiList sends a GET and parses the body
 * itself in NetRequestCallback.onResponse. Both pass the result, typed as a list-page response of
 * BangDiListInfoForTypeVO, to the callback they are given.
 */
package com.velrania.user.module.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.home.entity.BangDiListInfoForTypeVO;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * One page of the town square posts (newListUrl), newest first: those that carry a label (getLabList;
 * type narrows them when given), or those of a filter of the home (getBangdiList).
 */
public class BangDiApi {

    public static void getLabList(Context ctx, String uid, String labId, int page, String type, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<JavaBaseListBean<BangDiListInfoForTypeVO>>> callback) {
        // LinkedHashMap keeps the parameters in insertion order: access_token, uid, labelId, then
        // type when present, then page.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(ctx));
        params.put("uid", uid);
        params.put("labelId", labId);
        // type is sent only when StringUtils.hasText accepts it; uid and labelId always go into
        // the map.
        if (StringUtils.hasText(type)) {
            params.put("type", type);
        }
        params.put("page", String.valueOf(page));
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.newListUrl).params(params)
                .build().execute(new ParseCallback<JavaBaseResponse<JavaBaseListBean<BangDiListInfoForTypeVO>>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<JavaBaseListBean<BangDiListInfoForTypeVO>>>() {
                        }.getType()));
    }

    /**
     * The home's bangdi list for the signed-in user, as BangdiBlogApi asks it: a label and a category
     * narrow the list only when given (行业分类 by industry, the others by type).
     */
    public static void getBangdiList(Context context, String accessToken, String labelId, int page, Id8NameVO category,
                                     BaseView baseView, boolean showLoading,
                                     com.velrania.user.base.callback.HttpCallback<JavaBaseResponse<JavaBaseListBean<BangDiListInfoForTypeVO>>> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("access_token", accessToken);
        // Here the uid comes from UserSession rather than from a parameter, and the access token
        // is passed in instead of being read from NetworkHelper as getLabList does.
        params.put("uid", UserSession.getUid(context));
        params.put("page", String.valueOf(page));
        // labelId is left out when StringUtils.isNotEmpty rejects it, so no label means no labelId
        // filter.
        if (StringUtils.isNotEmpty(labelId)) {
            params.put("labelId", labelId);
        }
        // 行业分类下的选项按行业筛选，其余按类型筛选
        if (category != null) {
            // Example: a category with parent name 行业分类 and id "12" sends industryId=12, while any
            // other parent, or a null parent name, sends type=12. Calling equals on the literal
            // keeps a null parent name from throwing.
            if ("行业分类".equals(category.getParentName())) {
                params.put("industryId", category.getId());
            } else {
                params.put("type", category.getId());
            }
        }
        HttpClient.get().tag(baseView.getHttpTag()).url(ServerUrls.newListUrl).params(params)
                .build().execute(new NetRequestCallback<JavaBaseResponse<JavaBaseListBean<BangDiListInfoForTypeVO>>>(baseView, showLoading, callback) {
            @Override
            public JavaBaseResponse<JavaBaseListBean<BangDiListInfoForTypeVO>> onResponse(Response response) throws Exception {
                // body().string() reads the whole response once; the parsed object, or null for an
                // empty body, is returned to NetRequestCallback.
                String json = response.body().string();
                Type type = new TypeToken<JavaBaseResponse<JavaBaseListBean<BangDiListInfoForTypeVO>>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }
}
