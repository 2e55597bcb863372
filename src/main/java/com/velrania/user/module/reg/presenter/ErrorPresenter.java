/*
 * Paging actions of the refusal records screen: the first load, a refresh from the start, and the
 * next page.
 */
package com.velrania.user.module.reg.presenter;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * 被拒原因: the audit records of an application, page by page.
 */
public interface ErrorPresenter extends BasePresenter {

    void loadData(boolean showLoading);

    void refreshData(boolean showLoading);

    void loadMoreData();
}
