/*
 * Sends one automatic clock-in as a form POST and parses the reply into a response wrapper holding
 * an AutoSignVO. The caller supplies the user id, coordinates, address and adcode, and the method
 * adds the access token, device model and device id. The request is tagged with the view's HTTP
 * tag. RequestCallback receives the view, the loading flag and the caller's callback, and is
 * handed the parsed result.
 */
package com.velrania.user.sign.request;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.MapPostBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.sign.entity.AutoSignVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.Call;

public class AutoSignRequest {
    public static void submitAutoSign(final Context context, BaseView baseView, final boolean loading,
                                       String uid, double lat, double lng, String address, String adcode,
                                       final HttpCallback<XybJavaResponseBean<AutoSignVO>> callback
    ) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("access_token", NetworkHelper.getAccessToken(context));
        paramsMap.put("deviceName", Build.MODEL);
        paramsMap.put("deviceToken", UserSession.getDeviceId(context));
        paramsMap.put("uid", uid);
        // Coordinates go out as decimal text from String.valueOf, e.g. 30.25 becomes "30.25".
        paramsMap.put("lat", String.valueOf(lat));
        paramsMap.put("lng", String.valueOf(lng));
        paramsMap.put("address", address);
        paramsMap.put("adcode", adcode);

        String url = ServerUrls.autoClockUrl;

        MapPostBuilder builder = HttpClient.post().tag(baseView.getHttpTag()).url(url);
        builder.params(paramsMap).build()
                .execute(new RequestCallback<XybJavaResponseBean<AutoSignVO>>(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<AutoSignVO> onResponse(Response response) throws Exception {
                        // An OkHttp response body can be consumed only once, so it is read into a
                        // string before parsing.
                        String paStr = response.body().string();
                        // The TypeToken subclass keeps the generic parameter AutoSignVO, which a
                        // plain class literal would lose, so Gson can build the nested object.
                        Type type = new TypeToken<XybJavaResponseBean<AutoSignVO>>() {
                        }.getType();
                        return (XybJavaResponseBean<AutoSignVO>) new Gson().fromJson(paStr, type);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // 失败时不做处理
                    }
                });
    }
}
