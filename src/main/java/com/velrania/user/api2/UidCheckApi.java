/*
 * Asks the server for a yes-or-no answer about another uid, in a blocking call. checkUid sends the
 * token, the current user's uid and the uid to check to followStateUrl. It must run off the main
 * thread, and an IOException reaches the caller.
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

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class UidCheckApi {

    public static void checkUid(Context context, String uid, HttpCallback<XybJavaResponseBean<Boolean>> callback) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("access_token", NetworkHelper.getAccessToken(context));
        map.put("uid", UserSession.getUid(context));
        // The uid argument goes under the key checkUid, and the uid field holds the logged-in
        // user's id from UserSession.
        map.put("checkUid", uid);
        Response response = HttpClient.newRequest().url(ServerUrls.followStateUrl).params(map).build().execute();
        // Only a 200 response reaches the callback. Other status codes end the method without
        // calling callback.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String json = response.body().string();
            // The data is parsed as a Boolean inside the response bean.
            Type type = new TypeToken<XybJavaResponseBean<Boolean>>(){}.getType();
            callback.onSuccess(new Gson().fromJson(json, type));
        }
    }
}
