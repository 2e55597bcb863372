/*
 * View callbacks for the school evaluation screen: reset content, render an EvaluateXybVO, or show
 * the empty state when there is none.
 */
package com.velrania.user.evaluation.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.practice_evaluation.bean.EvaluateXybVO;

public interface XybEvaluateView extends BaseView {
    /**
     * 显示本校评价信息
     */
    void showXybEvaluate(EvaluateXybVO evaluateXybVO);

    /**
     * 内容初始化
     */
    void init();

    void showNoData();
}
