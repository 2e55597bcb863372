/*
 * Feeds a RecyclerView with NearbyInfo entries and can add one footer row after them. showFooter,
 * switched by enableFooter and disableFooter, works together with the list size to drive
 * getItemCount and getItemViewType: the footer exists only when it is enabled and the list is
 * non-empty, and then it takes the last position. onCreateViewHolder inflates item_footer or
 * item_nearby_list according to the view type. onBindViewHolder fills only the person rows and
 * sends their clicks to the listener set through setListener.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.bean.NearbyInfo;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

public class NearbyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	static final int TYPE_ITEM   = 1;       //正常的item项
	static final int TYPE_FOOTER = 2;      //底部item尾巴
	/**
	 * Starts false, so a new adapter shows only person rows until enableFooter is called.
	 */
	boolean showFooter=false;
	Activity activity;
	LayoutInflater inflater;
	ArrayList<NearbyInfo> items;
	OnItemClickListener<NearbyInfo> listener;

	public NearbyListAdapter(Activity activity, ArrayList<NearbyInfo> items){
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public int getItemViewType(int position) {
		// With 5 people and the footer enabled, the count is 6 and position 5 is the footer while
		// 0 to 4 are items; with an empty list no footer appears, even if it is enabled.
		if (showFooter && items.size() > 0) {
			if (getItemCount() - 1 == position) {
				//最后一行 底部item尾巴
				return TYPE_FOOTER;
			} else {
				//正常item项
				return TYPE_ITEM;
			}
		} else {
			return TYPE_ITEM;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		switch (viewType){
			case TYPE_FOOTER:
				holder = new FooterHolder(inflater.inflate(R.layout.item_footer,null));
				break;
			default:
				holder = new NearbyHolder(inflater.inflate(R.layout.item_nearby_list,null));
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// This repeats the getItemViewType test; the footer has no data, and at position
		// items.size() the call to items.get would run past the end of the list.
		if (showFooter && items.size() > 0) {
			if(getItemCount()-1 ==position){
				return;
			}
		}
		// The type check keeps a footer holder from ever being cast to NearbyHolder.
		if(holder instanceof NearbyHolder){
			NearbyHolder h = (NearbyHolder) holder;
			final NearbyInfo bean = items.get(position);
			h.containerLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClick(position, bean);
					}
				}
			});
			// The header view receives the uid, the name and the image URL, each set separately.
			h.avatar.setUid(bean.getUid());
			h.avatar.setName(bean.getName());
			h.avatar.setHeaderUrl(bean.getUser_img_url());
			h.nameText.setText(bean.getName());
			h.schoolText.setText(bean.getSchool_name());
			// Types 1, 2 and 3 each set their own state label text.
			switch (bean.getType()){
			case 1:
				h.stateText.setText("同专业");
				break;
			case 2:
				h.stateText.setText("校友");
				break;
			case 3:
				h.stateText.setText("同行业");
				break;
			}
			h.distanceText.setText(bean.getDistance());
		}
	}

	@Override
	public int getItemCount() {
		// items.size() is called directly, so the list must be non-null here; for example, 5
		// entries give 6 rows with the footer on and 5 with it off, and 0 entries give 0 either
		// way.
		return showFooter && items.size() > 0 ? items.size() + 1 : items.size();
	}

	public void enableFooter(){
		showFooter = true;
		// A full refresh is needed because both the row count and the last row's type change at
		// once.
		notifyDataSetChanged();
	}

	public void disableFooter(){
		showFooter = false;
		notifyDataSetChanged();
	}

	class NearbyHolder extends RecyclerView.ViewHolder {
		RelativeLayout containerLayout;
		HeaderLayout    avatar;
		TextView nameText;
		ImageView authIcon;
		TextView schoolText;
		LinearLayout stateLayout;
		TextView stateText;
		TextView distanceText;

		public NearbyHolder(View itemView) {
			super(itemView);
			bindViews(itemView);
		}

		private void bindViews(View view){
			containerLayout = (RelativeLayout) view.findViewById(R.id.rly_chat_contact);
			avatar = (HeaderLayout) view.findViewById(R.id.hl);
			nameText = (TextView) view.findViewById(R.id.tv_nick);
			authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
			schoolText = (TextView) view.findViewById(R.id.tv_school);
			stateLayout = (LinearLayout) view.findViewById(R.id.lly_state);
			stateText = (TextView) view.findViewById(R.id.tv_state);
			distanceText = (TextView) view.findViewById(R.id.tv_distance);
		}
	}

	class FooterHolder extends RecyclerView.ViewHolder {
		public FooterHolder(View itemView) {
			super(itemView);
			bindViews(itemView);
		}

		private void bindViews(View view){
		}
	}

	public void setListener(OnItemClickListener<NearbyInfo> listener) {
		this.listener = listener;
	}
}
