/*
 * Drives a paged announcement list through a NewListHelper, which holds the page number and is
 * tied to the given refresh layout. loadData requests the helper's current page and lets the
 * helper turn the response into a list for view.updataList. refresh clears the view and resets the
 * helper first, so its request uses the page the helper reports after the reset. loadFirstPage
 * neither clears nor resets; it requests whatever page the helper holds at that moment.
 */
package com.velrania.user.msg.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.api2.AnnouncementListApi;
import com.velrania.user.msg.contract.AnnouncementListPresenter;
import com.velrania.user.msg.contract.AnnouncementListView;
import com.velrania.user.module.msg.entity.AnnouncementVO;

import java.util.List;

import okhttp3.Call;

public class AnnouncementListPresenterImpl implements AnnouncementListPresenter {
    private Activity activity;
    private AnnouncementListView view;
    private NewListHelper<AnnouncementVO> listHelper;

    public AnnouncementListPresenterImpl(Activity activity, AnnouncementListView view, View name, SmartRefreshLayout refreshLayout) {
        this.activity = activity;
        this.view = view;
        // The helper owns the page counter and the refresh layout state. Every request reads its
        // page number from it.
        listHelper = new NewListHelper<>(activity, name, refreshLayout);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        AnnouncementListApi.getAnnouncementList(activity, view, isRefresh, listHelper.getPage(),
                new HttpCallback<XybJavaResponseBean<XybJavaListBean<AnnouncementVO>>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<XybJavaListBean<AnnouncementVO>> response) {
                        listHelper.onResponse(response, new NewListHelper.ListCallback<AnnouncementVO>() {
                            @Override
                            public void onData(List<AnnouncementVO> list) {
                                view.updataList(list);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // After the base error handling, the helper's load-more state is ended so
                        // the layout does not stay in it after a failed request.
                        super.onError(call, e);
                        listHelper.finishLoadMore();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // As the request starts and after the base onStart, the helper's refresh
                        // state is ended.
                        listHelper.finishRefresh();
                    }
                });
    }

    @Override
    public void refresh(boolean isRefresh) {
        // The view list and the helper are cleared before loading, so rows from before the refresh
        // are gone before the new page arrives.
        view.clearList();
        listHelper.reset();
        loadData(isRefresh);
    }

    @Override
    public void loadFirstPage() {
        // Passes false as the flag and keeps the helper's current page, because nothing is reset
        // here.
        loadData(false);
    }
}
