/*
 * Controls a multi-part paged form: confirming exit, reacting to page swipes, and jumping to a
 * chosen page.
 */
package com.velrania.user.evaluation.contract;

public interface PartPagerPresenter {
    /**
     * 退出确认
     */
    void confirmExit();

    /**
     * 设置当前页(左右滚动和进度条）
     */
    void onPageSelected(int currenPage);

    /**
     * 进入选择的页面
     */
    void gotoPage(int currenPage);
}
