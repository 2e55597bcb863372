/*
 * Called per page: createView builds the view, then updateUI fills it with the item and its index.
 */
package com.dorvabex.weight.ad.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the view of one banner page.
 */
public interface BannerHolder<T> {
    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
