/*
 * Holds the paging state shared by list screens and turns each server list response into either
 * data for a ListCallback or the empty state. A screen calls reset before reloading from the first
 * page. It then passes each response to onResponse for paged lists or to onListResponse for
 * unpaged ones. onResponse hands a 200 body to onListData, which advances page and tells the
 * optional SmartRefreshLayout whether more pages remain. handleEmpty is reached on every non-200
 * code, null response, null body or empty list, and it shows the optional empty view only while
 * page is still 1.
 */
package com.velrania.user.base.helpers;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.utils.ResponseErrorHandler;

import java.util.List;

/**
 * 列表共用逻辑
 */

public class NewListHelper<T> {

    /**
     * This is the next page to request, starting at 1. onListData increments it after each handled
     * page body, and reset sets it back to 1.
     */
    private int page = 1;
    private View emptyView;
    private Context context;
    private SmartRefreshLayout refreshLayout;

    public NewListHelper(Context context) {
        this(context, null, null);
    }

    public NewListHelper(Context context, View emptyView) {
        this(context, emptyView, null);
    }

    public NewListHelper(Context context, View emptyView, SmartRefreshLayout refreshLayout) {
        this.context = context;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
    }

    public int getPage() {
        return page;
    }

    /**
     * Call this before reloading from the first page. It hides the empty view and turns load-more
     * back on, after handleEmpty or onListData may have marked the layout as having no more data.
     */
    public void reset() {
        page = 1;
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
    }

    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    public void onResponse(XybJavaResponseBean<XybJavaListBean<T>> response, ListCallback<T> listener) {
        if (response != null) {
            switch (response.getCode()) {
                // Only 200 goes to onListData, so only this path advances page. A 404 gives the
                // empty state with no error handling, while any other code also passes the
                // response to ResponseErrorHandler.
                case 200:
                    onListData(response.getData(), listener);
                    break;
                case 404:
                    handleEmpty(listener);
                    break;
                default:
                    handleEmpty(listener);
                    ResponseErrorHandler.handleError(context, response);
                    break;
            }
        } else {
            handleEmpty(listener);
        }
    }

    /**
     * For unpaged lists: page never advances here, and refreshLayout.finishLoadMoreWithNoMoreData() runs after every outcome.
     */
    public void onListResponse(XybJavaResponseBean<List<T>> response, ListCallback<T> listener) {
        if (response != null) {
            switch (response.getCode()) {
                case 200:
                    List<T> list = response.getData();
                    if (list != null && list.size() > 0) {
                        listener.onData(list);
                    } else {
                        handleEmpty(listener);
                    }
                    break;
                case 404:
                    handleEmpty(listener);
                    break;
                default:
                    handleEmpty(listener);
                    ResponseErrorHandler.handleError(context, response);
                    break;
            }
        } else {
            handleEmpty(listener);
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * page advances even when the list is empty. Example: with maxPage 3, loading the third page
     * makes page 4 > 3, so finishLoadMoreWithNoMoreData() runs instead of finishLoadMore(). listener must be non-null whenever the list
     * has items.
     */
    public void onListData(XybJavaListBean<T> data, ListCallback<T> listener) {
        if (data != null) {
            List<T> list = data.getList();
            if (list != null && list.size() > 0) {
                listener.onData(list);
            } else {
                handleEmpty(listener);
            }
            page++;
            if (page > data.getMaxPage()) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        } else {
            handleEmpty(listener);
        }
    }

    /**
     * Every empty or failed outcome goes through here, and each one ends load-more with no more
     * data, so the layout stays in that state until reset clears it.
     */
    private void handleEmpty(ListCallback<T> listener) {
        // The empty view appears only while no page has been handled yet. Once page is past 1, an
        // empty result only ends load-more and notifies the listener.
        if (page == 1) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (listener != null) {
            listener.onEmpty();
        }
    }



    /**
     * Receiver for list results. onData gets each non-empty list, and onEmpty, which does nothing
     * unless overridden, runs for every empty or failed outcome.
     */
    public static abstract class ListCallback<T> {

        public abstract void onData(List<T> list);

        public void onEmpty() {
        }

    }
}
