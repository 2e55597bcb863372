/*
 * Feeds the work tab from two independent requests: one page of the job search and page 1 of the
 * company list. Each list is drawn when its own answer arrives. jobPage and jobMaxPage carry the
 * paging state between calls. Each job answer updates the maximum, and the batch-swap click steps
 * the page, wrapping back to 1, then asks again. start only asks the view to set up its widgets.
 */
package com.velrania.user.module.home.presenter;

import android.app.Activity;
import android.content.Intent;

import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.home.api.CompanyListRequest;
import com.velrania.user.home.api.JobSearchRequest;
import com.velrania.user.module.home.entity.GoodCompanyVO;
import com.velrania.user.module.home.entity.JobVO;
import com.velrania.user.module.home.ui.WorkGView;
import com.velrania.user.module.job_recommend.ui.CompanyListActivity;
import com.velrania.user.module.job_recommend.ui.JobGSearchActivity;
import com.velrania.user.module.job_recommend.ui.JobRecommendActivity;

/**
 * 工作实习: a batch of good jobs (one page of the job list; 换一批 shows the next page, after the last
 * the first again) and the first page of good companies.
 */
public class WorkPresenterImpl implements WorkPresenter {

    private Activity activity;
    private WorkGView view;
    /**
     * The page of jobs shown; 换一批 asks the next one.
     */
    private int jobPage = 1;
    /**
     * This is the last page count the server reported. It stays 1 until a job answer arrives, so a
     * swap before then goes back to page 1.
     */
    private int jobMaxPage = 1;

    public WorkPresenterImpl(Activity activity, WorkGView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void start() {
        view.initViews();
    }

    @Override
    public void loadData() {
        // The job and company requests are sent together and may answer in either order; neither
        // waits for the other.
        loadJobs();
        // The three nulls send no value for those arguments, and only page 1 of the company list
        // is fetched.
        CompanyListRequest.request(activity, view, false, null, null, null, 1,
                new HttpCallback<XybJavaResponseBean<XybJavaListBean<GoodCompanyVO>>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<XybJavaListBean<GoodCompanyVO>> response) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showGoodCompanies(response.getData().getList());
                        }
                    }
                });
    }

    private void loadJobs() {
        // jobPage is read when the request is sent, so onJobHypClick steps the page before calling
        // this.
        JobSearchRequest.request(activity, view, false, null, null, jobPage,
                new HttpCallback<XybJavaResponseBean<XybJavaListBean<JobVO>>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<XybJavaListBean<JobVO>> response) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            // The maximum is stored before drawing, so the next swap wraps at the
                            // server's latest page count.
                            jobMaxPage = response.getData().getMaxPage();
                            view.showGoodJobs(response.getData().getList());
                        }
                    }
                });
    }

    @Override
    public void onSearchClick() {
        activity.startActivity(new Intent(activity, JobGSearchActivity.class));
    }

    @Override
    public void onJobMoreClick() {
        activity.startActivity(new Intent(activity, JobRecommendActivity.class));
    }

    @Override
    public void onJobHypClick() {
        // Steps to the next page and wraps after the last one. With jobMaxPage 3, taps go 1, 2, 3,
        // 1. A tap made before the answer arrives still uses the old maximum.
        jobPage = jobPage < jobMaxPage ? jobPage + 1 : 1;
        loadJobs();
    }

    @Override
    public void onCompanyMoreClick() {
        activity.startActivity(new Intent(activity, CompanyListActivity.class));
    }
}
