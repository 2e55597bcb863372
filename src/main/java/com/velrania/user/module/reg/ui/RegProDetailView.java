/*
 * One init call delivers the listed row together with the rules and the centralized detail, so the
 * screen draws all three at once.
 */
package com.velrania.user.module.reg.ui;

import com.velrania.user.base.BaseView;
import com.velrania.user.module.reg.entity.ProCentralizedDetailVO;
import com.velrania.user.module.reg.entity.ProRuleDetailVO;
import com.velrania.user.module.reg.entity.RegProVO;

/**
 * 集中实习项目详情: the project as listed, its rules and its detail (either may be null).
 */
public interface RegProDetailView extends BaseView {

    void init(RegProVO regProVO, ProRuleDetailVO ruleDetailVO, ProCentralizedDetailVO txDetailVO);
}
