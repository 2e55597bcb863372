/*
 * View contract for a person-based order form: it is first filled from an InsPersonVO and then
 * takes person and order-date updates, the eDate, a checkCanPayfor recheck and the promise
 * checkbox state.
 */
package com.velrania.user.insurance.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.insurance.entity.InsOrderDateVO;
import com.velrania.user.module.insurance.entity.InsPersonVO;

public interface InsPersonFormView extends BaseView {
	void initView(InsPersonVO vo);
	void updataPerson(InsPersonVO vo);
	void updataOrderDate(InsOrderDateVO vo);
	void updateEDate(String eDate);
	void checkCanPayfor();
	void choosePromise(boolean isChecked);
}
