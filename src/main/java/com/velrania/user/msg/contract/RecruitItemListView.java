package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.msg.entity.RecruitVO;

/**
 * 招聘 - 列表
 */
public interface RecruitItemListView extends BaseListView<RecruitVO> {
}
