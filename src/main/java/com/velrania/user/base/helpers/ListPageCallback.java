/*
 * Adapts a paged-list request to a list screen. NewListHelper reads the page's envelope and calls
 * onData, which passes the rows to the view. The helper's load-more and refresh states are closed
 * from the error and finish hooks.
 */
package com.velrania.user.base.helpers;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;

import java.util.List;

import okhttp3.Call;

/**
 * One page of a paged list: the answer goes through the list helper and its items to
 * view.updataList; a failed request ends the load-more, and every request ends the refresh.
 */
public class ListPageCallback<T> extends HttpCallback<XybJavaResponseBean<XybJavaListBean<T>>> {

    private NewListHelper<T> listHelper;
    private BaseListView<T> view;

    public ListPageCallback(NewListHelper<T> listHelper, BaseListView<T> view) {
        this.listHelper = listHelper;
        this.view = view;
    }

    @Override
    public void onSuccess(XybJavaResponseBean<XybJavaListBean<T>> response) {
        listHelper.onResponse(response, new NewListHelper.ListCallback<T>() {
            @Override
            public void onData(List<T> list) {
                view.updataList(list);
            }
        });
    }

    @Override
    public void onError(Call call, Exception e) {
        // In this class, only the error path ends load-more.
        super.onError(call, e);
        listHelper.finishLoadMore();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // onFinish runs after success and after failure alike, so the refresh indicator stops
        // whichever way the page ended.
        listHelper.finishRefresh();
    }
}
