/*
 * Contract for the company evaluation tab; the showLoading flag lets each caller decide whether a
 * loading indicator appears.
 */
package com.velrania.user.module.job_recommend.presenter;

/**
 * 评价 tab: refresh loads the company's scores, loadMore the evaluations from the first page, loadData
 * the next page.
 */
public interface CommentFragmentPresenter {

    void refresh(boolean showLoading);

    void loadMore(boolean showLoading);

    void loadData();
}
