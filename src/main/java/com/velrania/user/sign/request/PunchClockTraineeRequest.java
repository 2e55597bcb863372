/*
 * Builds the same clock-in form as the plain clock submit, field for field, but posts it to the
 * update-clock URL instead. The form carries the access token, device model and id, user and
 * trainee ids, coordinates, address, status values, date, adcode and a fixed isAmap flag. It adds
 * reason and imgUrl only when they have text. The reply is parsed into a wrapper with an untyped
 * data field and passed to the caller's callback through RequestCallback.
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

public class PunchClockTraineeRequest {
    public static void submitPunchClockTrainee(final Context context, BaseView baseView, final boolean loading,
                                               String uid, String traineeId, double lat, double lng, String address, String reason,
                                               int punchInStatus, String clockDate, int clockStatus, String url, String adcode,
                                               final HttpCallback<XybJavaResponseBean<Object>> callback
    ) {
        // The endpoint comes from the update-clock URL; the url parameter is unrelated and holds
        // the image address sent as imgUrl.
        String urlTemp = ServerUrls.updateClockUrl;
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
        paramsMap.put("isAmap", "1");
        paramsMap.put("adcode", adcode);
        // When hasText is false the reason key is left out of the form entirely, and the same test
        // governs imgUrl below.
        if (StringUtils.hasText(reason)) {
            paramsMap.put("reason", reason);
        }
        if (StringUtils.hasText(url)) {
            paramsMap.put("imgUrl", url);
        }
        MapPostBuilder builder = HttpClient.post().tag(baseView.getHttpTag()).url(urlTemp);
        builder.params(paramsMap).build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        // Reading the body consumes it, so it is read once into a string before
                        // Gson parses it with the generic type from the TypeToken.
                        String paStr = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        return (XybJavaResponseBean<Object>) new Gson().fromJson(paStr, type);
                    }
                });
    }
}
