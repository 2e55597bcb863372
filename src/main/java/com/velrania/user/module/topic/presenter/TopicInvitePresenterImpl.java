/*
 * Finds people to invite by name for the question given in the launching intent's "DATA" extra.
 * search stores the keyword, and refresh and loadMore reuse it, so paging stays on the last
 * search. NewListHelper keeps the page and ListPageCallback fills the list. clearResults empties
 * the view and the paging without sending a request.
 */
package com.velrania.user.module.topic.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ListPageCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.topic.api.InviteApi;
import com.velrania.user.module.topic.ui.InviteQSView;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import okhttp3.Call;

/**
 * Finds people to invite to the question (the "DATA" extra) by name, and invites one of them.
 */
public class TopicInvitePresenterImpl implements TopicInvitePresenter {
    private Activity activity;
    private InviteQSView view;
    private NewListHelper<TopicInviterVO> listHelper;
    private String questionId;
    /**
     * Starts as "" rather than null, and a refresh before any search sends it as is.
     */
    private String keyword = "";

    public TopicInvitePresenterImpl(Activity activity, InviteQSView view, View emptyView, SmartRefreshLayout refreshLayout) {
        this.activity = activity;
        this.view = view;
        this.listHelper = new NewListHelper<>(activity, emptyView, refreshLayout);
        this.questionId = activity.getIntent().getStringExtra("DATA");
    }

    @Override
    public void search(boolean showLoading, String keyword) {
        // The keyword is stored before refresh, so load and every later loadMore send it.
        this.keyword = keyword;
        refresh(showLoading);
    }

    @Override
    public void refresh(boolean showLoading) {
        // Clearing the view and resetting the helper before load makes the request ask for the
        // reset page.
        view.clearList();
        listHelper.reset();
        load(showLoading);
    }

    @Override
    public void loadMore() {
        load(false);
    }

    private void load(boolean showLoading) {
        InviteApi.loadInviters(activity, view, showLoading, questionId, keyword, listHelper.getPage(),
                new ListPageCallback<TopicInviterVO>(listHelper, view) {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        // Runs after ListPageCallback's own error handling, then shows the
                        // network-error view.
                        view.showNetError();
                    }
                });
    }

    @Override
    public void clearResults() {
        // Leaves the stored keyword in place, so a later refresh or loadMore still searches with
        // it.
        view.clearList();
        listHelper.reset();
    }

    @Override
    public void invite(final TopicInviterVO inviter) {
        // On code 200 the row's object is flagged invited, the list redrawn and a success toast
        // shown. Any other code goes to ResponseErrorHandler.
        InviteApi.invite(activity, view, true, questionId, inviter.getUid(), new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> response) {
                if (response.getCode() == 200) {
                    inviter.setInvited(true);
                    view.upDataRv();
                    view.toast("邀请成功");
                } else {
                    ResponseErrorHandler.handleError(activity, response);
                }
            }
        });
    }
}
