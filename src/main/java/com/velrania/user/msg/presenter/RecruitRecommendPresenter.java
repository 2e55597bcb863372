/*
 * Feeds a RecruitPageView with recruit pages from RecruitPageApi, with paging state kept in a
 * NewListHelper tied to the error view and refresh layout. loadList requests the helper's current
 * page and passes delivered items straight to the view. Unlike the other list presenters, it never
 * refreshes the unread message count. refreshList empties the view and resets the helper before
 * loading, and loadFirstPage loads without a progress indicator.
 */
package com.velrania.user.msg.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.api2.RecruitPageApi;
import com.velrania.user.msg.contract.MsgBasePresenter;
import com.velrania.user.msg.contract.RecruitPageView;
import com.velrania.user.module.msg.entity.RecruitVO;

import java.util.List;

import okhttp3.Call;

public class RecruitRecommendPresenter implements MsgBasePresenter {

    /**
     * These fields are protected rather than private, so subclasses can reach the activity and
     * view.
     */
    protected Activity activity;
    protected RecruitPageView view;
    /**
     * 集成分页帮助类
     */
    private NewListHelper<RecruitVO> listHelper;

    public RecruitRecommendPresenter(Activity activity, RecruitPageView view, View errorViewTarget, SmartRefreshLayout smartRefreshLayout) {
        this.activity = activity;
        this.view = view;
        listHelper = new NewListHelper<>(activity, errorViewTarget, smartRefreshLayout);
    }

    @Override
    public void refreshList(boolean showProgress) {
        // Emptying the view before the reset keeps earlier pages from staying on screen once the
        // reloaded page arrives.
        view.clearList();
        listHelper.reset();
        loadList(showProgress);
    }

    @Override
    public void loadFirstPage() {
        loadList(false);
    }

    @Override
    public void loadList(boolean showProgress){
        RecruitPageApi.getRecruitPage(activity, view, showProgress, listHelper.getPage(), new HttpCallback<XybJavaResponseBean<XybJavaListBean<RecruitVO>>>() {
            @Override
            public void onStart() {
                super.onStart();
                // Refresh is ended as soon as the request starts; load-more is ended only in
                // onError below.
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
                        view.updataList(list);
                    }
                });
            }
        });
    }
}
