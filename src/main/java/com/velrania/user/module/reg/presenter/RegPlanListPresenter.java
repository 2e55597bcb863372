/*
 * Actions of the plan list screen: a first load that settles the filters, refreshing and paging,
 * and the two drop-down filters for school year and term.
 */
package com.velrania.user.module.reg.presenter;

import android.view.View;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * 报名: the student's practice plans of the school year and term picked on the two filter tabs.
 */
public interface RegPlanListPresenter extends BasePresenter {

    /**
     * Loads the school years and terms, picks the current ones and loads their first page.
     */
    void firstLoad(boolean showLoading);

    void refresh(boolean showLoading);

    void loadMore();

    /**
     * Opens the school-year list under the tapped tab.
     */
    void chooseSchoolYear(View tab);

    void chooseTerm(View tab);
}
