/*
 * Wraps one built OkHttp Request and runs it on the shared OkHttpClient, with optional per-call
 * timeouts. Each execute or enqueue makes a fresh Call through buildCall and keeps the latest one
 * for getCall and cancel. enqueue drives a BaseCallback in this order: onResponse(Request) on the
 * caller's thread, then shouldHandle and onResponse(Response) on OkHttp's thread, then sendSuccess
 * or sendFailure to the main thread. The response body is closed once the callback has read it.
 */
package com.dorvabex.http;

import com.dorvabex.net.callback.BaseCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request: run it with execute() (blocking) or execute(callback) / enqueue(callback).
 */
public class RequestCall {
    private final Request request;
    /**
     * Timeouts are in milliseconds; 0, the default, keeps the shared client's own setting.
     */
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * A derived client is built only when some timeout is set, using OkHttp's newBuilder, which
     * shares the shared client's dispatcher, so cancelTag still finds these calls. For example,
     * readTimeOut(5000) alone gives a 5 s read timeout while the connect and write timeouts stay
     * as they were.
     */
    private Call buildCall() {
        OkHttpClient client = HttpClient.getOkHttpClient();
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        // Overwrites call, so after a second execute or enqueue, cancel reaches only the newest
        // Call.
        call = client.newCall(request);
        return call;
    }

    /**
     * Runs the request on this thread and returns the response.
     */
    public Response execute() throws IOException {
        return buildCall().execute();
    }

    public void execute(BaseCallback callback) {
        enqueue(callback);
    }

    public void enqueue(final BaseCallback callback) {
        // A null callback is replaced by an empty BaseCallback, so the steps below need no null
        // checks; its default shouldHandle still turns non-2xx codes into a failure.
        final BaseCallback cb = callback != null ? callback : new BaseCallback() {
        };
        cb.onResponse(request);
        final HttpClient client = HttpClient.getInstance();
        buildCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                client.sendFailure(call, e, cb);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call cancelled after its response arrived is reported through onError, not
                    // onSuccess.
                    if (call.isCanceled()) {
                        client.sendFailure(call, new IOException("Canceled!"), cb);
                        return;
                    }
                    // For example, a 404 with the default shouldHandle gives onError with "request
                    // failed, response code is 404".
                    if (!cb.shouldHandle(response)) {
                        client.sendFailure(call, new IOException("request failed, response code is " + response.code()), cb);
                        return;
                    }
                    Object result = cb.onResponse(response);
                    client.sendSuccess(result, cb);
                } catch (Exception e) {
                    client.sendFailure(call, e, cb);
                } finally {
                    // The body is closed here, after onResponse(Response) has returned, so a
                    // callback must read the body inside onResponse and not keep the stream for
                    // later.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    public Call getCall() {
        return call;
    }

    /**
     * Does nothing until execute or enqueue has created a Call.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
