/*
 * Loads a page of DbHxGroupVO groups, optionally narrowed by a name search. getHxGroupList always
 * sends uid, token and page, and adds name only when a search string has text. The request is
 * enqueued on groupNameUrl under the list view's HTTP tag. A RequestCallback parses the reply into
 * a paged response bean.
 */
package com.velrania.user.api2;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseListView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbHxGroupVO;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class HxGroupListApi {

    public static void getHxGroupList(Activity activity, BaseListView baseListView, boolean showLoading, String search, int page, HttpCallback<XybJavaResponseBean<XybJavaListBean<DbHxGroupVO>>> callBack){
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", UserSession.getUid(activity));
        map.put("access_token", NetworkHelper.getAccessToken(activity));
        // Each page number is sent as its decimal string. A value of 0 or below is sent unchanged.
        map.put("page", String.valueOf(page));
        // When StringUtils.hasText reports no text, the name key is left out entirely rather than
        // sent blank. In that case the server gets only uid, access_token and page.
        if (StringUtils.hasText(search))
            map.put("name", search);
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(baseListView.getHttpTag()).url(ServerUrls.groupNameUrl);
        // Here the BaseListView goes to a RequestCallback, while the other list calls use
        // NetRequestCallback.
        requestBuilder.params(map).build().enqueue(new RequestCallback<XybJavaResponseBean<XybJavaListBean<DbHxGroupVO>>>(baseListView, showLoading, callBack) {
            @Override
            public XybJavaResponseBean<XybJavaListBean<DbHxGroupVO>> onResponse(Response response) throws Exception {
                String json = response.body().string();
                // The type is captured whole, so the list elements become DbHxGroupVO objects.
                Type type = new TypeToken<XybJavaResponseBean<XybJavaListBean<DbHxGroupVO>>>(){}.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }
}
