/*
 * Presenter for the insurance overview: it loads the detail, starts editing and opens the FAQ.
 */
package com.velrania.user.insurance.contract;

public interface InsOverviewPresenter {
	void edit();
	void loadDetail();
	void openFaq();
}
