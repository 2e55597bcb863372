/*
 * The contract for a row that the linear list shows and refreshes.
 */
package com.dorvabex.weight;

import android.view.View;

/**
 * One row of a ListInScrollForLinear: its view, and bind() to fill it.
 */
public interface LinearItem {
    View getView();

    void bind();
}
