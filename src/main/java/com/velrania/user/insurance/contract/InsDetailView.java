/*
 * View contract that receives a loaded InsDetail2VO and displays it.
 */
package com.velrania.user.insurance.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.insurance.entity.InsDetail2VO;

public interface InsDetailView extends BaseView {
	void setInsDetail(InsDetail2VO vo);
}
