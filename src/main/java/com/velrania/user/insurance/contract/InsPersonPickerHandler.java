/*
 * Click callbacks for the person editor's pickers: sex, certificate, certificate type, relation
 * and date, plus dismissing the picker.
 */
package com.velrania.user.insurance.contract;

import android.view.View;

public interface InsPersonPickerHandler {
	void onSexClick(View view);
	void onCertClick(View view);

	void bindItem(int level, View view);


	void dismiss();
	void setDate(String year, String month, String day);

	void onCertTypeClick(View view);

	void onRelationClick(View view);
}
