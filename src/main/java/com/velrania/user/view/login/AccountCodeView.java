/*
 * BaseView plus setCodeSuccess, which AccountResetPresenter calls when a code request returns 200.
 */
package com.velrania.user.view.login;

import com.dorvabex.base.mvp.BaseView;

public interface AccountCodeView extends BaseView {
    void setCodeSuccess();
}
