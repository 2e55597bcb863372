package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.msg.entity.SystemMsgVO;

/**
 * 系统消息
 */
public interface SystemMsgListView extends BaseListView<SystemMsgVO> {

}
