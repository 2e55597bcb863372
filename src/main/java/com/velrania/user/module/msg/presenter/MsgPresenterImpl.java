package com.velrania.user.module.msg.presenter;

import android.app.Activity;

import com.velrania.user.module.msg.ui.MsgView;

/**
 * The presenter of the student's message page: holds its screen and view.
 */
public class MsgPresenterImpl implements MsgPresenter {

    private Activity activity;
    private MsgView view;

    public MsgPresenterImpl(Activity activity, MsgView view) {
        this.activity = activity;
        this.view = view;
    }
}
