/*
 * Smaller form-handler contract: generic view clicks, binding an order date and a person, a picker
 * with its done action, and submit, reset and validity checks.
 */
package com.velrania.user.insurance.contract;

import android.view.View;

import com.velrania.user.module.insurance.entity.InsOrderDateVO;
import com.velrania.user.module.insurance.entity.InsPersonVO;

public interface InsFormHandler {
	void onClickView(View view);
	void bindOrderDate(InsOrderDateVO vo);
	void bindPerson(InsPersonVO vo);
	void showPicker();
	void onDone();
	void submit();
	void reset();
	boolean checkValid();
}
