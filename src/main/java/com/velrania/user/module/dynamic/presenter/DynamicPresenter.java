/*
 * Implemented by DynamicPresenterImpl. start must run first, since it loads the detail before any
 * comments.
 */
package com.velrania.user.module.dynamic.presenter;

/**
 * A dynamic's detail page: the dynamic (the "ID" extra), its comments page by page, commenting.
 */
public interface DynamicPresenter {
    void start();

    void loadMore();

    void sendComment(String text);

    String getMovementId();
}
