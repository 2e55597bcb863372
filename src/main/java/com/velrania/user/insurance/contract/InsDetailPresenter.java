/*
 * Presenter contract that loads the insurance detail of one message, looked up by messageId.
 */
package com.velrania.user.insurance.contract;

public interface InsDetailPresenter {
	void loadDetail(boolean pisLoadData, String messageId);
}
