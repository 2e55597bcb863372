/*
 * MyDynamicPresenterImpl keeps the page in a NewListHelper. loadMore loads the next page without a
 * loading indicator.
 */
package com.velrania.user.module.dynamic.presenter;

/**
 * The user's own dynamics, page by page.
 */
public interface MyDynamicPresenter {
    /**
     * Loads the next page.
     */
    void initData(boolean showLoading);

    /**
     * Clears the list and loads the first page again.
     */
    void refresh(boolean showLoading);

    void loadMore();
}
