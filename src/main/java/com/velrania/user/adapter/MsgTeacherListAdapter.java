/*
 * Feeds a RecyclerView with TeacherMsgList entries in the item_msg_conversation_em row layout.
 * onBindViewHolder picks a label and icon from the integer reminder type, then fills the message
 * text, the time and an unread badge from the entry's integer count. A click on a row's layout
 * goes to the listener registered with setListener. That listener type comes from
 * com.dorvabex.base.listener, not from the app's callbacks package used by the student adapters.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.bean.TeacherMsgList;
import com.dorvabex.base.listener.OnItemClickListener;

import java.util.ArrayList;

public class MsgTeacherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<TeacherMsgList.TeacherMsgListInfo> items;
	private OnItemClickListener<TeacherMsgList.TeacherMsgListInfo> listener;

	public MsgTeacherListAdapter(Activity activity, ArrayList<TeacherMsgList.TeacherMsgListInfo> items){
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder =new MsgTeacherListHolder(inflater.inflate(R.layout.item_msg_conversation_em,null),activity);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		MsgTeacherListHolder h = (MsgTeacherListHolder) holder;
		final TeacherMsgList.TeacherMsgListInfo info = items.get(position);
		// Only reminder type 6 has its own label and the msg_student_zd icon; every other value, 0
		// included, takes the default label and the msg_conversation icon, so each bind sets both
		// views.
		switch (info.getReminder_type()){
			case 6:
				h.nameText.setText("周日志提醒");
				h.avatar.setImageResource(R.drawable.msg_student_zd);
				break;
			default:
				h.nameText.setText("新消息提醒");
				h.avatar.setImageResource(R.drawable.msg_conversation);
		}
		h.messageText.setText(info.getMsg_content());
		h.timeText.setText(info.getReminder_msg_time());
		// The count is already an int, so no parsing is needed; 3 shows "3", while 0 or a negative
		// value hides the badge.
		int reminderMsgCount = info.getReminder_msg_count();
		if (reminderMsgCount > 0) {
			h.unreadText.setText(String.valueOf(reminderMsgCount));
			h.unreadText.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the badge's space and also clears a count left by a recycled holder.
			h.unreadText.setVisibility(View.INVISIBLE);
		}
		// The handler captures this bind's position and entry and checks the listener only at
		// click time, so a listener set after binding still receives clicks.
		h.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(position, info);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	class MsgTeacherListHolder extends RecyclerView.ViewHolder {
		RelativeLayout itemLayout;
		HeaderLayout    avatar;
		TextView nameText;
		TextView mentionedText;//有人@我
		TextView messageText;
		TextView timeText;
		TextView unreadText;
		View     stateView;

		public MsgTeacherListHolder(View itemView,Context ctx) {
			super(itemView);
			bindViews(itemView);
		}

		private void bindViews(View view){
			nameText = (TextView) view.findViewById(R.id.name);
			unreadText = (TextView) view.findViewById(R.id.unread_msg_number);
			messageText = (TextView) view.findViewById(R.id.message);
			timeText = (TextView) view.findViewById(R.id.time);
			avatar = (HeaderLayout) view.findViewById(R.id.avatar);
			stateView = view.findViewById(R.id.msg_state);
			itemLayout = (RelativeLayout)view.findViewById(R.id.list_itease_layout);
			mentionedText = (TextView)view.findViewById(R.id.mentioned);
		}
	}

	public void setListener(OnItemClickListener<TeacherMsgList.TeacherMsgListInfo> listener) {
		this.listener = listener;
	}
}
