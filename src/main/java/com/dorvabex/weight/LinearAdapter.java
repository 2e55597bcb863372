/*
 * Holds the rows for one ListInScrollForLinear. notifyDataChanged does nothing until attach has
 * supplied that parent.
 */
package com.dorvabex.weight;

import java.util.List;

/**
 * Gives a ListInScrollForLinear its rows; notifyDataChanged rebuilds them.
 */
public abstract class LinearAdapter {
    protected ListInScrollForLinear parent;

    public void attach(ListInScrollForLinear parent) {
        this.parent = parent;
    }

    public abstract List<? extends LinearItem> getItems();

    public void notifyDataChanged() {
        if (parent != null) {
            parent.populate();
        }
    }
}
