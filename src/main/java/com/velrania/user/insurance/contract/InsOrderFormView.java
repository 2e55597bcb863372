/*
 * View contract for the order form: initial setup, showing the loaded detail and the chosen order
 * date, refreshing the person block and eDate, rerunning checkCanPayfor, and filling in the sex,
 * certificate and birth fields.
 */
package com.velrania.user.insurance.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.insurance.entity.InsDetailVO;
import com.velrania.user.module.insurance.entity.InsOrderDateVO;

public interface InsOrderFormView extends BaseView {
	void initView();
	void updataDetail(InsDetailVO vo);
	void updataOrderDate(InsOrderDateVO vo);
	void updatePersonLly();
	void updateEDate(String eDate);
	void checkCanPayfor();
	void choosePromise(boolean isChecked);

	void setSex(String value);
	void setCert(String value);
	void setBirth(String value);

}
