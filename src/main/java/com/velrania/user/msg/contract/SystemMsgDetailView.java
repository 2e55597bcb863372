package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.msg.entity.SystemMsgDetailVO;

/**
 * 系统消息详情
 */
public interface SystemMsgDetailView extends BaseView {

    /**
     * 设置系统消息详情
     * @param detail
     */
    void setDetail(SystemMsgDetailVO detail);
}
