/*
 * Pages a practice-message list into a PracticeMsgListView, with paging state kept in a
 * NewListHelper tied to an error view and a refresh layout. loadList asks PracticeMsgApi for the
 * helper's current page. The helper handles the response and passes the items to the view, and
 * then the unread message count is refreshed. refreshList empties the view and resets the helper's
 * paging before loading, and loadFirstPage loads without a progress indicator.
 */
package com.velrania.user.msg.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.notification.PushNotificationHelper;
import com.velrania.user.api2.PracticeMsgApi;
import com.velrania.user.msg.contract.PracticeMsgPresenter;
import com.velrania.user.msg.contract.PracticeMsgListView;
import com.velrania.user.module.msg.entity.PracticeMsgVO;

import java.util.List;

import okhttp3.Call;

public class PracticeMsgListPresenter implements PracticeMsgPresenter {


    private Activity activity;
    private PracticeMsgListView view;
    /**
     * 集成分页帮助类
     */
    private NewListHelper<PracticeMsgVO> listHelper;

    public PracticeMsgListPresenter(Activity activity, PracticeMsgListView view, View errorViewTarget, SmartRefreshLayout smartRefreshLayout) {
        this.activity = activity;
        this.view = view;
        listHelper = new NewListHelper<>(activity, errorViewTarget, smartRefreshLayout);
    }


    @Override
    public void loadList(boolean showProgress) {
        // The page number is read from the helper when the call is made, so it depends on earlier
        // resets and responses.
        PracticeMsgApi.loadPracticeMsgs(activity, view, showProgress, listHelper.getPage(), new HttpCallback<XybJavaResponseBean<XybJavaListBean<PracticeMsgVO>>>() {
            @Override
            public void onStart() {
                super.onStart();
                // Refresh is ended as soon as the request starts. Load-more is ended here only on
                // error, and the success path ends neither directly.
                listHelper.finishRefresh();
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                listHelper.finishLoadMore();
            }

            @Override
            public void onSuccess(XybJavaResponseBean<XybJavaListBean<PracticeMsgVO>> response) {
                listHelper.onResponse(response, new NewListHelper.ListCallback<PracticeMsgVO>() {
                    @Override
                    public void onData(List<PracticeMsgVO> list) {
                        view.updataList(list);
                    }
                });
                // This sits outside the list callback, so it runs after every successful response,
                // whether or not the helper passed any items to onData.
                PushNotificationHelper.refreshUnreadMsgCount(activity, view);
            }
        });
    }

    @Override
    public void refreshList(boolean showProgress) {
        // The view is emptied before the reset and reload so old rows are not mixed with the
        // reloaded ones.
        view.clearList();
        listHelper.reset();
        loadList(showProgress);
    }

    @Override
    public void loadFirstPage() {
        loadList(false);
    }
}
