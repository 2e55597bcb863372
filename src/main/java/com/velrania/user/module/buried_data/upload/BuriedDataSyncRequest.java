/*
 * Posts the params map to ServerUrls.durationUrl with read, connect and write timeouts of 3000.
 * onResponse reads the body as a string and parses it with Gson into XybJavaResponseBean<Object>.
 * The TypeToken keeps the generic type at runtime. The result goes to a RequestCallback built with
 * true and the caller's callback, and onError adds no handling of its own.
 */
package com.velrania.user.module.buried_data.upload;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BuriedDataSyncRequest {
    public static void send(Map<String, String> params, HttpCallback<XybJavaResponseBean<Object>>
            callback) {
        String url = ServerUrls.durationUrl;
        HttpClient.getInstance().post(url).params(params).build()
                .readTimeOut(3000L).connTimeOut(3000L).writeTimeOut(3000L).execute(
                new RequestCallback<XybJavaResponseBean<Object>>(true, callback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        // body().string() reads the whole body into memory and consumes it, so the
                        // body can't be read a second time.
                        String jsonStr = response.body().string();
                        Gson gson = new Gson();
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        XybJavaResponseBean<Object> bean = gson.fromJson(jsonStr, type);
                        return bean;
                    }

                    @Override
                    public void onError(Call call, Exception ex) {
                    }
                });
    }

}
