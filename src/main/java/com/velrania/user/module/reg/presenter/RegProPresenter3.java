package com.velrania.user.module.reg.presenter;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * 报名详情: hands the plan the screen was opened with (extra "DATA") to its view when it is made.
 */
public interface RegProPresenter3 extends BasePresenter {
}
