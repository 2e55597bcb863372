/*
 * Pages a company's posts through BangDiApi with a single NewListHelper. loadData clears the view
 * and resets the helper; loadMore asks for the helper's current page without a loading indicator.
 * request checks the answer itself. On code 200 the list data goes to listHelper.onListData, which
 * passes the rows to view.updataList. Any other code, or a network error, ends the load-more
 * state, and a non-200 answer is also routed through ResponseErrorHandler.
 */
package com.velrania.user.module.job_recommend.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.home.api.BangDiApi;
import com.velrania.user.module.home.entity.BangDiListInfoForTypeVO;
import com.velrania.user.module.job_recommend.ui.DongtaiView;

import java.util.List;

import okhttp3.Call;

/**
 * 实习生活: the students' posts about the company (the bangdi list under the company's label), page by
 * page.
 */
public class DongtaiPresenterImpl implements DongtaiPresenter {

    private Activity activity;
    private DongtaiView view;
    private String companyId;
    private NewListHelper<BangDiListInfoForTypeVO> listHelper;

    public DongtaiPresenterImpl(Activity activity, DongtaiView view, String companyId, View emptyView, SmartRefreshLayout refreshLayout) {
        this.activity = activity;
        this.view = view;
        this.companyId = companyId;
        this.listHelper = new NewListHelper<>(activity, emptyView, refreshLayout);
    }

    private void request(boolean showLoading) {
        // The access token is read fresh on every request. companyId is passed to getBangdiList in
        // the position before the page, and the argument after the page is null.
        BangDiApi.getBangdiList(activity, NetworkHelper.getAccessToken(activity), companyId, listHelper.getPage(), null, view,
                showLoading, new HttpCallback<JavaBaseResponse<JavaBaseListBean<BangDiListInfoForTypeVO>>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<JavaBaseListBean<BangDiListInfoForTypeVO>> response) {
                        NewListHelper.ListCallback<BangDiListInfoForTypeVO> callback = new NewListHelper.ListCallback<BangDiListInfoForTypeVO>() {
                            @Override
                            public void onData(List<BangDiListInfoForTypeVO> list) {
                                view.updataList(list);
                            }
                        };
                        // The code is checked here rather than inside the helper. A non-200 answer
                        // therefore ends load-more itself before the error is handled, and only a
                        // 200 answer hands data on.
                        if (response.getCode() == 200) {
                            listHelper.onListData(response.getData(), callback);
                        } else {
                            listHelper.finishLoadMore();
                            ResponseErrorHandler.handleError(activity, response);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        listHelper.finishLoadMore();
                    }
                });
    }

    @Override
    public void loadData(boolean showLoading) {
        // Clearing and resetting before request means the answer lands in an empty list, with the
        // helper's paging reset.
        view.clearList();
        listHelper.reset();
        request(showLoading);
    }

    @Override
    public void loadMore() {
        request(false);
    }
}
