/*
 * Callbacks for an insurance form screen. They cover field touches and clicks, binding a chosen
 * order date and person into the form, showing a picked date and dismissing pickers, and the
 * validate, reset, submit, reload and finish actions.
 */
package com.velrania.user.insurance.contract;

import android.view.View;

import com.velrania.user.module.insurance.entity.InsOrderDateVO;
import com.velrania.user.module.insurance.entity.InsPersonVO;

public interface InsFormActionHandler {
	void onTouch(View view);
	void bindOrderDate(InsOrderDateVO vo);
	void bindPerson(InsPersonVO vo);
	void showDate(String year, String month, String day);
	void onCertClick(View view);
	void onSexClick(View view);
	void bindItem(int level, View view);
	void dismiss();
	boolean isValid();
	void reset();
	void onCertTypeClick(View view);
	void submit();
	void finishPage();
	void reload();

}
