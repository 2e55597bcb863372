/*
 * Posts uid and id, with the access token, to ServerUrls.switchRollUrl and decodes the JSON reply
 * generically. The three values are gathered in a HashMap and handed over with params(), and the
 * parsed bean goes to a RequestCallback together with the caller's view and loading flag.
 */
package com.velrania.user.auth.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ItemDeleteRequest {

    /**
     * Makes the school roll with the given id the chosen one for uid. The reply's data is typed as
     * Object, so no bean is built from it.
     */
    public static void deleteItem(Context context, BaseView view, boolean isShowLoading, String uid, String id,
                                           final HttpCallback<XybJavaResponseBean<Object>> callback) {
        String url = ServerUrls.switchRollUrl;
        // A HashMap holds one value per key and has no fixed iteration order, so each name is sent
        // once and the parameter order is not guaranteed.
        Map<String,String> params = new HashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("uid",uid);
        params.put("id",id);
        // The view is used for its HTTP tag here, so it must not be null.
        HttpClient.post().tag(view.getHttpTag()).url(url).params(params).build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(view, isShowLoading, callback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        // OkHttp allows the body to be consumed only once, so it is read into a
                        // string first.
                        String responseBody = response.body().string();
                        // With Object as the data type, Gson uses its default mapping, where JSON
                        // objects become maps, arrays become lists and numbers become doubles.
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {}.getType();
                        return (new Gson()).fromJson(responseBody, type);
                    }
                });
    }
}
