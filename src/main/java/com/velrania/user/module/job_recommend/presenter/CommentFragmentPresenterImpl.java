/*
 * Drives a company's evaluation tab. refresh asks CompanyEvaluateApi for the company's score and
 * hands one entry of the answer to the view. loadMore and loadData page through the comments with
 * a single NewListHelper, which holds the page number and is tied to the empty view and the
 * refresh layout. loadMore clears the view and resets the helper before asking, while loadData
 * asks for whatever page the helper holds at that moment. Both go through request: on success the
 * helper decides which list reaches view.updataList, and on error the load-more state is ended.
 */
package com.velrania.user.module.job_recommend.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.module.home.entity.GoodCompanyVO;
import com.velrania.user.module.job_recommend.api.CompanyEvaluateApi;
import com.velrania.user.module.job_recommend.entity.JobCommentVO;
import com.velrania.user.module.job_recommend.ui.CommentFragmentView;

import java.util.List;

import okhttp3.Call;

/**
 * 评价 tab of a company: its scores, and its evaluations page by page (CompanyEvaluateApi).
 */
public class CommentFragmentPresenterImpl implements CommentFragmentPresenter {

    private Activity activity;
    private CommentFragmentView view;
    private String companyId;
    /**
     * Owns the paging state for the comments; every request reads its page, so resetting it
     * changes what the next request asks for.
     */
    private NewListHelper<JobCommentVO> listHelper;

    public CommentFragmentPresenterImpl(Activity activity, CommentFragmentView view, String companyId, View emptyView,
                                        SmartRefreshLayout refreshLayout) {
        this.activity = activity;
        this.view = view;
        this.companyId = companyId;
        this.listHelper = new NewListHelper<>(activity, emptyView, refreshLayout);
    }

    @Override
    public void refresh(boolean showLoading) {
        CompanyEvaluateApi.getCompanyScore(activity, view, showLoading, companyId,
                new HttpCallback<XybJavaResponseBean<XybJavaListBean<GoodCompanyVO>>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<XybJavaListBean<GoodCompanyVO>> response) {
                        // The score is shown only when the code is 200 and the list is non-empty.
                        // A list of three entries shows just the first, and any other answer
                        // leaves the view unchanged.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().getList() != null
                                && response.getData().getList().size() > 0) {
                            view.showCompanyScore(response.getData().getList().get(0));
                        }
                    }
                });
    }

    @Override
    public void loadMore(boolean showLoading) {
        // The view is cleared before the helper is reset, so the rows already shown do not mix
        // with those of the next answer.
        view.clearList();
        listHelper.reset();
        request(showLoading);
    }

    @Override
    public void loadData() {
        request(false);
    }

    private void request(boolean showLoading) {
        CompanyEvaluateApi.getComments(activity, view, showLoading, companyId, listHelper.getPage(),
                new HttpCallback<XybJavaResponseBean<XybJavaListBean<JobCommentVO>>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<XybJavaListBean<JobCommentVO>> response) {
                        listHelper.onResponse(response, new NewListHelper.ListCallback<JobCommentVO>() {
                            @Override
                            public void onData(List<JobCommentVO> list) {
                                view.updataList(list);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // super.onError keeps the base callback's error handling. finishLoadMore
                        // then ends the helper's load-more state, which on success is left to
                        // listHelper.onResponse.
                        super.onError(call, e);
                        listHelper.finishLoadMore();
                    }
                });
    }
}
