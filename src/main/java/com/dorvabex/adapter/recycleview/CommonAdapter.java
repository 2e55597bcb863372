/*
 * Single-layout adapter: the constructor registers one delegate that accepts every item and
 * forwards binding to the subclass's abstract convert.
 */
package com.dorvabex.adapter.recycleview;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

/**
 * RecyclerView adapter whose items all use one layout; subclasses bind an item in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected Context mContext;
    /** The same context under the name the subclasses read. */
    protected Context context;
    protected int mLayoutId;
    /**
     * Holds the same list object the superclass keeps, so both fields see the same changes.
     */
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public CommonAdapter(final Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mContext = context;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
        // Added first through addItemViewDelegate, it takes key 0, so every item gets view type 0.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Accepting everything means any delegate added later is never chosen, since the
                // first match wins.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
