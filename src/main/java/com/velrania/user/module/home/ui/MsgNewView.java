/*
 * Contract for the message page: show either the messages tab or the interaction tab.
 */
package com.velrania.user.module.home.ui;

import com.dorvabex.base.view.BaseView;

/**
 * 消息 with its two tabs (messages, contacts).
 */
public interface MsgNewView extends BaseView {

    void showMsgTab();

    void showInteractionTab();
}
