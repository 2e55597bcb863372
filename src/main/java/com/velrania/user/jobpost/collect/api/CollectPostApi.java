/*
 * Removes a job post from the stored user's collection. cancelCollect puts the access token, the
 * session uid and the post id into a map and sends it to the collect-remove endpoint through the
 * plain client, tagged with the view's tag. The reply is parsed into XybJavaResponseBean<Object>;
 * the presenter checks its code for 200 before telling the view to drop the item.
 */
package com.velrania.user.jobpost.collect.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class CollectPostApi {

    /**
     * 取消收藏
     */
    public static void cancelCollect(Context context, BaseView view, boolean showProgressbar,
                                      String postId, HttpCallback<XybJavaResponseBean<Object>> httpCallback) {
        String url = ServerUrls.collectPostRemoveUrl;
        // A HashMap gives no guaranteed order for the three parameters; nothing here depends on
        // that order.
        Map<String, String> postParam = new HashMap<>();
        postParam.put("access_token", NetworkHelper.getAccessToken(context));
        // The uid is read from UserSession at call time, not passed in by the caller.
        postParam.put("uid", UserSession.getUid(context));
        postParam.put("postId", postId);
        HttpClient.getClient().tag(view.getHttpTag()).url(url)
                .params(postParam).build().execute(new RequestCallback<XybJavaResponseBean<Object>>(
                view, showProgressbar, httpCallback) {
            @Override
            public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                // The body text is read once and parsed.
                String resultStr = response.body().string();
                Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                }.getType();
                return new Gson().fromJson(resultStr, type);
            }
        });
    }

}
