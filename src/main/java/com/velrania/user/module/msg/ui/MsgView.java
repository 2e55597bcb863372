package com.velrania.user.module.msg.ui;

import com.velrania.user.base.BaseView;

/**
 * The student's message page (Msg2Fragment): a view whose requests carry its tag.
 */
public interface MsgView extends BaseView {
}
