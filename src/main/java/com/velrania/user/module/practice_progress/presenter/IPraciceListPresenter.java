/*
 * The paging contract that the project list screen drives.
 */
package com.velrania.user.module.practice_progress.presenter;

/**
 * The student's practice projects, a page at a time.
 */
public interface IPraciceListPresenter {
    /**
     * Loads the next page.
     */
    void load(boolean isShowLoading);

    /**
     * Clears the list and loads the first page again.
     */
    void refresh(boolean isShowLoading);

    /**
     * The shown implementation asks for the current page without a loading indicator.
     */
    void loadMore();
}
