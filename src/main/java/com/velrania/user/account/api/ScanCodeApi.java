/*
 * Sends a request that confirms a scanned code. It posts the stored access token and uid, plus the
 * scanned code and key, to ServerUrls.scanCodeOverUrl. The JSON reply is parsed with Gson into a
 * response bean inside a RequestCallback built from the view, loading flag and caller's callback.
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
 * Has no state; its single static method builds and fires the request.
 */
public class ScanCodeApi {

    /**
     * Same parameter shape as the cancel call. Only the target URL differs.
     */
    public static void scanConfirm(Activity activity, BaseView baseView,
                                   boolean loading, String code, String key, HttpCallback<XybJavaResponseBean<Object>> callback) {
        HttpClient.post().tag(baseView.getHttpTag()).url(ServerUrls.scanCodeOverUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(activity))
                .addParams("uid", UserSession.getUid(activity))
                .addParams("code", code)
                .addParams("key", key)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        // The body is read once with string(), because that call consumes the
                        // stream.
                        String respStr = response.body().string();
                        // The TypeToken subclass keeps the parameterized type that Gson needs,
                        // since a class literal would lose the Object argument to erasure.
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        XybJavaResponseBean<Object> resp =
                                new Gson().fromJson(respStr, type);
                        return resp;
                    }
                });
    }
}
