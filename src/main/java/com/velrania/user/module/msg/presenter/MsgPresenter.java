package com.velrania.user.module.msg.presenter;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * The presenter of the student's message page.
 */
public interface MsgPresenter extends BasePresenter {
}
