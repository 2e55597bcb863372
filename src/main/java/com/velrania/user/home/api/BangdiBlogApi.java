/*
 * Requests one page of blog entries with a GET call and returns it to the caller's callback
 * through NetRequestCallback. The query is built from the access token, the uid and the page, plus
 * an optional label and an optional category. The reply is parsed into a paged list of
 * BangdiBlogBean held inside the common response bean.
 */
package com.velrania.user.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.module.home.entity.BangdiBlogBean;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class BangdiBlogApi {
    public static void getBangdiBlogList(Context mContext, BaseView baseView, boolean showLoadingDialog, String uid
            , String labelId, int page, Id8NameVO category, HttpCallback<XybJavaResponseBean<XybJavaListBean<BangdiBlogBean>>> callback) {
        String url = ServerUrls.newListUrl;
        // LinkedHashMap keeps insertion order when the map is iterated, so the fixed keys come
        // before the optional ones.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(mContext));
        params.put("uid", uid);
        // The page is sent as decimal text, so page 3 becomes "3".
        params.put("page", String.valueOf(page));
        // A label that fails isNotEmpty is left out of the query instead of being sent blank.
        if (StringUtils.isNotEmpty(labelId)) {
            params.put("labelId", labelId);
        }
        // 行业分类下的选项按行业筛选，其余按类型筛选
        if (category != null) {
            // The comparison starts from the literal, so a null parent name cannot throw. Only an
            // exact match sends the id as industryId, and any other parent, null included, sends
            // it as type. A null category adds neither key.
            if ("行业分类".equals(category.getParentName())) {
                params.put("industryId", category.getId());
            } else {
                params.put("type", category.getId());
            }
        }
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(url)
                .params(params)
                .build()
                .execute(new NetRequestCallback<XybJavaResponseBean<XybJavaListBean<BangdiBlogBean>>>(baseView, showLoadingDialog, callback) {
                    @Override
                    public XybJavaResponseBean<XybJavaListBean<BangdiBlogBean>> onResponse(Response response) throws Exception {
                        // The body stream can be consumed only once, so it is read into a string
                        // and parsed in a single step.
                        String json = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<XybJavaListBean<BangdiBlogBean>>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }

}
