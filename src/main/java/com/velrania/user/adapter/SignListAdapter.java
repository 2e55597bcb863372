/*
 * Feeds a RecyclerView with punch-in plan rows, optionally followed by one footer row. The footer
 * flag is set by showFooter and hideFooter, which both trigger a full rebind. getItemCount,
 * getItemViewType and onBindViewHolder all apply the same footer test, so the extra last position
 * maps to the footer and is never used to index the list. Taps on a row's sign area pass that
 * row's plan to the optional callback.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.listener.ItemClickCallback;
import com.velrania.user.bean.PunchInPlan;

import java.util.ArrayList;

public class SignListAdapter extends RecyclerView.Adapter<ViewHolder>
{
	ItemClickCallback<PunchInPlan> listener;
	boolean footerVisible = false;

	static final int TYPE_ITEM = 1;
	static final int TYPE_FOOTER = 2;

	Context context;
	LayoutInflater inflater;
	ArrayList<PunchInPlan> plans;

	public SignListAdapter(Context context, ArrayList<PunchInPlan> plans)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.plans = plans;
	}

	public void setListener(ItemClickCallback<PunchInPlan> listener)
	{
		this.listener = listener;
	}

	@Override
	public int getItemViewType(int position)
	{
		// The footer takes the extra last slot only when the list is non-empty; with 3 plans and
		// the footer shown, the count is 4 and position 3 is the footer.
		if (footerVisible && plans.size() > 0 && getItemCount() - 1 == position)
			return TYPE_FOOTER;

		return TYPE_ITEM;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type)
	{
		ViewHolder holder = null;
		switch (type)
		{
			case TYPE_FOOTER:
				holder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
				break;
			case TYPE_ITEM:
			default:
				holder = new PlanViewHolder(inflater.inflate(R.layout.item_sign, null));
				break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position)
	{
		// Footer rows have nothing to bind, and returning here keeps plans.get from receiving an
		// index one past the list's end.
		if (footerVisible && plans.size() > 0 && position == getItemCount() - 1)
			return;

		final PunchInPlan plan = plans.get(position);
		PlanViewHolder planHolder = (PlanViewHolder) holder;

		planHolder.titleView.setText(plan.getPlan_title());
		planHolder.typeView.setText("类型：" + plan.getPlan_type());
		planHolder.timeView.setText("时间：" + plan.getPlan_start_date() + " ~ " + plan.getPlan_end_date());

		int punchInState = plan.getPlan_punch_in_state();
		// Only states 0 and 1 set the tag text; any other value leaves whatever text the view
		// already held.
		switch (punchInState)
		{
			case 0:
				planHolder.signTagView.setText("已签到");
				break;
			case 1:
				planHolder.signTagView.setText("签到");
				break;
		}

		// The listener field is read at click time, so a listener set after binding still receives
		// this row's captured plan.
		planHolder.signLayout.setOnClickListener(view -> {
			if (listener != null) listener.onClick(plan);
		});
	}

	@Override
	public int getItemCount()
	{
		// An empty list shows no footer even when it is enabled.
		if (footerVisible && plans.size() > 0)
			return plans.size() + 1;

		return plans.size();
	}

	public void showFooter()
	{
		footerVisible = true;
		notifyDataSetChanged();
	}

	public void hideFooter()
	{
		footerVisible = false;
		notifyDataSetChanged();
	}

	class PlanViewHolder extends ViewHolder
	{
		RelativeLayout signLayout;
		TextView titleView;
		TextView typeView;
		TextView timeView;
		TextView signTagView;


		public PlanViewHolder(View view)
		{
			super(view);
			bindViews(view);
		}

		private void bindViews(View view)
		{
			signLayout = (RelativeLayout) view.findViewById(R.id.rly_sign);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			typeView = (TextView) view.findViewById(R.id.tv_type);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			signTagView = (TextView) view.findViewById(R.id.tv_sign_tag);
		}

	}



	class FooterViewHolder extends ViewHolder
	{
		public FooterViewHolder(View view)
		{
			super(view);
			bindViews(view);
		}

		private void bindViews(View view)
		{
		}
	}

}
