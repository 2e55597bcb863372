/*
 * The only call this view adds to BaseView is initViews, which its presenter makes.
 */
package com.velrania.user.module.msg.ui;

import com.velrania.user.base.BaseView;

/**
 * The student's message page (Msg2Fragment): a view whose requests carry its tag; its presenter sets
 * its lists up (initViews) when it is made.
 */
public interface MsgView extends BaseView {

    void initViews();
}
