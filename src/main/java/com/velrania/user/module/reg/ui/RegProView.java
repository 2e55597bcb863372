/*
 * A project list contract with one extra hook, which RegProPresenterImpl's constructor calls
 * before any load.
 */
package com.velrania.user.module.reg.ui;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.reg.entity.RegProVO;

/**
 * 双选会项目列表; its presenter sets its views up (initViews) when it is made.
 */
public interface RegProView extends BaseListView<RegProVO> {

    void initViews();
}
