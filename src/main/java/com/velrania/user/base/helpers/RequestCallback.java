/*
 * Adapts network-library callbacks to an HttpCallback and ties them to the lifetime of a BaseView.
 * The response, success and error events are forwarded only when skipViewCheck is set or the view
 * is non-null and alive, so results for a closed screen are dropped. With showLoading, the view
 * shows a loading indicator when the response event arrives and hides it in onFinish. onFinish is
 * forwarded whether or not the view is alive.
 */
package com.velrania.user.base.helpers;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.net.callback.BaseCallback;
import com.dorvabex.utils.Logger;
import com.velrania.user.base.callback.HttpCallback;

import okhttp3.Request;
import okhttp3.Call;

public abstract class RequestCallback<T> extends BaseCallback<T> {
    protected BaseView baseView;
    protected boolean showLoading;
    protected HttpCallback<T> callback;
    // when set, results are forwarded without checking that the view is still alive
    protected boolean skipViewCheck;

    /**
     * This placeholder is used when no callback is given, so the forwarding methods never need a
     * null check on callback.
     */
    public static HttpCallback DEFAULT_CALLBACK = new HttpCallback() {
        @Override
        public void onSuccess(Object o) {

        }
    };

    public RequestCallback(BaseView baseView, boolean showLoading, HttpCallback<T> callback) {
        this(baseView, showLoading, false, callback);
    }

    /**
     * The boolean given here becomes skipViewCheck, with no view and no loading indicator.
     */
    public RequestCallback(boolean appendUserBasicParams, HttpCallback<T> callback) {
        this(null, false, appendUserBasicParams, callback);
    }

    private RequestCallback(BaseView baseView, boolean showLoading, boolean skipViewCheck, HttpCallback<T> callback) {
        this.baseView = baseView;
        this.showLoading = showLoading;
        this.skipViewCheck = skipViewCheck;
        if (callback == null) {
            this.callback = DEFAULT_CALLBACK;
        } else {
            this.callback = callback;
        }
    }

    @Override
    public boolean shouldHandle(Object o) {
        return true;
    }

    @Override
    public void onResponse(Request response) {
        if (skipViewCheck) {
            callback.onStart();
            callback.onResponse(response);
        } else if (baseView != null && baseView.isAlive()) {
            if (showLoading) {
                baseView.showLoading();
                // The log call is wrapped so that an exception while building the message never
                // stops the loading indicator or the forwarding below.
                try {
                    Logger.logInfo("test", baseView.getHttpTag() + ",url=" + response.url().toString());
                } catch (Exception e) {
                }
            }
            callback.onStart();
            callback.onResponse(response);
        }
    }

    @Override
    public void onSuccess(T response) {
        if (skipViewCheck) {
            callback.onSuccess(response);
        } else {
            if (baseView != null && baseView.isAlive()) {
                callback.onSuccess(response);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        if (skipViewCheck) {
            callback.onError(call, e);
        } else {
            if (baseView != null && baseView.isAlive()) {
                call.isCanceled();
                callback.onError(call, e);
            }
        }
    }

    @Override
    public void onFinish() {
        if (skipViewCheck) {
            callback.onFinish();
        } else {
            if (baseView != null && baseView.isAlive()) {
                if (showLoading) {
                    baseView.dissLoading();
                }
                callback.onFinish();
            } else {
                callback.onFinish();
            }
        }
    }
}
