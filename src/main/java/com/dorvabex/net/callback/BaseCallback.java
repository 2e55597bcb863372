/*
 * The base of every request callback: RequestCall calls its hooks, every hook does nothing by
 * default, and a subclass overrides only the ones it needs. The result T comes from
 * onResponse(Response), which by default falls through to parseResponse and then parseBody. So
 * unless one of those three is overridden, onSuccess receives null.
 */
package com.dorvabex.net.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of a request made by HttpClient's RequestCall.
 * Order: onResponse(Request) before the request goes out, on the caller's thread; shouldHandle and
 * onResponse(Response) on OkHttp's thread; then onSuccess or onError, and last onFinish, on the
 * main thread.
 */
public abstract class BaseCallback<T> {

    /**
     * Whether the response is handed to onResponse(Response); when false the request fails with
     * onError. By default only a 2xx response is handled.
     */
    public boolean shouldHandle(Object o) {
        // Anything that is not a Response, including null, is not handled. For example, codes 200
        // and 204 pass, while 304 and 500 fail.
        return o instanceof Response && ((Response) o).isSuccessful();
    }

    /**
     * Called before the request is sent.
     */
    public void onResponse(Request request) {
    }

    /**
     * Turns the response into the result given to onSuccess. Runs on OkHttp's thread.
     * Subclasses override this, parseResponse or parseBody.
     */
    public T onResponse(Response response) throws Exception {
        return parseResponse(response);
    }

    public T parseResponse(Response response) throws Exception {
        return parseBody(response);
    }

    public T parseBody(Response response) throws Exception {
        return null;
    }

    /**
     * Download progress, 0..1 of total bytes.
     */
    public void inProgress(float progress, long total) {
    }

    public void onSuccess(T response) {
    }

    public void onError(Call call, Exception e) {
    }

    public void onFinish() {
    }
}
