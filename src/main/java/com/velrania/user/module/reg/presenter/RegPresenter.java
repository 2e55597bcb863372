package com.velrania.user.module.reg.presenter;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * 公司地点: the map screen's presenter; it sets the screen up when it is made.
 */
public interface RegPresenter extends BasePresenter {
}
