/*
 * Sends blacklist state changes for a pair of users to the server. Both methods post the same four
 * form parameters (access token, uid, changeBlackUid, and type as a decimal string) to the same
 * URL through the request client, tagged with the view's HTTP tag. They differ only in the
 * response wrapper that Gson parses the body into. Parsing happens in onResponse, and the parsed
 * bean goes to the RequestCallback built from the view, the loading flag and the caller's
 * callback.
 */
package com.velrania.user.api.social;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;

import okhttp3.Response;

public class BlackListApi {

    /**
     *  修改黑名单状态
     * 	changeBlackUid	string	对方用户id
     type	int	操作类型
     */
    public static void changeBlacklist(Context context, BaseView view, boolean showLoading, String uid, String changeBlackUid, int type, HttpCallback<XybJavaResponseBean<Object>> callback)
    {

        String url = ServerUrls.blackChangeStateUrl;

        // The tag ties the request to the view. type goes out as a string, so type 2 is sent as
        // "2".
        HttpClient.getRequestClient().tag(view.getHttpTag()).url(url)
                .param("access_token", NetworkHelper.getAccessToken(context))
                .param("uid",uid)
                .param("changeBlackUid",changeBlackUid)
                .param("type",""+type)
                .build().execute(new RequestCallback<XybJavaResponseBean<Object>>(view, showLoading,callback) {
            @Override
            public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                // The OkHttp body can be consumed only once, so it is read into a string before
                // parsing.
                String json = response.body().string();
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // builds XybJavaResponseBean<Object> rather than a raw type.
                Type ObjectType = new TypeToken<XybJavaResponseBean<Object>>() {}.getType();
                XybJavaResponseBean<Object> bean = new Gson().fromJson(json, ObjectType);
                return bean;
            }
        });
    }

    /**
     * 加入 (type 1) or 移除 (type 2) changeBlackUid on uid's blacklist, as the personal pages ask it.
     */
    public static void updateBlackList(Context context, String uid, String changeBlackUid, int type, BaseView view,
                                       boolean showLoading, HttpCallback<JavaBaseResponse<Object>> callback) {
        String url = ServerUrls.blackChangeStateUrl;
        HttpClient.getRequestClient().tag(view.getHttpTag()).url(url)
                .param("access_token", NetworkHelper.getAccessToken(context))
                .param("uid", uid)
                .param("changeBlackUid", changeBlackUid)
                .param("type", "" + type)
                .build().execute(new RequestCallback<JavaBaseResponse<Object>>(view, showLoading, callback) {
            @Override
            public JavaBaseResponse<Object> onResponse(Response response) throws Exception {
                String json = response.body().string();
                // Same parsing as changeBlacklist, but into JavaBaseResponse. A body that is not
                // valid JSON makes Gson throw, and the exception propagates out of onResponse.
                Type objectType = new TypeToken<JavaBaseResponse<Object>>() {}.getType();
                return new Gson().fromJson(json, objectType);
            }
        });
    }
}
