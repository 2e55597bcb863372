/*
 * A BaseCallback with an Object result, given to requests so that a screen's loading dialog
 * follows the request's life. showLoading and the view are fixed when the callback is made.
 * onResponse brings the dialog up and onFinish takes it down, under the same checks.
 */
package com.velrania.user.common.interfaces;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.net.callback.BaseCallback;

import okhttp3.Request;

/**
 * A request callback whose result is whatever the screen parses from the JSON body. While the
 * request runs, the screen's loading dialog is shown (when showLoading is set); it is taken down
 * at the end. A screen that is no longer alive is left alone.
 */
public class JsonResponseCallback extends BaseCallback<Object> {
    protected BaseView baseView;
    protected boolean showLoading;

    public JsonResponseCallback(BaseView baseView, boolean showLoading) {
        this.baseView = baseView;
        this.showLoading = showLoading;
    }

    @Override
    public void onResponse(Request request) {
        // Every check must hold: a null view, a view that is no longer alive or showLoading set to
        // false all skip the dialog.
        if (showLoading && baseView != null && baseView.isAlive()) {
            baseView.showLoading();
        }
    }

    @Override
    public void onFinish() {
        // The checks match those in onResponse, so the dialog is only dismissed where it could
        // have been shown.
        if (showLoading && baseView != null && baseView.isAlive()) {
            baseView.dissLoading();
        }
    }
}
