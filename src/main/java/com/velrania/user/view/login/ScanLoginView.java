/*
 * BaseView plus init, which ScanLoginPresenterImpl calls once from its constructor.
 */
package com.velrania.user.view.login;

import com.dorvabex.base.mvp.BaseView;

public interface ScanLoginView extends BaseView {
    void init();
}
