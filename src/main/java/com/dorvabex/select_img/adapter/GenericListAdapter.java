/*
 * Base BaseAdapter that binds a list of items into rows of one layout. getView obtains a recycled
 * or new CommonViewHolder, looks up the item for the position, and hands both to the subclass's
 * bindView before returning the row view.
 */
package com.dorvabex.select_img.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class GenericListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	protected final int layoutResId;
	protected List<T> items;

	public GenericListAdapter(Context context, List<T> list, int layoutResId) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = list;
		this.layoutResId = layoutResId;
	}

	private CommonViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
		return CommonViewHolder.obtain(context, convertView, parent, layoutResId, position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = getViewHolder(position, convertView, parent);
		T item = getItem(position);
		bindView(viewHolder, item);
		return viewHolder.getConvertView();
	}

	/**
	 * Called for every row shown, reused ones included, so implementations must set every view
	 * state they touch.
	 */
	public abstract void bindView(CommonViewHolder holder, T item);
}
