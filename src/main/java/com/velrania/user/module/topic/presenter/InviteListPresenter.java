/*
 * Same tab behaviour as FollowPresenterImpl, but the list comes from InviteApi.loadTeachers.
 * refresh, loadMore, invite and listCallback are all inherited unchanged.
 */
package com.velrania.user.module.topic.presenter;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.module.topic.api.InviteApi;
import com.velrania.user.module.topic.ui.FollowView;

/**
 * The teachers the user may invite to answer a question (the invite screen's teacher tab).
 */
public class InviteListPresenter extends FollowPresenterImpl {

    public InviteListPresenter(Context context, FollowView view, View emptyView, SmartRefreshLayout refreshLayout) {
        super(context, view, emptyView, refreshLayout);
    }

    @Override
    public void loadData(boolean showLoading) {
        // Passes one null argument where the parent passes two, then the helper's page and the
        // shared list callback.
        InviteApi.loadTeachers(context, view, showLoading, null, listHelper.getPage(), listCallback());
    }
}
