package com.velrania.user.module.reg.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.module.reg.api.PracticeProjectApi;
import com.velrania.user.module.reg.entity.ErrorVO;
import com.velrania.user.module.reg.ui.ErrorView;

import java.util.List;

import okhttp3.Call;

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
        this.signUpId = (Long) activity.getIntent().getSerializableExtra("ID");
    }

    @Override
    public void loadData(boolean showLoading) {
        PracticeProjectApi.getAuditRecords(activity, view, showLoading, signUpId, listHelper.getPage(),
                new HttpCallback<XybJavaResponseBean<XybJavaListBean<ErrorVO>>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<XybJavaListBean<ErrorVO>> response) {
                        listHelper.onResponse(response, new NewListHelper.ListCallback<ErrorVO>() {
                            @Override
                            public void onData(List<ErrorVO> list) {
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
    public void refreshData(boolean showLoading) {
        view.clearList();
        listHelper.reset();
        loadData(showLoading);
    }

    @Override
    public void loadMoreData() {
        loadData(false);
    }
}
