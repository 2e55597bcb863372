package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' Callback: turns OkHttp's response into T and is told of the request's
 * start, progress, result or error on the main thread.
 */
public abstract class Callback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public void inProgress(float progress, long total) {
    }

    /** Runs on OkHttp's thread; progress is reported through the poster. */
    public abstract T parseNetworkResponse(Response response, ProgressPoster poster) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);

    /** Hands a progress report to the main thread. */
    public interface ProgressPoster {
        void post(float progress, long total);
    }
}
