package com.velrania.user.base.presenter;

import android.app.Activity;

import com.dorvabex.base.view.BaseView;

public class ActivityPresenter<T extends BaseView> {

    protected Activity activity;
    /**
     * Holds the BaseView, not another presenter, despite the field name.
     */
    protected T presenter;

    public ActivityPresenter(Activity activity, T presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }
}
