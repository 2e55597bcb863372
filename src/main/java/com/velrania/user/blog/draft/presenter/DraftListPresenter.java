/*
 * Loads a trainee's plan list into a PlanListView through BlogSplanListApi, with NewListHelper
 * handling the empty view and the refresh layout. The response is handed to the helper along with
 * a callback whose onData forwards the list to view.updataList. refreshList clears the view and
 * resets the helper before loading again.
 */
package com.velrania.user.blog.draft.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.blog.api.BlogSplanListApi;
import com.velrania.user.blogwrite.view.DraftListView;
import com.velrania.user.blogwrite.view.PlanListView;
import com.velrania.user.module.blog_write.entity.BlogSplanV2VO;
import com.velrania.user.module.blog_write.ui.DraftListActivity;

import java.util.List;

import okhttp3.Call;

public class DraftListPresenter implements DraftListView {
    private Activity activity;
    private PlanListView view;
    private NewListHelper<BlogSplanV2VO> listHelper;
    private String traineeId;

    /**
     * The helper is built once from the empty view and refresh layout and is shared by every later
     * load.
     */
    public DraftListPresenter(Activity activity, PlanListView view, View emptyview, SmartRefreshLayout smartRefreshLayout, String traineeId) {
        this.activity = activity;
        this.view = view;
        this.listHelper = new NewListHelper<>(activity, emptyview, smartRefreshLayout);
        this.traineeId = traineeId;
    }

    /**
     * 加载列表
     */
    public void loadList(final boolean isPb) {
        BlogSplanListApi.requestSplanList(activity, view, isPb, traineeId, new HttpCallback<XybJavaResponseBean<List<BlogSplanV2VO>>>() {
            @Override
            public void onStart() {
                super.onStart();
                // The refresh state is ended as soon as the request starts.
                listHelper.finishRefresh();
            }

            @Override
            public void onSuccess(XybJavaResponseBean<List<BlogSplanV2VO>> responseBean) {
                // The helper inspects the response; the callback forwards list data to the view.
                listHelper.onListResponse(responseBean, new NewListHelper.ListCallback<BlogSplanV2VO>() {

                    @Override
                    public void onData(List<BlogSplanV2VO> list) {
                        view.updataList(list);

                    }
                });
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // A failed request ends the load-more state.
                listHelper.finishLoadMore();
            }
        });
    }

    /**
     * 刷新列表
     */
    public void refreshList(boolean isPb) {
        // Clearing the view and resetting the helper first means the next load starts from an
        // empty list.
        view.clearList();
        listHelper.reset();
        loadList(isPb);
    }

    @Override
    public void openDraftList(String traineeId) {
        // Uses the argument, not the traineeId field given to the constructor.
        DraftListActivity.startActivity(activity, traineeId);
    }
}
