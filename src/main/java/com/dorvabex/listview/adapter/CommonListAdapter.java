/*
 * A base adapter that shows a list of items as rows of one layout. getView takes the holder from a
 * recycled row's tag, or makes a new one through createHolder, and then lets the subclass fill it
 * in convert. The adapter keeps the list it was given rather than a copy, so changes to that list
 * show once notifyDataSetChanged is called.
 */
package com.dorvabex.listview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView / GridView adapter whose rows all use one layout; rows are reused through their
 * holder, and a subclass fills a row in convert.
 */
public abstract class CommonListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected int layoutId;
    protected List<T> datas;

    public CommonListAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    protected abstract void convert(ListViewHolder holder, T item, int position);

    protected ListViewHolder createHolder(ViewGroup parent, int position) {
        return new ListViewHolder(context, parent, layoutId, position);
    }

    @Override
    public int getCount() {
        // A null list is treated as having no rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This relies on the holder having been stored as the recycled row's tag when createHolder
        // made it; any other tag makes the cast fail.
        ListViewHolder holder = convertView == null ? createHolder(parent, position) : (ListViewHolder) convertView.getTag();
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
