/*
 * Requests one page of JobVO records, optionally narrowed by name and locationId, and delivers the
 * parsed page to the callback. Parameters go into a map first so that blank filters can be
 * dropped. The GET is then built, tagged with the view's HTTP tag and executed. Gson parses the
 * body into a list bean inside the common response wrapper.
 */
package com.velrania.user.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.home.entity.JobVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class JobSearchRequest {

    public static void request(Context activity, BaseView view, boolean isShow, String name,
                               String locationId, int page,
                               final HttpCallback<XybJavaResponseBean<XybJavaListBean<JobVO>>> callback) {
        String url = ServerUrls.entAndPostListPostsUrl;
        Map<String, String> params = new HashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(activity));
        // name and locationId are added only when StringUtils.hasText accepts them, so a missing
        // filter is left out of the query.
        if (StringUtils.hasText(name)) params.put("name", name);
        if (StringUtils.hasText(locationId)) params.put("locationId", locationId);
        // page is always sent as decimal text, e.g. 2 becomes "2".
        params.put("page", String.valueOf(page));
        HttpClient.get().tag(view.getHttpTag()).url(url)
            .params(params)
            .build()
            .execute(new RequestCallback<XybJavaResponseBean<XybJavaListBean<JobVO>>>(view, isShow, callback) {
                @Override
                public XybJavaResponseBean<XybJavaListBean<JobVO>> onResponse(Response response) throws Exception {
                    String json = response.body().string();
                    // TypeToken keeps the nested generic type so Gson builds JobVO items.
                    Type classType = new TypeToken<XybJavaResponseBean<XybJavaListBean<JobVO>>>() {
                    }.getType();
                    return new Gson().fromJson(json, classType);
                }
            });
    }
}
