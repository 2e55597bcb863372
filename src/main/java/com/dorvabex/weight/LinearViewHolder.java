/*
 * Adds nothing to ViewHolder. It passes context, parent, layout and position straight through, so
 * this adapter gets a type of its own.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The row holder of CommonLinearAdapter.
 */
public class LinearViewHolder extends ViewHolder {

    public LinearViewHolder(Context context, ViewGroup parent, int layoutRes, int position) {
        super(context, parent, layoutRes, position);
    }
}
