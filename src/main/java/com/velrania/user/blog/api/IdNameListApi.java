/*
 * Fetches a list of Id8NameVO from the bangdiLabelUrl endpoint for the signed-in user, whose uid
 * comes from UserSession, and returns it inside the response bean.
 */
package com.velrania.user.blog.api;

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
import com.velrania.user.db.accessor.UserSession;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class IdNameListApi {
    public static void requestIdNameList(Context ctx, BaseView baseView, boolean showLoading,
                                         HttpCallback<XybJavaResponseBean<List<Id8NameVO>>> callback) {
        // A LinkedHashMap keeps the access token and then the uid in insertion order, and the map
        // is attached with params to a postMap request.
        Map<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("access_token", NetworkHelper.getAccessToken(ctx));
        paramsMap.put("uid", UserSession.getUid(ctx));
        HttpClient.postMap().tag(baseView.getHttpTag()).url(ServerUrls.bangdiLabelUrl)
                .params(paramsMap).build().execute(new RequestCallback<XybJavaResponseBean<List<Id8NameVO>>>(baseView, showLoading, callback) {
            @Override
            public XybJavaResponseBean<List<Id8NameVO>> onResponse(Response response) throws Exception {
                // The body is read into a string once, since an OkHttp response body can be
                // consumed only one time.
                String json = response.body().string();
                // The TypeToken keeps List<Id8NameVO>, so Gson builds Id8NameVO entries rather
                // than generic maps.
                Type type = new TypeToken<XybJavaResponseBean<List<Id8NameVO>>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
