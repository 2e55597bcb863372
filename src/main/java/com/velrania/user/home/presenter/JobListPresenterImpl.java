/*
 * Pages through the jobs for one jobId and loads that job's JobSpecialVO detail. Paging state
 * lives in NewListHelper, which is built with the empty view and the SmartRefreshLayout. It
 * supplies the page for each request, reads each response and passes the resulting list on.
 * refreshJobs clears the view and resets the helper before loading, while reloadList requests
 * again from the helper's current page.
 */
package com.velrania.user.home.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.home.api.JobPageListApi;
import com.velrania.user.home.api.JobSpecialDetailApi;
import com.velrania.user.home.contract.JobSpecialPresenter;
import com.velrania.user.home.contract.JobSpecialView;
import com.velrania.user.module.home.entity.JobSpecialVO;
import com.velrania.user.module.home.entity.JobVO;

import java.util.List;

import okhttp3.Call;

public class JobListPresenterImpl implements JobSpecialPresenter {
    private Activity activity;
    private JobSpecialView view;
    private NewListHelper<JobVO> listHelper;
    /**
     * Fixed for the presenter's lifetime and used by both the page requests and the detail
     * request.
     */
    private String jobId;

    public JobListPresenterImpl(Activity activity, JobSpecialView view, View rvEmptyView, SmartRefreshLayout srlLayout, String jobId) {
        this.activity = activity;
        this.view = view;
        this.listHelper = new NewListHelper<JobVO>(activity, rvEmptyView, srlLayout);
        this.jobId = jobId;
    }

    @Override
    public void loadJobs(boolean isShowLoading) {
        JobPageListApi.loadJobsByPage(activity, view, isShowLoading, jobId, listHelper.getPage(), new HttpCallback<XybJavaResponseBean<XybJavaListBean<JobVO>>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<XybJavaListBean<JobVO>> result) {
                // listHelper reads the result and decides which list, if any, reaches onData; the
                // view gets that list through updataList.
                listHelper.onResponse(result, new NewListHelper.ListCallback<JobVO>() {
                    @Override
                    public void onData(List<JobVO> list) {
                        view.updataList(list);
                    }
                });

            }

            @Override
            public void onError(Call call, Exception e) {
                // super.onError runs first so the shared error handling still happens, then
                // finishLoadMore is called on the helper.
                super.onError(call, e);
                listHelper.finishLoadMore();
            }

            @Override
            public void onStart() {
                // finishRefresh is called as soon as the request starts, not when it completes.
                super.onStart();
                listHelper.finishRefresh();
            }
        });
    }

    @Override
    public void refreshJobs(boolean isShowLoading) {
        // The order matters: the view is cleared and the helper reset before loadJobs reads
        // listHelper.getPage(), so the request uses the reset page.
        view.clearList();
        listHelper.reset();
        loadJobs(isShowLoading);
    }

    @Override
    public void reloadList() {
        // Repeats the request for the helper's current page with isShowLoading false, without
        // clearing the view.
        loadJobs(false);
    }

    @Override
    public void loadJobSpecialDetail() {
        // The detail uses the same jobId, and only a 200 response updates the view.
        JobSpecialDetailApi.loadJobSpecialDetail(activity, view, false, jobId, new HttpCallback<XybJavaResponseBean<JobSpecialVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<JobSpecialVO> result) {
                if (result.getCode() != 200) {
                    ResponseErrorHandler.handle(activity, result);
                } else {
                    view.setJobSpecialDetail(result.getData());
                }
            }
        });
    }

}
