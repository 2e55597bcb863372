/*
 * Drives one tab of the invite screen. Pages of TopicInviterVO come from InviteApi.loadInviters
 * into a NewListHelper, which keeps the page number and fills the list through ListPageCallback.
 * refresh clears the view and resets the helper before loading, so that request asks for the reset
 * page; loadMore reuses whatever page the helper holds. Subclasses swap the request in loadData
 * and reuse listCallback, and invite flags one person in place.
 */
package com.velrania.user.module.topic.presenter;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ListPageCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.topic.api.InviteApi;
import com.velrania.user.module.topic.ui.FollowView;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import okhttp3.Call;

/**
 * The people the user may invite to answer a question, page by page, and inviting one of them.
 */
public class FollowPresenterImpl implements FollowPresenter {
    protected Context context;
    protected FollowView view;
    /**
     * Holds the paging state shared by loadData, refresh and the list callback. It is built in the
     * constructor around the given empty view and refresh layout.
     */
    protected NewListHelper<TopicInviterVO> listHelper;

    public FollowPresenterImpl(Context context, FollowView view, View emptyView, SmartRefreshLayout refreshLayout) {
        this.context = context;
        this.view = view;
        this.listHelper = new NewListHelper<>(context, emptyView, refreshLayout);
    }

    @Override
    public void loadData(boolean showLoading) {
        // Both the question id and the keyword are null here. Only the helper's current page
        // changes between calls.
        InviteApi.loadInviters(context, view, showLoading, null, null, listHelper.getPage(), listCallback());
    }

    /**
     * Protected so subclasses that load other lists keep the same paging and error handling.
     * ListPageCallback does the list work, and onError shows the network-error view after it.
     */
    protected HttpCallback<XybJavaResponseBean<XybJavaListBean<TopicInviterVO>>> listCallback() {
        return new ListPageCallback<TopicInviterVO>(listHelper, view) {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                view.showNetError();
            }
        };
    }

    @Override
    public void refresh(boolean showLoading) {
        // The order matters: the view is cleared and the helper reset before loadData runs, so the
        // request asks for the reset page instead of the next one.
        view.clearList();
        listHelper.reset();
        loadData(showLoading);
    }

    @Override
    public void loadMore() {
        loadData(false);
    }

    @Override
    public void invite(String questionId, final TopicInviterVO inviter) {
        // Only this one inviter's uid is sent. On code 200 the same object is flagged invited and
        // the list redrawn, so the row updates without a reload; any other code goes to
        // ResponseErrorHandler.
        InviteApi.invite(context, view, true, questionId, inviter.getUid(), new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> response) {
                if (response.getCode() == 200) {
                    inviter.setInvited(true);
                    view.notifyListChanged();
                    view.toast("邀请成功");
                } else {
                    ResponseErrorHandler.handleError(context, response);
                }
            }
        });
    }
}
