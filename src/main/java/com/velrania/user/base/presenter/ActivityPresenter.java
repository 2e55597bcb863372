/*
 * Base presenter that holds an Activity and a view typed as a BaseView subtype. Both are set once
 * in the constructor and left as protected fields for subclasses to use.
 */
package com.velrania.user.base.presenter;

import android.app.Activity;

import com.dorvabex.base.view.BaseView;

public class ActivityPresenter<T extends BaseView> {

    protected Activity activity;
    protected T baseView;

    public ActivityPresenter(Activity activity, T baseView) {
        this.activity = activity;
        this.baseView = baseView;
    }
}
