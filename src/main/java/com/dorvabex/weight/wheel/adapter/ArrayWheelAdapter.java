/*
 * Shows the given list's elements as text, reading the list it was given, so changes to it appear
 * after notifyDataChangedEvent.
 */
package com.dorvabex.weight.wheel.adapter;

import android.content.Context;

import com.dorvabex.weight.wheel.adapters.AbstractWheelAdapter;

import java.util.List;

/**
 * A wheel of the items of a list, each shown as its toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelAdapter {
    private final List<T> items;

    public ArrayWheelAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Out of range gives null and a null element gives an empty string; a null list counts as
        // no items.
        if (items != null && index >= 0 && index < items.size()) {
            T item = items.get(index);
            return item == null ? "" : item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }
}
