/*
 * Every hook except onSuccess is empty by default, so a subclass overrides only the events it
 * needs. ListPageCallback calls super before its own work in onError and onFinish.
 */
package com.velrania.user.base.callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * What a caller hears of one request (RequestCallback hands each event on): onStart and
 * onResponse(Request) as it is sent, onSuccess with the parsed body, onError when it fails, and
 * onFinish at the end in every case. Only onSuccess must be written.
 */
public abstract class HttpCallback<T> {

    public void onStart() {
    }

    public void onResponse(Request request) {
    }

    public abstract void onSuccess(T t);

    public void onError(Call call, Exception e) {
    }

    public void onFinish() {
    }
}
