/*
 * Supplies LinearAdapter with one LinearItem per element of the data list. getItems creates a
 * holder for each position right away through createHolder. Binding waits until the item's bind is
 * called, which runs bindHolder and through it the convert overloads. Subclasses change the holder
 * type by overriding createHolder and bindHolder together.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.view.View;

import com.dorvabex.select_img.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one layout for a ListInScrollForLinear, one per item of the list; a subclass fills a
 * row in convert (taking the holder as a CommonViewHolder or as a ViewHolder).
 */
public class CommonAdapter<T> extends LinearAdapter {
    protected Context context;
    /**
     * Set to the same Context as context in the constructor.
     */
    protected Context mContext;
    protected int layoutId;
    protected List<T> datas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.mContext = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    /**
     * Both convert overloads are empty and bindHolder calls the two in turn, so a subclass
     * overrides whichever it needs.
     */
    public void convert(CommonViewHolder holder, T item, int position) {
    }

    public void convert(ViewHolder holder, T item, int position) {
    }

    protected ViewHolder createHolder(int position) {
        return new ViewHolder(context, parent, layoutId, position);
    }

    protected void bindHolder(ViewHolder holder, T item, int position) {
        convert((CommonViewHolder) holder, item, position);
        convert(holder, item, position);
    }

    @Override
    public List<? extends LinearItem> getItems() {
        // Builds a fresh list on each call: null data gives an empty list, and each holder is made
        // here with the parent field as it is at this moment.
        List<LinearItem> items = new ArrayList<>();
        if (datas == null) {
            return items;
        }
        for (int i = 0; i < datas.size(); i++) {
            final int position = i;
            final T item = datas.get(i);
            final ViewHolder holder = createHolder(position);
            items.add(new LinearItem() {
                @Override
                public View getView() {
                    return holder.getConvertView();
                }

                @Override
                public void bind() {
                    bindHolder(holder, item, position);
                }
            });
        }
        return items;
    }

    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public int getDataCount() {
        return getItemCount();
    }

    /**
     * There is no null or range check: datas must be set and position must be within 0 to size -
     * 1.
     */
    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Rebuilds the rows from the list as it is now.
     */
    public void refresh() {
        notifyDataChanged();
    }
}
