/*
 * Requests one page of GoodCompanyVO records with optional filters and delivers the parsed page to
 * the callback. Parameters go into a map first so that blank filters can be left out. The GET is
 * then built, tagged with the view's HTTP tag and executed. Gson parses the body into a list bean
 * inside the common response wrapper.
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
import com.velrania.user.module.home.entity.GoodCompanyVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class CompanyListRequest {

    public static void request(Context activity, BaseView view, boolean isShow, String name,
                               String locationId, String positionId, int page,
                               final HttpCallback<XybJavaResponseBean<XybJavaListBean<GoodCompanyVO>>> callback) {
        String url = ServerUrls.entAndPostListEnterprisesUrl;
        Map<String, String> params = new HashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(activity));
        // name, locationId and positionId are added only when StringUtils.hasText accepts them, so
        // an absent filter is left out of the query instead of being sent as an empty value.
        if (StringUtils.hasText(name)) params.put("name", name);
        if (StringUtils.hasText(locationId)) params.put("locationId", locationId);
        if (StringUtils.hasText(positionId)) params.put("positionId", positionId);
        // page is always sent as decimal text, e.g. 3 becomes "3".
        params.put("page", String.valueOf(page));
        HttpClient.get().tag(view.getHttpTag()).url(url)
            .params(params)
            .build()
            .execute(new RequestCallback<XybJavaResponseBean<XybJavaListBean<GoodCompanyVO>>>(view, isShow, callback) {
                @Override
                public XybJavaResponseBean<XybJavaListBean<GoodCompanyVO>> onResponse(Response response) throws Exception {
                    String json = response.body().string();
                    // TypeToken keeps the nested generic type so Gson builds GoodCompanyVO items
                    // inside the list bean.
                    Type classType = new TypeToken<XybJavaResponseBean<XybJavaListBean<GoodCompanyVO>>>() {
                    }.getType();
                    return new Gson().fromJson(json, classType);
                }
            });
    }
}
