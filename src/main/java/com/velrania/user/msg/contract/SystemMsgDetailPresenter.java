package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * 系统消息详情
 */
public interface SystemMsgDetailPresenter extends BasePresenter {
}
