/*
 * Extends both BaseView and PagedView, so a list screen also carries isAlive, the http tag and the
 * loading and toast callbacks.
 */
package com.dorvabex.base.mvp;

import com.dorvabex.base.view.PagedView;

import java.util.List;

/**
 * A view showing a paged list of T: each page is added with updataList, a refresh clears it first.
 */
public interface BaseListView<T> extends BaseView, PagedView {

    void updataList(List<T> list);

    void clearList();
}
