/*
 * Announcement detail actions: one call loads an announcement by id, the other marks it read.
 */
package com.velrania.user.msg.contract;

public interface AnnouncementDetailPresenter {
    /**
     * 获取通知公告详情
     */
    void loadDetail(String id);

    /**
     * 设置通知公告已读
     * @param id
     */
    void markRead(String id);
}
