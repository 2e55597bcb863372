/*
 * Pages system messages of one type into a SystemMsgListView. The msgType given at construction is
 * sent with every request, together with the NewListHelper's current page. The helper handles each
 * response and passes the items to the view, and the unread count is refreshed after every
 * successful response. refreshList clears the view and resets the helper before reloading, and
 * loadFirstPage loads without a progress indicator.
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
import com.velrania.user.api2.SystemMsgListApi;
import com.velrania.user.msg.contract.SystemMsgListView;
import com.velrania.user.msg.contract.SystemMsgPresenter;
import com.velrania.user.module.msg.entity.SystemMsgVO;

import java.util.List;

import okhttp3.Call;

public class SystemMsgListPresenter implements SystemMsgPresenter {

    private Activity activity;
    private SystemMsgListView view;
    /**
     * 集成分页帮助类
     */
    private NewListHelper<SystemMsgVO> listHelper;
    /**
     * This is fixed for the presenter's lifetime, since no setter changes it; a different message
     * type needs a new presenter.
     */
    private int msgType;

    public SystemMsgListPresenter(Activity activity, SystemMsgListView view, View errorViewTarget, SmartRefreshLayout smartRefreshLayout, int msgType) {
        this.activity = activity;
        this.view = view;
        this.msgType = msgType;
        listHelper = new NewListHelper<>(activity, errorViewTarget, smartRefreshLayout);
    }


    @Override
    public void loadList(boolean showProgress) {
        // Both the current page and the stored msgType are read at call time, so a refresh after
        // reset asks for the same type again.
        SystemMsgListApi.loadSystemMsgs(activity, view, showProgress, listHelper.getPage(), msgType, new HttpCallback<XybJavaResponseBean<XybJavaListBean<SystemMsgVO>>>() {
            @Override
            public void onStart() {
                super.onStart();
                // Refresh is ended when the request starts; load-more is ended only in onError.
                listHelper.finishRefresh();
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                listHelper.finishLoadMore();
            }

            @Override
            public void onSuccess(XybJavaResponseBean<XybJavaListBean<SystemMsgVO>> response) {
                listHelper.onResponse(response, new NewListHelper.ListCallback<SystemMsgVO>() {
                    @Override
                    public void onData(List<SystemMsgVO> list) {
                        view.updataList(list);
                    }
                });
                // This sits outside onData, so it runs on every successful response even when the
                // helper delivers no items, unlike the recruit presenters.
                PushNotificationHelper.refreshUnreadMsgCount(activity, view);
            }
        });
    }

    @Override
    public void refreshList(boolean showProgress) {
        // Clearing the view before the reset and reload keeps fresh rows from being appended to
        // the old ones.
        view.clearList();
        listHelper.reset();
        loadList(showProgress);
    }

    @Override
    public void loadFirstPage() {
        loadList(false);
    }
}
