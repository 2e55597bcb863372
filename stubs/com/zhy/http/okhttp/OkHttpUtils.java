package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Stand-in for okhttputils' OkHttpUtils (com.zhy.http.okhttp): builds requests and hands them on
 * to OkHttp; cancelTag cancels the queued and running calls made with a tag.
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();

    private OkHttpUtils() {
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
