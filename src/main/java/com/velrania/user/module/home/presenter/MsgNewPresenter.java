/*
 * Declares tab switching, the add action and a refresh of the current tab for the messages page.
 */
package com.velrania.user.module.home.presenter;

/**
 * 消息: switches between the message list and the contacts.
 */
public interface MsgNewPresenter {

    void selectMsgTab();

    void selectInteractionTab();

    void onAddClick();

    void refresh();
}
