package com.velrania.user.module.reg.ui;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.reg.entity.ErrorVO;

/**
 * 被拒原因: the audit records of an application.
 */
public interface ErrorView extends BaseListView<ErrorVO> {
}
