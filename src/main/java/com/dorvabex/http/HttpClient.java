/*
 * Keeps one shared OkHttpClient and one HttpClient instance, and hands out builders whose build()
 * gives a RequestCall that runs on that shared client. The static get() and request() builders
 * make GET requests with the parameters in the query. All the other static builders make form-body
 * POSTs and differ only in the builder class they return. RequestCall reports results through
 * sendSuccess and sendFailure, which post to the main looper, so onSuccess or onError and then
 * onFinish always run on the UI thread. Cancelling compares each request's tag with the calls in
 * the shared dispatcher. setClient affects only calls built after it; until it is called,
 * getOkHttpClient creates a default client on first use.
 */
package com.dorvabex.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorvabex.http.builder.FormRequestBuilder;
import com.dorvabex.http.builder.MapPostBuilder;
import com.dorvabex.http.builder.MapRequestBuilder;
import com.dorvabex.http.builder.ParamsRequestBuilder;
import com.dorvabex.http.builder.PostFormBuilder;
import com.dorvabex.net.callback.BaseCallback;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * The app's HTTP client on OkHttp. Static builders start a request:
 * GET: get(), request(), getInstance().url(url);
 * POST with a form body: post(), postForm(), postMap(), newRequest(), newBuilder(), instance(),
 * instance2(), getClient(), getClientWithAuth(), getRequestClient(), getInstance().post(url).
 * Callbacks get their results on the main thread. Requests carry their tag so they can be
 * cancelled by it.
 */
public class HttpClient {
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private static volatile HttpClient instance;
    /**
     * Read by every RequestCall and by the cancel methods; null until setClient or the first
     * getOkHttpClient call.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Created on the first runOnMain call and bound to the main looper, so every posted runnable
     * runs on the UI thread.
     */
    private Handler handler;

    protected HttpClient() {
    }

    /**
     * Subclasses such as RequestManager inherit this static method, which always constructs an
     * HttpClient, so the result is the same shared HttpClient whatever class name it is called
     * through.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the OkHttpClient (timeouts, interceptors, cache) every later request goes through.
     */
    public static void setClient(OkHttpClient client) {
        okHttpClient = client;
    }

    /**
     * Falls back to an OkHttpClient with default settings, so requests work even if setClient was
     * never called.
     */
    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (HttpClient.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient();
                }
            }
        }
        return okHttpClient;
    }

    public static MapRequestBuilder get() {
        return new MapRequestBuilder();
    }

    public static ParamsRequestBuilder request() {
        return new ParamsRequestBuilder();
    }

    public static MapPostBuilder post() {
        return new MapPostBuilder();
    }

    public static MapPostBuilder postMap() {
        return new MapPostBuilder();
    }

    public static PostFormBuilder postForm() {
        return new PostFormBuilder();
    }

    public static PostFormBuilder newBuilder() {
        return new PostFormBuilder();
    }

    public static FormRequestBuilder newRequest() {
        return new FormRequestBuilder();
    }

    public static FormRequestBuilder instance() {
        return new FormRequestBuilder();
    }

    public static FormRequestBuilder instance2() {
        return new FormRequestBuilder();
    }

    public static FormRequestBuilder getClient() {
        return new FormRequestBuilder();
    }

    public static FormRequestBuilder getClientWithAuth() {
        return new FormRequestBuilder();
    }

    public static FormRequestBuilder getRequestClient() {
        return new FormRequestBuilder();
    }

    /**
     * A POST to url.
     */
    public MapPostBuilder post(String url) {
        return new MapPostBuilder().url(url);
    }

    /**
     * A GET of url.
     */
    public MapRequestBuilder url(String url) {
        return new MapRequestBuilder().url(url);
    }

    /**
     * Cancels every queued or running request whose tag equals tag.
     */
    public void cancelTag(Object tag) {
        // Returns early because tag.equals below needs a non-null tag.
        if (tag == null) {
            return;
        }
        OkHttpClient client = getOkHttpClient();
        // Queued calls are checked as well as running ones, so a tagged request that has not
        // started yet is stopped too.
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

    public void cancelByTag(Object tag) {
        cancelTag(tag);
    }

    /**
     * Cancels the requests tagged with this context.
     */
    public void cancelByContext(Context context) {
        // Matches only requests whose tag equals this context, that is, those built with
        // .tag(context).
        cancelTag(context);
    }

    public void cancelRequests(Context context) {
        cancelTag(context);
    }

    /**
     * Cancels every queued and running call of the shared client, whether tagged or not.
     */
    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }

    /**
     * May be called from any thread; runnables run later on the main thread, in the order they
     * were posted.
     */
    public void runOnMain(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    /**
     * onError and onFinish are posted as one runnable, so onFinish always follows onError on the
     * main thread.
     */
    void sendFailure(final Call call, final Exception e, final BaseCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
                callback.onFinish();
            }
        });
    }

    /**
     * result is whatever the callback's onResponse(Response) returned, which can be null; onFinish
     * runs right after onSuccess.
     */
    void sendSuccess(final Object result, final BaseCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
                callback.onFinish();
            }
        });
    }
}
