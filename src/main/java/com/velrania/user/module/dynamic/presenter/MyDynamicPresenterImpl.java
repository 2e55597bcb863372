/*
 * Loads the user's dynamics through DynamicApi.getMyDynamics, using the page held by
 * NewListHelper. The helper is built from the empty view and refresh layout, and is passed with
 * the view to ListPageCallback. refresh clears the view and resets the helper before loading, so
 * the request asks for the helper's reset page.
 */
package com.velrania.user.module.dynamic.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.helpers.ListPageCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.module.dynamic.api.DynamicApi;
import com.velrania.user.module.dynamic.entity.MyDynamicVO;
import com.velrania.user.module.dynamic.ui.MyDynamicView;

import okhttp3.Call;

/**
 * Pages through the user's own dynamics.
 */
public class MyDynamicPresenterImpl implements MyDynamicPresenter {
    private Activity activity;
    private MyDynamicView view;
    private NewListHelper<MyDynamicVO> listHelper;

    public MyDynamicPresenterImpl(Activity activity, MyDynamicView view, View emptyView, SmartRefreshLayout refreshLayout) {
        this.activity = activity;
        this.view = view;
        this.listHelper = new NewListHelper<>(activity, emptyView, refreshLayout);
    }

    @Override
    public void initData(boolean showLoading) {
        DynamicApi.getMyDynamics(activity, listHelper.getPage(), view, showLoading, new ListPageCallback<MyDynamicVO>(listHelper, view) {
            @Override
            public void onError(Call call, Exception e) {
                // super.onError runs first, so ListPageCallback's own error handling happens
                // before the view shows the network error.
                super.onError(call, e);
                view.showNetError();
            }
        });
    }

    @Override
    public void refresh(boolean showLoading) {
        view.clearList();
        listHelper.reset();
        initData(showLoading);
    }

    @Override
    public void loadMore() {
        initData(false);
    }
}
