/*
 * BaseListView of RecruitVO items, with no methods of its own.
 */
package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.msg.entity.RecruitVO;

public interface RecruitPageView extends BaseListView<RecruitVO> {
}
