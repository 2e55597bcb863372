/*
 * BaseListView for PracticeMsgVO items, with no extra methods.
 */
package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.msg.entity.PracticeMsgVO;

public interface PracticeMsgListView extends BaseListView<PracticeMsgVO> {
}
