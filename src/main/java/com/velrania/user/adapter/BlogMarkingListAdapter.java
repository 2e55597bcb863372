/*
 * Lists MarkingList.MarkingInfo entries, each showing a title, a commit time and an icon chosen by
 * blog type, with an optional trailing footer row. The footer rule is shared by getItemCount,
 * getItemViewType and onBindViewHolder: it exists only when footerVisible is set and the list is
 * non-empty, and it sits at the last position. Row taps are passed to the listener given to
 * setListener, together with the row position and its entry.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.ChatFansContact;
import com.velrania.user.bean.MarkingList;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.FollowApi;
import com.velrania.user.rx.ConstactEvent;
import com.dorvabex.utils.RxBus;

import java.util.ArrayList;

public class BlogMarkingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	static final int VIEW_TYPE_ITEM = 1;
	static final int VIEW_TYPE_FOOTER = 2;

	Activity activity;
	LayoutInflater inflater;
	ArrayList<MarkingList.MarkingInfo> items;
	/**
	 * Changed only by showFooter and hideFooter, each of which refreshes the whole list.
	 */
	boolean footerVisible = false;
	/**
	 * May be null; taps are ignored until setListener is called.
	 */
	OnItemClickListener<MarkingList.MarkingInfo> listener;

	public BlogMarkingListAdapter(Activity activity, ArrayList<MarkingList.MarkingInfo> items) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public int getItemViewType(int position) {
		int itemView = VIEW_TYPE_ITEM;
		// Example: 4 entries with the footer on give a count of 5, so position 4 is the footer.
		if (footerVisible && items.size() > 0) {
			if (getItemCount() - 1 == position)
				itemView = VIEW_TYPE_FOOTER;
		}
		return itemView;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		switch (viewType) {
			case VIEW_TYPE_FOOTER:
				holder = new MarkingFooterHolder(inflater.inflate(R.layout.item_footer, null));
				break;
			default:
				holder = new MarkingViewHolder(inflater.inflate(R.layout.item_blog_marking_list, null));
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holderParent, final int position) {
		// 底部加载项不绑定数据
		if (footerVisible && items.size() > 0) {
			// Returning here keeps the footer position from being used as an index past the end of
			// items.
			if (position == getItemCount() - 1) {
				return;
			}
		}
		// Guards the cast below in case a footer holder reaches this point.
		if (!(holderParent instanceof MarkingViewHolder))
			return;

		MarkingViewHolder holder = (MarkingViewHolder) holderParent;
		final MarkingList.MarkingInfo info = items.get(position);

		// The click handler is set on each bind so it carries the entry and position of the
		// current data.
		holder.markingLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(position, info);
				}
			}
		});

		holder.titleView.setText(info.getTitle());
		holder.timeView.setText(info.getCommit_time());
		// Values 0, 1 and 2 each pick a drawable; any other value matches no case and leaves the
		// icon the recycled view already had.
		switch (info.getBlog_type()) {
			case 0:
				holder.typeIcon.setImageResource(R.drawable.blog_marking_list_ri);
				break;
			case 1:
				holder.typeIcon.setImageResource(R.drawable.blog_marking_list_zhou);
				break;
			case 2:
				holder.typeIcon.setImageResource(R.drawable.blog_marking_list_yue);
				break;
		}
	}

	class MarkingViewHolder extends RecyclerView.ViewHolder {

		LinearLayout markingLayout;
		ImageView typeIcon;
		TextView timeView;
		TextView titleView;

		public MarkingViewHolder(View itemView) {
			super(itemView);
			bindViews(itemView);
		}

		private void bindViews(View itemView) {
			markingLayout = (LinearLayout) itemView.findViewById(R.id.lly_blog_marking);
			typeIcon = (ImageView) itemView.findViewById(R.id.iv_blog_type);
			timeView = (TextView) itemView.findViewById(R.id.tv_time);
			titleView = (TextView) itemView.findViewById(R.id.tv_title);
		}
	}

	class MarkingFooterHolder extends RecyclerView.ViewHolder {

		public MarkingFooterHolder(View itemView) {
			super(itemView);
			bindViews(itemView);
		}

		private void bindViews(View itemView) {

		}
	}

	@Override
	public int getItemCount() {
		int count = items.size();
		// No footer slot is added for an empty list, so an empty list always reports 0 items.
		if (footerVisible && items.size() > 0) {
			count += 1;
		}
		return count;
	}

	public void showFooter() {
		footerVisible = true;
		notifyDataSetChanged();
	}

	public void hideFooter() {
		footerVisible = false;
		notifyDataSetChanged();
	}

	private void updateFollowState(final ChatFansContact f, final int state) {
		FollowApi.updateFollow(activity, UserSession.getUserId(activity), f.getUser_id(), state + "",
				new ResponseCallback<BaseResponse<String>>(activity, true) {
					@Override
					public void onResult(BaseResponse<String> result) {
						super.onResult(result);
						switch (result.getStates()) {
							case 0:
								f.setFans_mutual_state(state);
								notifyDataSetChanged();
								RxBus.getDefault().post("CONSTACT_EVENT", new ConstactEvent(1));
								break;
							case 1:
								ToastUtils.showToast(activity, "取消关注失败。");
								break;
						}
					}
				});
	}

	/**
	 * Replaces any earlier listener; passing null turns row clicks off.
	 */
	public void setListener(OnItemClickListener<MarkingList.MarkingInfo> listener) {
		this.listener = listener;
	}
}
