/*
 * Lists consecutive integers from minValue to maxValue, the index being the offset from minValue.
 */
package com.dorvabex.weight.wheel.adapters;

import android.content.Context;

/**
 * The numbers minValue..maxValue, each written with format (e.g. "%1$s月") when one is given.
 */
public class NumericWheelAdapter extends AbstractWheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, 0, 0, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int itemResource, int itemTextResource, int minValue, int maxValue, String format) {
        super(context, itemResource, itemTextResource);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // Index 0 with minValue 1 shows 1, or "01" with format "%02d"; String.format uses the
            // default locale.
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Both ends are included: 1 to 12 gives 12 items; maxValue one below minValue gives none.
        return maxValue - minValue + 1;
    }

    /**
     * The number shown at index.
     */
    public int getItemValue(int index) {
        // Not checked against the range, so an out-of-range index still gives minValue plus index.
        return minValue + index;
    }
}
