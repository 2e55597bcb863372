package com.velrania.user.module.dynamic.ui;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.dynamic.entity.MyDynamicVO;

/**
 * The user's own dynamics, page by page.
 */
public interface MyDynamicView extends BaseListView<MyDynamicVO> {
}
