/*
 * Fetches the user's conversation list in one request, with no paging. getConversationList sends
 * only the uid and access token to lastNoticeUrl, tagged with the view's HTTP tag. Its
 * RequestCallback parses the body into a response bean that holds a plain List of
 * AppConversationVO.
 */
package com.velrania.user.api2;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.msg.entity.AppConversationVO;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ConversationListApi {

    public static void getConversationList(Activity activity, BaseView baseView, boolean showLoading, HttpCallback<XybJavaResponseBean<List<AppConversationVO>>> callBack){
        // Only two fields are sent: uid and access_token.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", UserSession.getUid(activity));
        map.put("access_token", NetworkHelper.getAccessToken(activity));
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(baseView.getHttpTag()).url(ServerUrls.lastNoticeUrl);
        requestBuilder.params(map).build().enqueue(new RequestCallback<XybJavaResponseBean<List<AppConversationVO>>>(baseView, showLoading, callBack) {
            @Override
            public XybJavaResponseBean<List<AppConversationVO>> onResponse(Response response) throws Exception {
                String json = response.body().string();
                // The payload is parsed as a plain JSON array, not as an XybJavaListBean page
                // wrapper.
                Type type = new TypeToken<XybJavaResponseBean<List<AppConversationVO>>>(){}.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }
}
