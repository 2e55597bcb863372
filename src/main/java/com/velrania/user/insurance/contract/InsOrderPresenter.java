/*
 * Presenter actions for a single insurance order and the pages linked from it.
 */
package com.velrania.user.insurance.contract;

public interface InsOrderPresenter {
	void loadOrder();
	void callService();
	void pay();
	void showNotice();
	void openCaseList();
}
