/*
 * Sends a request that cancels a scan-code login. It posts a form to ServerUrls.scanCodeCancelUrl
 * with the stored access token and uid, plus the code and key from the scan. The reply is parsed
 * with Gson inside a RequestCallback, which is built from the view, the loading flag and the
 * caller's HttpCallback.
 */
package com.velrania.user.account.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 扫码--取消登录
 *
 */
public class ScanCancelApi {

    /**
     * code and key are sent exactly as given, with no null or empty check. The request carries the
     * view's HTTP tag.
     */
    public static void scanCancel(Activity activity, BaseView baseView,
                                  boolean loading, String code, String key, HttpCallback<XybJavaResponseBean<Object>> callback) {
        HttpClient.post().tag(baseView.getHttpTag()).url(ServerUrls.scanCodeCancelUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(activity))
                .addParams("uid", UserSession.getUid(activity))
                .addParams("code", code)
                .addParams("key", key)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        // string() consumes the body stream, so the text is read once into a local
                        // and then parsed.
                        String respStr = response.body().string();
                        // The anonymous TypeToken subclass keeps the generic argument Object,
                        // which erasure would drop from a plain class literal. Gson needs that
                        // full type to build the bean.
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        XybJavaResponseBean<Object> resp =
                                new Gson().fromJson(respStr, type);
                        return resp;
                    }
                });
    }
}
