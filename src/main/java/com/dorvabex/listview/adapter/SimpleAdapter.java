/*
 * A CommonListAdapter whose createHolder makes SimpleViewHolder rows, so its convert can cast the
 * holder and pass the subclass a SimpleViewHolder directly. createHolder and the cast must change
 * together, because a holder of any other type would fail the cast.
 */
package com.dorvabex.listview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * CommonListAdapter whose rows are filled through a SimpleViewHolder.
 */
public abstract class SimpleAdapter<T> extends CommonListAdapter<T> {

    public SimpleAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    protected abstract void convert(SimpleViewHolder holder, T item, int position);

    @Override
    protected ListViewHolder createHolder(ViewGroup parent, int position) {
        return new SimpleViewHolder(context, parent, layoutId, position);
    }

    @Override
    protected void convert(ListViewHolder holder, T item, int position) {
        convert((SimpleViewHolder) holder, item, position);
    }
}
