/*
 * Declares the presenter call that loads one item's detail by id.
 */
package com.velrania.user.preachmeeting.contract;

public interface PreachMeetingDetailPresenter {
    /**
     * 加载详情
     */
    void loadDetail(String id, boolean isShowPd, boolean bReflush);
}
