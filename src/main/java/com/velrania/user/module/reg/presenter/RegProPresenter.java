/*
 * The calls a double-choice project list makes: set the plan id first, then load, refresh or fetch
 * further pages.
 */
package com.velrania.user.module.reg.presenter;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * 双选会 project list of a plan.
 */
public interface RegProPresenter extends BasePresenter {

    void setPlanId(int planId);

    void loadData(boolean showLoading);

    void refreshData(boolean showLoading);

    void loadMoreData();
}
