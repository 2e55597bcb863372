package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.msg.entity.AnnouncementDetailVO;

/**
 * 通知公告详情
 */
public interface AnnouncementDetailView extends BaseView {

    /**
     * 更新消息
     * @param detail
     */
    void setDetail(AnnouncementDetailVO detail);

    /**
     * 设置已读成功
     */
    void setOk();
}
