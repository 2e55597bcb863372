/*
 * View side of the case list: init prepares the screen, and updataList shows the cases that were
 * fetched.
 */
package com.velrania.user.insurance.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.insurance.entity.InsCaseVO;

import java.util.List;

public interface CaseListView extends BaseView {
	void updataList(List<InsCaseVO> voList);
	void init();
}
