package com.dorvabex.adapter.recycleview;

/**
 * ItemViewDelegate under the name some delegates implement.
 */
public interface ItemDelegate<T> extends ItemViewDelegate<T> {
}
