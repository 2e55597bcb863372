/*
 * Adapter that routes each item to the first ItemViewDelegate accepting it: getItemViewType scans
 * the delegates and returns the matching key, onCreateViewHolder inflates that delegate's layout,
 * and onBindViewHolder scans again so the match binds. The list is held by reference, so callers
 * change it and notify the adapter themselves. Click handling is attached once per holder at
 * creation.
 */
package com.dorvabex.adapter.recycleview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.base.listener.OnItemClickListener;

import java.util.List;

/**
 * RecyclerView adapter over a list whose items are shown by ItemViewDelegates; the view type of
 * an item is the index (in order added) of the first delegate that takes it.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    /**
     * SparseArray iterates by ascending key, so with explicit view types the smallest matching key
     * wins, not the first added.
     */
    protected SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();
    protected OnItemClickListener<T> mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        if (delegates.size() <= 0) {
            return super.getItemViewType(position);
        }
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        // An item that no delegate accepts fails here rather than falling back to a default
        // layout.
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = delegates.get(viewType);
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, delegate.getItemViewLayoutId());
        setListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T t = mDatas.get(position);
        // Matches by item again rather than by the holder's view type; only the first accepting
        // delegate binds.
        for (int i = 0; i < delegates.size(); i++) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(t, position)) {
                delegate.convert(holder, t, position);
                return;
            }
        }
    }

    protected void setListener(final ViewHolder viewHolder) {
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at tap time so inserts and removals after binding don't give a
                // stale index; -1 during removal is ignored.
                int position = viewHolder.getAdapterPosition();
                if (mOnItemClickListener != null && position >= 0) {
                    mOnItemClickListener.onItemClick(position, mDatas.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public MultiItemTypeAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        // The key is the current count, so mixed with explicit types it can overwrite: after
        // add(5, a) and five plain adds, the fifth plain one takes key 5 and replaces a.
        delegates.put(delegates.size(), itemViewDelegate);
        return this;
    }

    public MultiItemTypeAdapter addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        delegates.put(viewType, itemViewDelegate);
        return this;
    }

    /**
     * Taps on an item's view are told to listener with the item.
     */
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
