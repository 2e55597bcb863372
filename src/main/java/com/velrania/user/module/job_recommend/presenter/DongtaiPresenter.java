/*
 * Two entry points to one paged list; only the first load takes a showLoading flag.
 */
package com.velrania.user.module.job_recommend.presenter;

/**
 * 实习生活 tab: loadData from the first page, loadMore the next page.
 */
public interface DongtaiPresenter {

    void loadData(boolean showLoading);

    void loadMore();
}
