package com.velrania.user.module.job_recommend.ui;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.module.home.entity.GoodCompanyVO;

import java.util.List;

/**
 * 优选企业: the company list.
 */
public interface CompanyListView extends BaseView {

    void updataList(List<GoodCompanyVO> items);

    void clearList();
}
