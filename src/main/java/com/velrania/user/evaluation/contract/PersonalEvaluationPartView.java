/*
 * View hooks for the paged evaluation form: redraw progress from the current and furthest reached
 * page, report whether a page is finished, and switch pages.
 */
package com.velrania.user.evaluation.contract;

import com.dorvabex.base.mvp.BaseView;

public interface PersonalEvaluationPartView extends BaseView {
    /**
     * 更新页面状态
     */
    void updatePartUi(int currentCanPage, int maxReachedPage);

    /**
     * 是否已经提交完成
     */
    boolean isFinish(int currentPage);

    /**
     * 设置当前页
     */
    void setCurrentPage(int currentPage);
}
