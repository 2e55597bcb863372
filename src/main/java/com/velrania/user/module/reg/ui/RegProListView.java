package com.velrania.user.module.reg.ui;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.reg.entity.RegProVO;

/**
 * 集中实习项目列表.
 */
public interface RegProListView extends BaseListView<RegProVO> {
}
