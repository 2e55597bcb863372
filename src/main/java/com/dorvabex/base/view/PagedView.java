package com.dorvabex.base.view;

/**
 * A list view whose data comes in pages.
 */
public interface PagedView extends BaseListView {
}
