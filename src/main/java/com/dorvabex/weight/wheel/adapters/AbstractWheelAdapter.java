/*
 * Builds an item's view either by inflating itemResourceId or as a plain centred TextView, then
 * fills the TextView found by itemTextResourceId, or the view itself, with getItemText. getItem
 * and getItemsCount only forward to getItemView and getItemCount, so a subclass overrides either
 * the count or getItemsCount directly. Registered DataSetObservers, the wheels, are told of
 * changes by notifyDataChangedEvent.
 */
package com.dorvabex.weight.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the wheel adapters. A text adapter gives the layout of an item and the id of its
 * TextView and writes getItemText and getItemsCount; a view adapter writes getItemCount and
 * getItemView itself.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {
    private static final int DEFAULT_TEXT_SIZE_SP = 18;

    protected Context context;
    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * Created on the first registration; the same observer added twice is told twice.
     */
    private List<DataSetObserver> observers;

    protected AbstractWheelAdapter() {
    }

    protected AbstractWheelAdapter(Context context) {
        this(context, 0, 0);
    }

    protected AbstractWheelAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    @Override
    public int getItemsCount() {
        return getItemCount();
    }

    public int getItemCount() {
        // Default of no items; a subclass must override this or getItemsCount, or the wheel stays
        // empty.
        return 0;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return getItemView(index, convertView, parent);
    }

    /**
     * The view of the item at index: the item layout (or a centred TextView) showing getItemText.
     */
    public View getItemView(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            // The layout is inflated without attaching, so a null parent is allowed.
            if (itemResourceId != 0) {
                view = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
            } else {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP);
                textView.setLines(1);
                // 8 dp of vertical padding, converted to pixels by the display density.
                int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
                textView.setPadding(0, padding, 0, padding);
                view = textView;
            }
        }
        // If the id is not found in the layout, or no id is given and the view is not a TextView,
        // no text is set.
        TextView textView = itemTextResourceId != 0 ? (TextView) view.findViewById(itemTextResourceId)
                : (view instanceof TextView ? (TextView) view : null);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
        }
        return view;
    }

    protected CharSequence getItemText(int index) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new LinkedList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /**
     * Tells the wheels showing this adapter that its items changed.
     */
    public void notifyDataChangedEvent() {
        if (observers != null) {
            // Each listening WheelView drops its cached item views, then measures and redraws
            // again.
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }
}
