/*
 * Pages through one plan's double-choice projects by giving BaseProListPresenter its endpoint. The
 * base class holds the activity, the view, the plan id, the empty view and the refresh layout. The
 * view's widgets are set up in the constructor, after the base class is built and before any load
 * can run. The three list calls go to the base class's reload and request: the first load and a
 * refresh both reload with the caller's flag, and loading more goes through request.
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
import com.velrania.user.module.reg.ui.RegProView;

/**
 * 双选会: the double-choice projects of a plan, page by page.
 */
public class RegProPresenterImpl extends BaseProListPresenter implements RegProPresenter {

    public RegProPresenterImpl(Activity activity, RegProView view, View emptyView, SmartRefreshLayout refreshLayout) {
        super(activity, view, emptyView, refreshLayout);
        // The fragment's lists and refresh layout are set up by its view before the first load.
        view.initViews();
    }

    @Override
    protected void getProjects(boolean showLoading, int page,
                               HttpCallback<XybJavaResponseBean<XybJavaListBean<RegProVO>>> callback) {
        // planId is the base-class field filled by setPlanId, so it must be set before the first
        // fetch or the wrong plan is asked for.
        PracticeProjectApi.getDoubleChoiceProjects(activity, view, showLoading, planId, page, callback);
    }

    @Override
    public void loadData(boolean showLoading) {
        reload(showLoading);
    }

    @Override
    public void refreshData(boolean showLoading) {
        // Identical to loadData; both end in reload with the same flag, so the screen may call
        // either.
        reload(showLoading);
    }

    @Override
    public void loadMoreData() {
        // Always passes false here, where the reload paths pass the caller's flag.
        request(false);
    }
}
