/*
 * Standalone callbacks for the loading, content, empty, error and retry states, with no BaseView
 * parent.
 */
package com.velrania.user.msg.contract;

public interface MsgActionsView {

    void showLoading();

    void showState(boolean clear, int size);

    void hideLoading();

    void showEmpty();

    void showError();

    void showRetry();
}
