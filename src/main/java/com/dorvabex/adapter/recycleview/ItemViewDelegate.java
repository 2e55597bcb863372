/*
 * Chains default methods so a delegate overrides one name per role: getItemViewLayoutId falls to
 * getLayoutId, isForViewType to matchDetail, convert through bindViewHolder to bind.
 */
package com.dorvabex.adapter.recycleview;

/**
 * One kind of item of a MultiItemTypeAdapter: which items it takes, its layout, and how it
 * binds an item. Delegates name these calls isForViewType or matchDetail, getItemViewLayoutId or
 * getLayoutId, convert, bindViewHolder or bind; a delegate writes one name of each.
 */
public interface ItemViewDelegate<T> {

    default int getItemViewLayoutId() {
        return getLayoutId();
    }

    default int getLayoutId() {
        // With neither layout name overridden, the layout id is 0.
        return 0;
    }

    default boolean isForViewType(T item, int position) {
        return matchDetail(item, position);
    }

    default boolean matchDetail(T item, int position) {
        // With neither match name overridden, the delegate accepts no item.
        return false;
    }

    default void convert(ViewHolder holder, T t, int position) {
        bindViewHolder(holder, t, position);
    }

    default void bindViewHolder(ViewHolder holder, T t, int position) {
        bind(holder, t, position);
    }

    default void bind(ViewHolder holder, T t, int position) {
    }
}
