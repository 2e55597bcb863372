/*
 * Pages the company list. loadCompanies and refreshCompanies clear the view and reset the
 * NewListHelper before asking. loadMoreCompanies asks again with the page the helper holds. A
 * ListPageCallback built on that same helper and view handles every answer, and showSearch only
 * opens the search screen.
 */
package com.velrania.user.module.job_recommend.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.helpers.ListPageCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.home.api.CompanyListRequest;
import com.velrania.user.module.home.entity.GoodCompanyVO;
import com.velrania.user.module.job_recommend.ui.CompanyListView;
import com.velrania.user.module.job_recommend.ui.CompanySearchActivity;

/**
 * 优选企业: the company list (CompanyListRequest) page by page.
 */
public class CompanyListPresenterImpl implements CompanyListPresenter {

    private Activity activity;
    private CompanyListView view;
    private NewListHelper<GoodCompanyVO> listHelper;

    public CompanyListPresenterImpl(Activity activity, CompanyListView view, View emptyView, SmartRefreshLayout refreshLayout) {
        this.activity = activity;
        this.view = view;
        this.listHelper = new NewListHelper<>(activity, emptyView, refreshLayout);
    }

    private void request(boolean showLoading) {
        // Only the page changes between calls; the three nulls pass no value for the request's
        // other arguments. A new ListPageCallback is made per request, but all of them share one
        // helper.
        CompanyListRequest.request(activity, view, showLoading, null, null, null, listHelper.getPage(),
                new ListPageCallback<GoodCompanyVO>(listHelper, view));
    }

    @Override
    public void loadCompanies(boolean showLoading) {
        view.clearList();
        listHelper.reset();
        request(showLoading);
    }

    @Override
    public void refreshCompanies(boolean showLoading) {
        // A refresh does exactly what a first load does: it clears the list and resets paging.
        loadCompanies(showLoading);
    }

    @Override
    public void loadMoreCompanies() {
        request(false);
    }

    @Override
    public void showSearch() {
        activity.startActivity(new Intent(activity, CompanySearchActivity.class));
    }
}
