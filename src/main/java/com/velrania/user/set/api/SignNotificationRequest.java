/*
 * Saves one reminder setting: an enabled flag, seven weekday flags and a clock time, posted to
 * ServerUrls.clockRemindUrl. Unlike the other requests, it first collects every field in a HashMap
 * and passes the whole map with params. Building a map lets the id be included or left out. The
 * reply is parsed with Gson into an XybJavaResponseBean<Object> inside RequestCallback.onResponse.
 */
package com.velrania.user.set.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 保存签到提醒设置信息
 */

public class SignNotificationRequest {
    /**
     * 保存设置
     */
    public static void saveSignNotification(Context context, BaseView view, boolean isShowDialog,
                                        String uid, String id,  int enabled, int monday,
                                        int tuesday, int wednesday, int thursday, int friday,
                                        int saturday, int sunday, String clockTime,
                                        final HttpCallback<XybJavaResponseBean<Object>> javaHttpCallback) {
        StringBuilder url = new StringBuilder(ServerUrls.clockRemindUrl);
        // A HashMap keeps no order, so the form fields may go out in any order; each key is put
        // once, and a later put with the same key would replace the earlier value.
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("access_token", NetworkHelper.getAccessToken(context));
        postParam.put("uid", uid);
        // An id with no text leaves the key out of the form altogether rather than sending it
        // empty, so the server sees an id only when one is given.
        if (StringUtils.hasText(id)) {
            postParam.put("id", id);
        }
        postParam.put("enabled", String.valueOf(enabled));
        // Each weekday int is sent as its decimal text, so monday 1 gives "1"; the values are not
        // checked here.
        postParam.put("monday", String.valueOf(monday));
        postParam.put("tuesday", String.valueOf(tuesday));
        postParam.put("wednesday", String.valueOf(wednesday));
        postParam.put("thursday", String.valueOf(thursday));
        postParam.put("friday", String.valueOf(friday));
        postParam.put("saturday", String.valueOf(saturday));
        postParam.put("sunday", String.valueOf(sunday));
        postParam.put("clockTime", clockTime);
        HttpClient.post()
                .tag(view.getHttpTag())
                .url(url.toString())
                .params(postParam)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(view, isShowDialog, javaHttpCallback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response)throws Exception {
                        String result = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        return new Gson().fromJson(result, type);
                    }
                });
    }

}
