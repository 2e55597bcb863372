/*
 * Adapts CommonAdapter's holder hooks to a typed holder. createHolder makes a
 * ListInScrollViewHolder from the adapter's context, parent and layout, and bindHolder casts the
 * holder back and passes it to the subclass's convert.
 */
package com.dorvabex.weight;

import android.content.Context;

import java.util.List;

/**
 * CommonAdapter whose rows are filled through a ListInScrollViewHolder.
 */
public abstract class ListInScrollAdapter<T> extends CommonAdapter<T> {

    public ListInScrollAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    public abstract void convert(ListInScrollViewHolder holder, T item, int position);

    @Override
    protected ViewHolder createHolder(int position) {
        return new ListInScrollViewHolder(context, parent, layoutId, position);
    }

    @Override
    protected void bindHolder(ViewHolder holder, T item, int position) {
        convert((ListInScrollViewHolder) holder, item, position);
    }
}
