/*
 * Loads recruit items page by page into a RecruitItemListView using the plain RecruitListApi,
 * while being exposed through the PracticeMsgPresenter interface. A NewListHelper bound to the
 * error view and refresh layout supplies the page number and handles each response. loadFirstPage
 * loads without progress, and refreshList clears the view and resets the helper before loading.
 */
package com.velrania.user.msg.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.notification.PushNotificationHelper;
import com.velrania.user.api2.RecruitListApi;
import com.velrania.user.msg.contract.PracticeMsgPresenter;
import com.velrania.user.msg.contract.RecruitItemListView;
import com.velrania.user.module.msg.entity.RecruitVO;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the recruit list page by page.
 */
public class RecruitListPresenter extends ActivityPresenter<RecruitItemListView> implements PracticeMsgPresenter {

    private NewListHelper<RecruitVO> listHelper;

    public RecruitListPresenter(Activity activity, RecruitItemListView recruitListView, View errorViewTarget, SmartRefreshLayout smartRefreshLayout) {
        super(activity, recruitListView);
        listHelper = new NewListHelper<>(activity, errorViewTarget, smartRefreshLayout);
    }

    @Override
    public void loadFirstPage() {
        loadList(false);
    }

    @Override
    public void refreshList(boolean showProgress) {
        // The view is emptied and paging reset before the request, so the reloaded rows are not
        // appended to the old ones.
        baseView.clearList();
        listHelper.reset();
        loadList(showProgress);
    }

    /**
     * according to the api to list the recruit.
     */
    @Override
    public void loadList(boolean showProgress) {
        // The page is read from the helper at call time, and refreshList relies on its reset
        // happening before this read.
        RecruitListApi.getRecruitList(activity, baseView, showProgress, listHelper.getPage(), new HttpCallback<XybJavaResponseBean<XybJavaListBean<RecruitVO>>>() {
            @Override
            public void onStart() {
                super.onStart();
                // Refresh is ended as the request starts, and load-more only on error; the success
                // path ends neither directly.
                listHelper.finishRefresh();
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                listHelper.finishLoadMore();
            }

            @Override
            public void onSuccess(XybJavaResponseBean<XybJavaListBean<RecruitVO>> response) {
                listHelper.onResponse(response, new NewListHelper.ListCallback<RecruitVO>() {
                    @Override
                    public void onData(List<RecruitVO> list) {
                        baseView.updataList(list);
                        // This is inside onData, so the unread count is refreshed only when the
                        // helper delivers items, the same as in RecruitApplyPresenter.
                        PushNotificationHelper.refreshUnreadMsgCount(activity, baseView);
                    }
                });
            }
        });
    }
}
