/*
 * The calls an independent-practice project list makes: set the plan id before any load, then make
 * the first load, reloads and further pages.
 */
package com.velrania.user.module.reg.presenter;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * 自主实习 project list of a plan.
 */
public interface RegProPresenter2 extends BasePresenter {

    void setPlanId(int planId);

    /**
     * The first load of the list, with or without the loading dialog.
     */
    void setShowLoading(boolean showLoading);

    void loadData(boolean showLoading);

    void loadMore();
}
