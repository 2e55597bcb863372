package com.velrania.user.insurance.contract;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * The insurance periods on offer, as a list: first load, reload and next page.
 */
public interface InsOrderDatePresenter extends BasePresenter {
	void loadPage(boolean isLoadData);
	void refreshPage(boolean isLoadData);
	void loadInitialPage();
}
