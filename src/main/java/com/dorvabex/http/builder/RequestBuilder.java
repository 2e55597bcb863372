/*
 * Gathers the url, tag, headers, parameters and cache control of one request through chained
 * setters that return the concrete builder type T. Each subclass's build() chooses between
 * buildGet and buildPostForm. Both use newRequestBuilder for the tag, headers and cache control,
 * and differ only in where the parameters go. Putting the same key twice keeps the last value at
 * the key's first position, because a LinkedHashMap keeps its insertion order when a key is put
 * again.
 */
package com.dorvabex.http.builder;

import com.dorvabex.http.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Collects url, tag, headers and parameters of one request; build() makes the RequestCall.
 * Parameters keep the order they were added in.
 */
public abstract class RequestBuilder<T extends RequestBuilder> {
    protected String url;
    protected Object tag;
    /**
     * Keyed by header name, so calling addHeader twice with one name sends only the last value.
     */
    protected Map<String, String> headers = new LinkedHashMap<>();
    protected Map<String, String> params = new LinkedHashMap<>();
    protected CacheControl cacheControl;

    public T url(String url) {
        this.url = url;
        // The unchecked cast holds as long as each subclass passes itself as T.
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    /**
     * Merges into the parameters already added instead of replacing them; a null map is ignored.
     */
    public T params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (T) this;
    }

    public T addParams(String key, String value) {
        params.put(key, value);
        return (T) this;
    }

    public T addParam(String key, String value) {
        return addParams(key, value);
    }

    public T param(String key, String value) {
        return addParams(key, value);
    }

    public T addHeader(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    public T cacheControl(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
        return (T) this;
    }

    public abstract RequestCall build();

    private Request.Builder newRequestBuilder() {
        // This tag is what HttpClient.cancelTag later compares against.
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }
        return builder;
    }

    /**
     * A GET with the parameters in the query.
     */
    protected RequestCall buildGet() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new RequestCall(newRequestBuilder().url(urlBuilder.build()).get().build());
    }

    /**
     * A POST with the parameters in a form body; a null value is sent empty.
     */
    protected RequestCall buildPostForm() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // For example, params {a=null, b=x} give the form body "a=&b=x".
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return new RequestCall(newRequestBuilder().url(url).post(body.build()).build());
    }
}
