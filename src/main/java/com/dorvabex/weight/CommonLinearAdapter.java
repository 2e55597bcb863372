/*
 * Adapts CommonAdapter so each row gets a LinearViewHolder and is filled by the single abstract
 * convert that takes that type.
 */
package com.dorvabex.weight;

import android.content.Context;

import java.util.List;

/**
 * CommonAdapter whose rows are filled through a LinearViewHolder.
 */
public abstract class CommonLinearAdapter<T> extends CommonAdapter<T> {

    public CommonLinearAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    public abstract void convert(LinearViewHolder holder, T item, int position);

    /**
     * bindHolder casts to LinearViewHolder, so any further override must keep returning that type.
     */
    @Override
    protected ViewHolder createHolder(int position) {
        return new LinearViewHolder(context, parent, layoutId, position);
    }

    @Override
    protected void bindHolder(ViewHolder holder, T item, int position) {
        convert((LinearViewHolder) holder, item, position);
    }
}
