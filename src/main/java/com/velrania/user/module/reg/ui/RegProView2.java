/*
 * The whole plan comes in one init call; it is null when the launching intent lacked it.
 */
package com.velrania.user.module.reg.ui;

import com.velrania.user.base.BaseView;
import com.velrania.user.module.reg.entity.RegPlanVO;

/**
 * 报名详情: one tab per practice form that the plan has.
 */
public interface RegProView2 extends BaseView {

    void init(RegPlanVO item);
}
