package com.dorvabex.base.mvp;

/**
 * A paged list view of T.
 */
public interface ListView<T> extends BaseListView<T> {
}
