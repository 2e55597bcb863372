/*
 * Pages a keyword-filtered list of evaluations into a list view. Refresh and load-more state live
 * in NewListHelper, built from the empty view and the refresh layout. loadList fetches with the
 * current keyword and lets the helper turn each response into rows for view.updataList.
 * refreshList clears the view and resets the helper before fetching, and loadMore repeats the
 * fetch with isShow false.
 */
package com.velrania.user.evaluation.presenter;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.evaluation.contract.EvaluationListPresenter;
import com.velrania.user.evaluation.contract.EvaluationListView;
import com.velrania.user.evaluation.request.EvaluationListApi;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;

import java.util.List;

import okhttp3.Call;

public class EvaluationListPresenterImpl implements EvaluationListPresenter {
    public static final String STATE_UNEVALUATED = "0";
    public static final String STATE_EVALUATED = "1";
    public static final String STATE_ALL = "";
    private NewListHelper<EvaluationVO> listHelper;
    private Context context;
    private EvaluationListView view;
    /**
     * Null until setKeyword is called; it is read by each fetch, so a new value only takes effect
     * on the next load.
     */
    private String keyword;

    public EvaluationListPresenterImpl(Context context, EvaluationListView view, View emptyView,
                                       SmartRefreshLayout smartRefreshLayout) {
        this.context = context;
        this.view = view;
        listHelper = new NewListHelper<EvaluationVO>(context, emptyView,
                smartRefreshLayout);

    }

    @Override
    public void loadList(final boolean isShow) {
        EvaluationListApi.fetch(context, view, isShow, keyword, new HttpCallback<XybJavaResponseBean<List<EvaluationVO>>>() {

            @Override
            public void onStart() {
                super.onStart();
                // The refresh indicator is closed when the request starts, not when it finishes.
                listHelper.finishRefresh();
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // On error only the load-more indicator is stopped; no rows or helper state are
                // changed.
                listHelper.finishLoadMore();
            }

            @Override
            public void onSuccess(XybJavaResponseBean<List<EvaluationVO>> javaResponseBean) {
                listHelper.onListResponse(javaResponseBean, new NewListHelper.ListCallback<EvaluationVO>() {
                    @Override
                    public void onData(List<EvaluationVO> list) {
                        view.updataList(list);
                    }
                });
            }
        });

    }

    @Override
    public void refreshList(boolean isShow) {
        // Rows and helper state are cleared before the fetch, so the new response starts from an
        // empty list.
        view.clearList();
        listHelper.reset();
        loadList(isShow);
    }

    @Override
    public void loadMore() {
        // Same request as a refresh but without clearing, and always with isShow false.
        loadList(false);
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
