/*
 * Contract for the company list screen: first load, refresh, next page, and opening the search
 * screen.
 */
package com.velrania.user.module.job_recommend.presenter;

/**
 * 优选企业: the company list page by page, and the company search.
 */
public interface CompanyListPresenter {

    void loadCompanies(boolean showLoading);

    void refreshCompanies(boolean showLoading);

    void loadMoreCompanies();

    void showSearch();
}
