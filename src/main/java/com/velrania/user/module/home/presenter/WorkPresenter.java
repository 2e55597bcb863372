/*
 * Contract for the work tab: start sets the views up, loadData fetches both lists, and the clicks
 * navigate or swap the job batch.
 */
package com.velrania.user.module.home.presenter;

/**
 * 工作实习: good jobs (a batch at a time) and good companies.
 */
public interface WorkPresenter {

    void start();

    void loadData();

    void onSearchClick();

    void onJobMoreClick();

    void onJobHypClick();

    void onCompanyMoreClick();
}
