package com.velrania.user.sign.contract;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.sign.entity.SignPlanListVO;

/**
 * 签到计划列表页面
 */
public interface SignPlanListView extends BaseListView<SignPlanListVO> {

}
