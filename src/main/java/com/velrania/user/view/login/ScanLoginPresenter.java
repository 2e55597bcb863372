/*
 * The two answers to a scan-login prompt that ScanLoginPresenterImpl implements: cancel or
 * confirm.
 */
package com.velrania.user.view.login;

public interface ScanLoginPresenter {
    void cancel();

    void confirm();
}
