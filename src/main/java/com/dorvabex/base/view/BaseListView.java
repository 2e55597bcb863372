package com.dorvabex.base.view;

/**
 * A view that shows a list loaded page by page.
 */
public interface BaseListView extends BaseView {
}
