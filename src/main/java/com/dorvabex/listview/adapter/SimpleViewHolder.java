/*
 * The holder that SimpleAdapter.createHolder makes; it adds nothing to ListViewHolder and only
 * supplies the parameter type of SimpleAdapter's convert.
 */
package com.dorvabex.listview.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The row holder of a SimpleAdapter.
 */
public class SimpleViewHolder extends ListViewHolder {

    public SimpleViewHolder(Context context, ViewGroup parent, int layoutRes, int position) {
        super(context, parent, layoutRes, position);
    }
}
