/*
 * Adapts CommonAdapter so each row gets a BaseListViewHolder and is filled by the one abstract
 * convert that takes that holder type.
 */
package com.dorvabex.weight;

import android.content.Context;

import java.util.List;

/**
 * CommonAdapter whose rows are filled through a BaseListViewHolder.
 */
public abstract class BaseListAdapter<T> extends CommonAdapter<T> {

    public BaseListAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    public abstract void convert(BaseListViewHolder holder, T item, int position);

    /**
     * bindHolder casts back to BaseListViewHolder, so a subclass overriding this must still return
     * that type.
     */
    @Override
    protected ViewHolder createHolder(int position) {
        return new BaseListViewHolder(context, parent, layoutId, position);
    }

    /**
     * Replaces the base binding, so CommonAdapter's two convert overloads are never called for
     * this adapter.
     */
    @Override
    protected void bindHolder(ViewHolder holder, T item, int position) {
        convert((BaseListViewHolder) holder, item, position);
    }
}
