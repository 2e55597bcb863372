/*
 * Presenter for paged insurance orders: it opens the full order list and handles the first load,
 * each page load and refresh.
 */
package com.velrania.user.insurance.contract;

import com.dorvabex.base.mvp.BasePresenter;

public interface InsOrderListPresenter extends BasePresenter {
	void openOrderList();
	void loadPage(boolean isLoadData);
	void refreshPage(boolean isLoadData);
	void loadInitialPage();
}
