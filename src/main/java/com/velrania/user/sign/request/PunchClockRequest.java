/*
 * Submits a clock-in record as a form POST to the fixed clock URL and parses the reply into a
 * wrapper with an untyped data field. Location, status values, date, adcode and device details are
 * always sent. Reason and image URL are added only when they have text, so those keys can be
 * absent from the form. The request is tagged with the view's HTTP tag, and the parsed result
 * reaches the caller's callback through RequestCallback.
 */
package com.velrania.user.sign.request;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.MapPostBuilder;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class PunchClockRequest {
    /**
     * The url argument is the image address sent as imgUrl, not the endpoint; the endpoint is
     * always postClockUrl.
     */
    public static void submitPunchClock(final Context context, BaseView baseView, final boolean loading,
                                          String uid, String traineeId, double lat, double lng, String address, String reason,
                                          int punchInStatus, String clockDate, int clockStatus, String url, String adcode,
                                          final HttpCallback<XybJavaResponseBean<Object>> callback
    ) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("access_token", NetworkHelper.getAccessToken(context));
        paramsMap.put("deviceName", Build.MODEL);
        paramsMap.put("deviceToken", UserSession.getDeviceId(context));
        paramsMap.put("uid", uid);
        paramsMap.put("traineeId", traineeId);
        paramsMap.put("lat", String.valueOf(lat));
        paramsMap.put("lng", String.valueOf(lng));
        paramsMap.put("address", address);

        paramsMap.put("punchInStatus", String.valueOf(punchInStatus));
        paramsMap.put("clockDate", clockDate);
        // clockStatus为0时按1提交
        paramsMap.put("clockStatus", String.valueOf(clockStatus == 0 ? 1 : clockStatus));
        // Sent as the constant "1" on every call, whatever the arguments are.
        paramsMap.put("isAmap", "1");
        paramsMap.put("adcode", adcode);
        // When hasText is false the key is left out of the form rather than sent with that value;
        // the same applies to imgUrl below.
        if (StringUtils.hasText(reason)) {
            paramsMap.put("reason", reason);
        }
        if (StringUtils.hasText(url)) {
            paramsMap.put("imgUrl", url);
        }
        MapPostBuilder builder = HttpClient.post().tag(baseView.getHttpTag()).url(ServerUrls.postClockUrl);
        builder.params(paramsMap).build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        // The body is read once into a string, and Gson parses it using the full
                        // generic type captured by the TypeToken.
                        String paStr = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        return (XybJavaResponseBean<Object>) new Gson().fromJson(paStr, type);
                    }
                });
    }
}
