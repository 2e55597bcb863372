/*
 * The rules and the double-choice detail arrive together in one init call, so the screen draws
 * both at once.
 */
package com.velrania.user.module.reg.ui;

import com.velrania.user.base.BaseView;
import com.velrania.user.module.reg.entity.ProDoubleChoiceDetailVO;
import com.velrania.user.module.reg.entity.ProRuleDetailVO;

/**
 * 双选会项目详情: its rules and its detail (either may be null).
 */
public interface DoubleChoiceView extends BaseView {

    void init(ProRuleDetailVO rule, ProDoubleChoiceDetailVO proDetail);
}
