package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.msg.entity.BangdiMsgBean;

/**
 * 邦地消息
 */
public interface BangdiMsgPagedView extends BaseListView<BangdiMsgBean> {

}
