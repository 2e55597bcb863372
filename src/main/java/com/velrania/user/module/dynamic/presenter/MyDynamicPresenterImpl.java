package com.velrania.user.module.dynamic.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.module.dynamic.api.DynamicApi;
import com.velrania.user.module.dynamic.entity.MyDynamicVO;
import com.velrania.user.module.dynamic.ui.MyDynamicView;

import java.util.List;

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
        DynamicApi.getMyDynamics(activity, listHelper.getPage(), view, showLoading, new HttpCallback<XybJavaResponseBean<XybJavaListBean<MyDynamicVO>>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<XybJavaListBean<MyDynamicVO>> response) {
                listHelper.onResponse(response, new NewListHelper.ListCallback<MyDynamicVO>() {
                    @Override
                    public void onData(List<MyDynamicVO> list) {
                        view.updataList(list);
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e) {
                listHelper.finishLoadMore();
                view.showNetError();
            }

            @Override
            public void onFinish() {
                listHelper.finishRefresh();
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
