/*
 * Extends the shared request callback so that a failed request, when the view check applies and
 * the view is still alive, also shows the view's network-error state before the error is
 * forwarded. When the view is gone, the error is dropped.
 */
package com.velrania.user.base.helpers;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.base.callback.HttpCallback;

import okhttp3.Call;

public abstract class NetRequestCallback<T> extends RequestCallback<T> {

    public NetRequestCallback(BaseView baseView, boolean showLoading, HttpCallback<T> callback) {
        super(baseView, showLoading, callback);
    }

    public NetRequestCallback(boolean appendUserBasicParams, HttpCallback<T> callback) {
        super(appendUserBasicParams, callback);
    }

    @Override
    public void onError(Call call, Exception e) {
        if (skipViewCheck) {
            callback.onError(call, e);
        } else {
            if (baseView != null && baseView.isAlive()) {
                // A canceled call still reaches callback.onError, but it shows no network-error
                // state.
                if (!call.isCanceled()) {
                    baseView.showNetError();
                }
                callback.onError(call, e);
            }
        }
    }
}
