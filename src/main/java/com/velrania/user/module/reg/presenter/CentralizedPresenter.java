/*
 * Feeds the centralized project list of a plan to RegProListView. Paging, the empty view and the
 * refresh layout are handled by BaseProListPresenter, and this class only names the request
 * through getProjects. Loading and refreshing both go through reload, while loadMore asks for the
 * next page without the loading dialog.
 */
package com.velrania.user.module.reg.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.module.reg.api.PracticeProjectApi;
import com.velrania.user.module.reg.entity.RegProVO;
import com.velrania.user.module.reg.ui.RegProListView;

/**
 * 集中实习: the centralized projects of a plan, page by page; each refresh starts again from the first page.
 */
public class CentralizedPresenter extends BaseProListPresenter implements ProListPresenter {

    public CentralizedPresenter(Activity activity, RegProListView view, View emptyView, SmartRefreshLayout refreshLayout) {
        super(activity, view, emptyView, refreshLayout);
    }

    @Override
    protected void getProjects(boolean showLoading, int page,
                               HttpCallback<XybJavaResponseBean<XybJavaListBean<RegProVO>>> callback) {
        // planId and the page come from the base class; this call only picks the endpoint that
        // lists these projects.
        PracticeProjectApi.getCentralizedProjects(activity, view, showLoading, planId, page, callback);
    }

    @Override
    public void loadData(boolean showLoading) {
        reload(showLoading);
    }

    @Override
    public void refresh(boolean showLoading) {
        reload(showLoading);
    }

    @Override
    public void loadMore() {
        request(false);
    }
}
