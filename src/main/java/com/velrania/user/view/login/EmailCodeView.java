/*
 * BaseView plus setCodeSuccess, called by EmailResetPresenter on a 200 code reply.
 */
package com.velrania.user.view.login;

import com.dorvabex.base.mvp.BaseView;

public interface EmailCodeView extends BaseView {
    void setCodeSuccess();
}
