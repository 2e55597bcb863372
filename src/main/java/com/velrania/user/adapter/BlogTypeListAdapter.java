/*
 * Single-choice list of RadioInfo entries using the item_plan_list row layout, where the row whose
 * position equals selectedIndex shows the selected drawable. A tap only stores the new index and
 * refreshes all rows; there is no listener, so callers read the choice through getSelectedIndex.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.bean.RadioInfo;

import java.util.ArrayList;

public class BlogTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	ArrayList<RadioInfo> items;
	/**
	 * Replaced by the constructor argument; a value outside 0 to size-1 marks no row.
	 */
	int selectedIndex = 0;
	Context context;

	public BlogTypeListAdapter(Context context, ArrayList<RadioInfo> items, int selectedIndex) {
		super();
		this.items = items;
		this.context = context;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TypeViewHolder(View.inflate(context, R.layout.item_plan_list, null));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		final RadioInfo info = items.get(position);
		if (viewHolder instanceof TypeViewHolder) {
			TypeViewHolder holder = (TypeViewHolder) viewHolder;
			holder.keyView.setText(info.getKey());
			// Each bind sets one of the two images, so a recycled row never keeps a stale check
			// mark.
			if (selectedIndex == position) {
				holder.radioIcon.setImageResource(R.drawable.blog_write_splan_selected);
			} else {
				holder.radioIcon.setImageResource(R.drawable.blog_write_splan_select_normal);
			}
			holder.radioLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Refreshing every row is what clears the previous check mark.
					selectedIndex = position;
					notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// A null list reports 0 items, so no bind reads from it.
		return items == null ? 0 : items.size();
	}

	class TypeViewHolder extends RecyclerView.ViewHolder {

		RelativeLayout radioLayout;
		TextView keyView;
		ImageView radioIcon;

		public TypeViewHolder(View itemView) {
			super(itemView);
			bindViews(itemView);
		}

		private void bindViews(View itemView) {
			radioLayout = (RelativeLayout) itemView.findViewById(R.id.rly_radio);
			keyView = (TextView) itemView.findViewById(R.id.tv_key);
			radioIcon = (ImageView) itemView.findViewById(R.id.iv_radio);
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}
}
