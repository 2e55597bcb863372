/*
 * Pages through a plan's independent-practice projects. It pairs with RegProPresenterImpl but uses
 * a different endpoint and does not ask the view to set itself up. The activity, view, plan id,
 * empty view and refresh layout live in BaseProListPresenter. This class only supplies the fetch
 * and sends the interface's calls to the base class's reload and request.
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
import com.velrania.user.module.reg.ui.RegProListView2;

/**
 * 自主实习: the independent projects of a plan, page by page. loadData reloads from the first page.
 */
public class RegProPresenterImpl2 extends BaseProListPresenter implements RegProPresenter2 {

    public RegProPresenterImpl2(Activity activity, RegProListView2 view, View emptyView, SmartRefreshLayout refreshLayout) {
        super(activity, view, emptyView, refreshLayout);
    }

    @Override
    protected void getProjects(boolean showLoading, int page,
                               HttpCallback<XybJavaResponseBean<XybJavaListBean<RegProVO>>> callback) {
        // The arguments match the double-choice list and only the endpoint differs, so the plan id
        // from setPlanId must be in place before this runs.
        PracticeProjectApi.getIndependentProjects(activity, view, showLoading, planId, page, callback);
    }

    @Override
    public void setShowLoading(boolean showLoading) {
        // The fragment's first load: whether the loading dialog shows while it runs.
        reload(showLoading);
    }

    @Override
    public void loadData(boolean showLoading) {
        // Same path as setShowLoading: both end in reload with the given flag.
        reload(showLoading);
    }

    @Override
    public void loadMore() {
        // Unlike the reload paths, it always passes false regardless of any caller choice.
        request(false);
    }
}
