/*
 * Presenter contract for the insurance case list, with one load action.
 */
package com.velrania.user.insurance.contract;

public interface CaseListPresenter {
	void loadCases();
}
