/*
 * Passes context, parent, layout resource and position straight to CommonViewHolder and adds
 * nothing, so the adapters in this package share one holder type.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.view.ViewGroup;

import com.dorvabex.select_img.adapter.CommonViewHolder;

/**
 * The row holder of the linear adapters (CommonAdapter and the ones beside it).
 */
public class ViewHolder extends CommonViewHolder {

    public ViewHolder(Context context, ViewGroup parent, int layoutRes, int position) {
        super(context, parent, layoutRes, position);
    }
}
