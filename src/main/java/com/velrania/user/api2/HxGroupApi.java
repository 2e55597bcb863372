/*
 * Looks up a group by its hxGroupId in a blocking call. Because execute() waits on the calling
 * thread, Android forbids calling getHxGroupInfo on the main thread. An IOException from the
 * network reaches the caller.
 */
package com.velrania.user.api2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbHxGroupVO;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class HxGroupApi {

    public static void getHxGroupInfo(Context context, String hxGroupId, HttpCallback<XybJavaResponseBean<DbHxGroupVO>> callback) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", UserSession.getUid(context));
        map.put("access_token", NetworkHelper.getAccessToken(context));
        map.put("hxGroupId", hxGroupId);
        // No tag is set, and execute() returns only after the server responds.
        Response response = HttpClient.newRequest().url(ServerUrls.groupNameByHxIdUrl).params(map).build().execute();
        // Only an HTTP 200 parses the body and calls callback.onSuccess. For any other status,
        // callback gets no call at all.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String json = response.body().string();
            Type type = new TypeToken<XybJavaResponseBean<DbHxGroupVO>>(){}.getType();
            // The parsed bean goes straight to onSuccess on the thread that called this method.
            callback.onSuccess(new Gson().fromJson(json, type));
        }
    }
}
