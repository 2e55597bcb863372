/*
 * Shows PlanList entries as a single-choice radio list built from item_plan_list rows.
 * selectedIndex, seeded by the constructor and read back through getSelectedIndex, decides which
 * row shows the selected drawable. Clicking any row moves selectedIndex to that row and redraws
 * every row, so at most one row appears selected.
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
import com.velrania.user.bean.PlanList;

import java.util.ArrayList;

public class PlainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	Context context;
	ArrayList<PlanList.PlanInfo> items;
	/**
	 * There is no range check: a default such as -1, or one past the end, leaves every row
	 * unselected until the first click.
	 */
	int selectedIndex = 0;

	public PlainListAdapter(Context context, ArrayList<PlanList.PlanInfo> items, int defaultSelectedIndex){
		this.items = items;
		this.context = context;
		this.selectedIndex = defaultSelectedIndex;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder =new PlainListHolder(View.inflate(context, R.layout.item_plan_list,null));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final PlanList.PlanInfo bean = items.get(position);
		if(holder instanceof PlainListHolder){
			PlainListHolder h = (PlainListHolder) holder;
			h.keyText.setText(bean.getPlan_name());
			// Every bind sets one of the two drawables, so a recycled row never keeps a mark from
			// its previous position.
			if (selectedIndex == position) {
				h.radioIcon.setImageResource(R.drawable.blog_write_splan_selected);
			} else {
				h.radioIcon.setImageResource(R.drawable.blog_write_splan_select_normal);
			}
			h.containerLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A full refresh is needed because the previously selected row, which may be
					// anywhere in the list, must switch back; for example, choosing 2 while 0 was
					// selected redraws both.
					selectedIndex = position;
					notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return items == null ? 0: items.size();
	}

	public int getSelectedIndex(){
		return selectedIndex;
	}

	class PlainListHolder extends RecyclerView.ViewHolder {
		RelativeLayout containerLayout;
		TextView    keyText;
		ImageView   radioIcon;

		public PlainListHolder(View itemView) {
			super(itemView);
			bindViews(itemView);
		}

		private void bindViews(View view){
			containerLayout = (RelativeLayout) view.findViewById(R.id.rly_radio);
			keyText = (TextView) view.findViewById(R.id.tv_key);
			radioIcon = (ImageView) view.findViewById(R.id.iv_radio);
		}
	}
}
