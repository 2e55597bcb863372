/*
 * Same shape as the double-choice detail view, but with the independent-practice detail type; both
 * parts arrive in a single init call.
 */
package com.velrania.user.module.reg.ui;

import com.velrania.user.base.BaseView;
import com.velrania.user.module.reg.entity.ProIndependentDetailVO;
import com.velrania.user.module.reg.entity.ProRuleDetailVO;

/**
 * 自主实习项目详情: its rules and its detail (either may be null).
 */
public interface IndependentDetailView extends BaseView {

    void init(ProRuleDetailVO ruleDetailVO, ProIndependentDetailVO detailVO);
}
