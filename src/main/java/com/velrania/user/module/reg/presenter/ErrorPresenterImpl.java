/*
 * Lists the audit records of one application. The id is read once from the starting intent, and
 * every request asks for listHelper's current page. ListPageCallback feeds the results back into
 * listHelper and the view.
 */
package com.velrania.user.module.reg.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.helpers.ListPageCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.module.reg.api.PracticeProjectApi;
import com.velrania.user.module.reg.entity.ErrorVO;
import com.velrania.user.module.reg.ui.ErrorView;

/**
 * The records of the application whose id the detail screens put under "ID".
 */
public class ErrorPresenterImpl implements ErrorPresenter {

    private Activity activity;
    private ErrorView view;
    private NewListHelper<ErrorVO> listHelper;
    private Long signUpId;

    public ErrorPresenterImpl(Activity activity, ErrorView view, View emptyView, SmartRefreshLayout refreshLayout) {
        this.activity = activity;
        this.view = view;
        this.listHelper = new NewListHelper<>(activity, emptyView, refreshLayout);
        // The cast expects the extra to have been put as a Long; if the extra is missing, signUpId
        // stays null and is passed on as null.
        this.signUpId = (Long) activity.getIntent().getSerializableExtra("ID");
    }

    @Override
    public void loadData(boolean showLoading) {
        PracticeProjectApi.getAuditRecords(activity, view, showLoading, signUpId, listHelper.getPage(),
                new ListPageCallback<ErrorVO>(listHelper, view));
    }

    @Override
    public void refreshData(boolean showLoading) {
        // The list is cleared and the page reset before the request, so the answer lands on an
        // empty first page.
        view.clearList();
        listHelper.reset();
        loadData(showLoading);
    }

    @Override
    public void loadMoreData() {
        loadData(false);
    }
}
