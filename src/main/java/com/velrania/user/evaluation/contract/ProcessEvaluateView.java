/*
 * View callbacks for the process-rating step: reset content, then either display the loaded
 * ProcessDataVO or show the empty state.
 */
package com.velrania.user.evaluation.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.practice_evaluation.bean.ProcessDataVO;

public interface ProcessEvaluateView extends BaseView {
    /**
     * 显示过程性评价信息
     */
    void showProcessData(ProcessDataVO data);

    /**
     * 内容初始化
     */
    void init();

    /**
     * 没有过程性评价信息
     */
    void showNoData();
}
