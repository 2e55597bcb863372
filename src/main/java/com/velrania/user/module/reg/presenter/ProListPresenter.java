/*
 * Paging actions of a project list; the plan id is set separately from the loading calls that use
 * it.
 */
package com.velrania.user.module.reg.presenter;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * The project list of one practice form of a plan, page by page.
 */
public interface ProListPresenter extends BasePresenter {

    void setPlanId(int planId);

    void loadData(boolean showLoading);

    void refresh(boolean showLoading);

    void loadMore();
}
