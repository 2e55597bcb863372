/*
 * Requests one page of BangdiMsgBean items, filtered by two caller-supplied strings.
 * getBangdiMsgList adds type and isMine unchanged to the uid, token and page fields. It enqueues
 * the request under the list view's HTTP tag with a NetRequestCallback. That callback's onResponse
 * parses the body into a paged response bean.
 */
package com.velrania.user.api2;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseListView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.msg.entity.BangdiMsgBean;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class BangdiMsgListApi {

    public static void getBangdiMsgList(Activity activity, BaseListView baseListView, boolean showLoading, int page, String type, String isMine, HttpCallback<XybJavaResponseBean<XybJavaListBean<BangdiMsgBean>>> callBack){
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", UserSession.getUid(activity));
        map.put("access_token", NetworkHelper.getAccessToken(activity));
        map.put("page", String.valueOf(page));
        // type and isMine are passed through as given, with no check on their values.
        map.put("type", type);
        map.put("isMine", isMine);
        // The endpoint is bangdiMessageListUrl, and the list view supplies the tag.
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(baseListView.getHttpTag()).url(ServerUrls.bangdiMessageListUrl);
        requestBuilder.params(map).build().enqueue(new NetRequestCallback<XybJavaResponseBean<XybJavaListBean<BangdiMsgBean>>>(baseListView, showLoading, callBack) {
            @Override
            public XybJavaResponseBean<XybJavaListBean<BangdiMsgBean>> onResponse(Response response) throws Exception {
                String json = response.body().string();
                // This local Type named type hides the String parameter of the same name inside
                // onResponse. The parameter's value was already copied into the map.
                Type type = new TypeToken<XybJavaResponseBean<XybJavaListBean<BangdiMsgBean>>>(){}.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }
}
