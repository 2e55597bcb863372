/*
 * Connects RequestCallback to Gson by keeping the full generic Type chosen by the request and
 * turning the body text into T with it.
 */
package com.velrania.user.base.helpers;

import com.dorvabex.base.view.BaseView;
import com.google.gson.Gson;
import com.velrania.user.base.callback.HttpCallback;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * A RequestCallback that reads the answer's body as the given type.
 */
public class ParseCallback<T> extends RequestCallback<T> {
    private final Type type;

    public ParseCallback(BaseView baseView, boolean showLoading, HttpCallback<T> callback, Type type) {
        super(baseView, showLoading, callback);
        this.type = type;
    }

    @Override
    public T onResponse(Response response) throws Exception {
        // string() reads the whole body, and an OkHttp body can be read only once, so nothing else
        // may read it before this runs. A new Gson is made for every response.
        return new Gson().fromJson(response.body().string(), type);
    }
}
