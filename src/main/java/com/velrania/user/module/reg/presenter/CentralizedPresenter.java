package com.velrania.user.module.reg.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.module.reg.api.PracticeProjectApi;
import com.velrania.user.module.reg.entity.RegProVO;
import com.velrania.user.module.reg.ui.RegProListView;

import java.util.List;

import okhttp3.Call;

/**
 * 集中实习: the centralized projects of a plan, page by page; each refresh starts again from the first page.
 */
public class CentralizedPresenter implements ProListPresenter {

    private Activity activity;
    private RegProListView view;
    private NewListHelper<RegProVO> listHelper;
    private int planId;

    public CentralizedPresenter(Activity activity, RegProListView view, View emptyView, SmartRefreshLayout refreshLayout) {
        this.activity = activity;
        this.view = view;
        this.listHelper = new NewListHelper<>(activity, emptyView, refreshLayout);
    }

    @Override
    public void setPlanId(int planId) {
        this.planId = planId;
    }

    private void request(boolean showLoading) {
        PracticeProjectApi.getCentralizedProjects(activity, view, showLoading, planId, listHelper.getPage(),
                new HttpCallback<XybJavaResponseBean<XybJavaListBean<RegProVO>>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<XybJavaListBean<RegProVO>> response) {
                        listHelper.onResponse(response, new NewListHelper.ListCallback<RegProVO>() {
                            @Override
                            public void onData(List<RegProVO> list) {
                                view.updataList(list);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        listHelper.finishLoadMore();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        listHelper.finishRefresh();
                    }
                });
    }

    @Override
    public void loadData(boolean showLoading) {
        view.clearList();
        listHelper.reset();
        request(showLoading);
    }

    @Override
    public void refresh(boolean showLoading) {
        view.clearList();
        listHelper.reset();
        request(showLoading);
    }

    @Override
    public void loadMore() {
        request(false);
    }
}
