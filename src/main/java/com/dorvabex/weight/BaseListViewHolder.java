/*
 * A ViewHolder subtype with the same constructor, giving BaseListAdapter its own holder type to
 * cast to and fill.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The row holder of BaseListAdapter.
 */
public class BaseListViewHolder extends ViewHolder {

    public BaseListViewHolder(Context context, ViewGroup parent, int layoutRes, int position) {
        super(context, parent, layoutRes, position);
    }
}
