/*
 * Contract for the work tab view: set its widgets up once, then draw the jobs list and the
 * companies list, each as its answer arrives.
 */
package com.velrania.user.module.home.ui;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.module.home.entity.GoodCompanyVO;
import com.velrania.user.module.home.entity.JobVO;

import java.util.List;

/**
 * 工作实习: good jobs and good companies; its presenter sets its views up (initViews) on start.
 */
public interface WorkGView extends BaseView {

    void initViews();

    void showGoodJobs(List<JobVO> data);

    void showGoodCompanies(List<GoodCompanyVO> data);
}
