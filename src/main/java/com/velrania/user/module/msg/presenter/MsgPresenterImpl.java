/*
 * Stores the activity and view it is given, then at once calls view.initViews(). The view must
 * therefore be able to build its lists while this constructor is still running, before the caller
 * holds the presenter.
 */
package com.velrania.user.module.msg.presenter;

import android.app.Activity;

import com.velrania.user.module.msg.ui.MsgView;

/**
 * The presenter of the student's message page: holds its screen and view, and has the view set
 * its lists up when it is made.
 */
public class MsgPresenterImpl implements MsgPresenter {

    private Activity activity;
    private MsgView view;

    public MsgPresenterImpl(Activity activity, MsgView view) {
        this.activity = activity;
        this.view = view;
        // Msg2Fragment's lists are set up here, before its first load (nothing else calls initViews).
        view.initViews();
    }
}
