/*
 * View contract that redraws the order screen from a loaded InsOrderVO.
 */
package com.velrania.user.insurance.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.insurance.entity.InsOrderVO;

public interface InsOrderView extends BaseView {
	void initView(InsOrderVO vo);

}
