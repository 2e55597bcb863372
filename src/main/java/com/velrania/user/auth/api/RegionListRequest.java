/*
 * Fetches a list of Id8NameVO entries for the given parentId with a GET to ServerUrls.gradeUrl,
 * sending uid and the access token alongside. The parameters are gathered in a map, and the reply
 * is parsed in the onResponse of a RequestCallback that is given the caller's view, loading flag
 * and callback.
 */
package com.velrania.user.auth.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class RegionListRequest {

    public static void loadRegionList(Context context, BaseView view, boolean isShowLoading,
                                      String uid, String parentId,
                                      final HttpCallback<XybJavaResponseBean<List<Id8NameVO>>> callback) {
        String url = ServerUrls.gradeUrl;
        // A HashMap holds one value per key, so each of the three parameter names is sent once.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("uid", uid);
        params.put("parentId", parentId);
        HttpClient.get().tag(view.getHttpTag()).url(url).params(params).build()
                .execute(new RequestCallback<XybJavaResponseBean<List<Id8NameVO>>>(view, isShowLoading, callback) {
                    @Override
                    public XybJavaResponseBean<List<Id8NameVO>> onResponse(Response response) throws Exception {
                        // The body can be consumed only once, so it is read into a string before
                        // parsing.
                        String responseBody = response.body().string();
                        // TypeToken keeps the List<Id8NameVO> element type through erasure, so
                        // each entry is decoded as an Id8NameVO rather than a map.
                        Type type = new TypeToken<XybJavaResponseBean<List<Id8NameVO>>>() {
                        }.getType();
                        // An empty JSON array gives an empty list, while a data field missing from
                        // the reply leaves data null.
                        return (new Gson()).fromJson(responseBody, type);
                    }
                });
    }
}
