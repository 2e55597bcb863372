/*
 * Overview view contract: initView prepares the screen, and updataDetail shows the loaded
 * InsDetailVO.
 */
package com.velrania.user.insurance.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.insurance.entity.InsDetailVO;

public interface InsOverviewView extends BaseView {
	void updataDetail(InsDetailVO vo);
	void initView();
}
