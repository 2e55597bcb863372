/*
 * View side of the company evaluation screen: reset its content, then render one CompanyEvaluateVO
 * when the presenter supplies it.
 */
package com.velrania.user.evaluation.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.practice_evaluation.bean.CompanyEvaluateVO;

public interface CompanyEvaluateView extends BaseView {
    /**
     * 显示公司鉴定信息
     */
    void updateUi(CompanyEvaluateVO evaluate);
    /**
     * 内容初始化
     */
    void init();
}
