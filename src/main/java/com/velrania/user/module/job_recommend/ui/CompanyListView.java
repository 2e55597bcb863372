package com.velrania.user.module.job_recommend.ui;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.home.entity.GoodCompanyVO;

/**
 * 优选企业: the company list.
 */
public interface CompanyListView extends BaseListView<GoodCompanyVO> {
}
