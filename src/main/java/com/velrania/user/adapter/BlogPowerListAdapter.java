/*
 * Shows RadioInfo entries as a single-choice list: the row at selectedIndex shows the selected
 * drawable and the rest show the normal one. Tapping a row moves the selection, rebinds all rows
 * and then reports the choice to an optional listener. getSelectedIndex exposes the current
 * choice.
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
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

/**
 * 帮地权限
 */
public class BlogPowerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	private ArrayList<RadioInfo> items;
	/**
	 * Index of the checked row; the constructor overwrites the default 1 with its argument, and an
	 * index outside the list leaves every row unchecked.
	 */
	private int selectedIndex = 1;
	private OnItemClickListener<RadioInfo> listener;

	public BlogPowerListAdapter(Context context, ArrayList<RadioInfo> items, int selectedIndex) {
		super();
		this.items = items;
		this.context = context;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new PowerViewHolder(View.inflate(context, R.layout.item_plan_list, null));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		final RadioInfo info = items.get(position);
		if (viewHolder instanceof PowerViewHolder) {
			PowerViewHolder holder = (PowerViewHolder) viewHolder;
			holder.keyView.setText(info.getKey());
			// Example: with three rows and selectedIndex 1, only row 1 gets the selected image;
			// after tapping row 2 the refresh redraws row 1 as normal and row 2 as selected.
			if (selectedIndex == position) {
				holder.radioIcon.setImageResource(R.drawable.blog_write_splan_selected);
			} else {
				holder.radioIcon.setImageResource(R.drawable.blog_write_splan_select_normal);
			}
			holder.radioLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The index is updated before the refresh so every rebound row compares
					// against the new value, and before the listener so it can read
					// getSelectedIndex.
					selectedIndex = position;
					notifyDataSetChanged();
					if (listener != null) {
						listener.onItemClick(position, info);
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so onBindViewHolder is never asked for an item.
		return items == null ? 0 : items.size();
	}

	class PowerViewHolder extends RecyclerView.ViewHolder {

		RelativeLayout radioLayout;
		TextView keyView;
		ImageView radioIcon;

		public PowerViewHolder(View itemView) {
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

	public void setListener(OnItemClickListener<RadioInfo> listener) {
		this.listener = listener;
	}
}
