/*
 * Fetches the entries under a top-level industry id from positionByIndustryUrl as a list of
 * Id8NameVO. Like the parent-id category request, it sends the access token plus an optional id
 * and sets a 30-day request cache rule. Gson then parses the body into the typed bean.
 */
package com.velrania.user.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.RequestBuilder;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Response;

/**
 * 按行业 id 加载的列表
 */
public class IndustryListApi {

    public static void loadIndustries(Context ctx, BaseView view, boolean isSkipViewCheck, String topIndustryId, final HttpCallback<XybJavaResponseBean<List<Id8NameVO>>> listener) {
        String url = ServerUrls.positionByIndustryUrl;
        // 30 天的缓存控制
        CacheControl client = new CacheControl.Builder().maxAge(30, TimeUnit.DAYS).build();

        Map<String, String> map = new HashMap<>();
        map.put("access_token", NetworkHelper.getAccessToken(ctx));
        // The argument topIndustryId is sent under the key industryId, and only when
        // StringUtils.hasText returns true for it.
        if (StringUtils.hasText(topIndustryId)) {
            map.put("industryId", topIndustryId);
        }

        ((RequestBuilder) HttpClient.get().tag(view.getHttpTag()).url(url)).params(map).cacheControl(client).build().execute(new RequestCallback<XybJavaResponseBean<List<Id8NameVO>>>(view, isSkipViewCheck, listener) {
            @Override
            public XybJavaResponseBean<List<Id8NameVO>> parseResponse(Response response) throws Exception {
                String json = response.body().string();
                Type type = new TypeToken<XybJavaResponseBean<List<Id8NameVO>>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
