/*
 * Presenter for person records: it updates or saves an InsPersonVO, opens the sex and birth
 * pickers, checks the certificate and pages through the person list.
 */
package com.velrania.user.insurance.contract;

import com.dorvabex.base.mvp.BasePresenter;
import com.velrania.user.module.insurance.entity.InsPersonVO;

public interface InsPersonPresenter extends BasePresenter {
	void updatePerson(InsPersonVO vo);
	void savePerson(InsPersonVO vo);
	void openSexPicker();
	void openBirthPicker();
	void checkCert();
	void loadList(boolean isClear);
	void refreshList(boolean isClear);
	void loadNextPage();
}
