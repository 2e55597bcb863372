package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshState, the states the layout passes through.
 */
public enum RefreshState {
    None(false),
    PullDownToRefresh(false), PullUpToLoad(false),
    PullDownCanceled(false), PullUpCanceled(false),
    ReleaseToRefresh(false), ReleaseToLoad(false),
    RefreshReleased(false), LoadReleased(false),
    Refreshing(true), Loading(true),
    RefreshFinish(true), LoadFinish(true);

    public final boolean isOpening;

    RefreshState(boolean opening) {
        this.isOpening = opening;
    }
}
