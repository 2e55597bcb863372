package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshFooter: the view shown below the content while
 * more is loaded.
 */
public interface RefreshFooter extends RefreshInternal {

    /**
     * Tells the footer whether everything has loaded; returns true when the footer shows it.
     */
    boolean setNoMoreData(boolean noMoreData);
}
