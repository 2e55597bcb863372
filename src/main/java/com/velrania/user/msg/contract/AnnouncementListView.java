package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.msg.entity.AnnouncementVO;

/**
 * 通知公告 - 列表
 */
public interface AnnouncementListView extends BaseListView<AnnouncementVO> {
}
