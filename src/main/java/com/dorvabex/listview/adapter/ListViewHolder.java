/*
 * Adds nothing to CommonViewHolder; it gives CommonListAdapter its own holder type, built from the
 * row layout and the position.
 */
package com.dorvabex.listview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dorvabex.select_img.adapter.CommonViewHolder;

/**
 * The row holder of a CommonListAdapter, kept as the row's tag.
 */
public class ListViewHolder extends CommonViewHolder {

    public ListViewHolder(Context context, ViewGroup parent, int layoutRes, int position) {
        super(context, parent, layoutRes, position);
    }
}
