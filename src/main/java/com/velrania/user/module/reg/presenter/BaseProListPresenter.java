/*
 * Keeps the paging state in a NewListHelper and lets each subclass fetch one page of projects for
 * planId. ListPageCallback receives every answer along with the helper and the view.
 */
package com.velrania.user.module.reg.presenter;

import android.app.Activity;
import android.view.View;

import com.dorvabex.base.mvp.BaseListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ListPageCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.module.reg.entity.RegProVO;

/**
 * The projects of a plan in one practice form, page by page; reload starts again from the first page.
 */
public abstract class BaseProListPresenter {

    protected Activity activity;
    protected BaseListView<RegProVO> view;
    private NewListHelper<RegProVO> listHelper;
    /**
     * Stays 0 until setPlanId is called, so set it before the first request or the subclass sends
     * planId 0.
     */
    protected int planId;

    protected BaseProListPresenter(Activity activity, BaseListView<RegProVO> view, View emptyView, SmartRefreshLayout refreshLayout) {
        this.activity = activity;
        this.view = view;
        this.listHelper = new NewListHelper<>(activity, emptyView, refreshLayout);
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    /**
     * Asks the server for one page of this form's projects.
     */
    protected abstract void getProjects(boolean showLoading, int page,
                                        HttpCallback<XybJavaResponseBean<XybJavaListBean<RegProVO>>> callback);

    protected void request(boolean showLoading) {
        // The page is read from the helper when the request is made, and the same helper goes to
        // ListPageCallback with the answer.
        getProjects(showLoading, listHelper.getPage(), new ListPageCallback<RegProVO>(listHelper, view));
    }

    protected void reload(boolean showLoading) {
        // Clears the shown rows and resets the helper before requesting, because request reads the
        // page number when it runs. In the other order, the old page would be requested again.
        view.clearList();
        listHelper.reset();
        request(showLoading);
    }
}
