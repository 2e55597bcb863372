/*
 * Feeds a RecyclerView with StudentMsgList entries, one conversation-style row per entry, inflated
 * from item_msg_conversation_em. onCreateViewHolder builds a MsgStudentListHolder, which looks up
 * its child views once. onBindViewHolder fills those views from the entry at the given position: a
 * header label and icon chosen from the reminder type string, the message text, the time and an
 * unread badge. A click on a row's layout goes to the listener passed to setListener; while none
 * is set, clicks do nothing.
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
import com.velrania.user.bean.StudentMsgList;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

public class MsgStudentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<StudentMsgList.StudentMsgListInfo> items;
	private OnItemClickListener<StudentMsgList.StudentMsgListInfo> listener;

	/**
	 * The caller's list object itself is stored, so rows reflect whatever that list holds when the
	 * adapter is next bound or notified.
	 */
	public MsgStudentListAdapter(Activity activity, ArrayList<StudentMsgList.StudentMsgListInfo> items){
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder =new MsgStudentListHolder(inflater.inflate(R.layout.item_msg_conversation_em,null),activity);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		MsgStudentListHolder h = (MsgStudentListHolder) holder;
		final StudentMsgList.StudentMsgListInfo info = items.get(position);
		// The constant sits on the left of equals, so a null reminder type reaches the final else
		// and gets the generic label and the msg_conversation icon.
		if ("3".equals(info.getReminder_type())){
			h.nameText.setText("批阅消息");
			h.avatar.setImageResource(R.drawable.msg_student_py);
		}else if ("5".equals(info.getReminder_type())){
			h.nameText.setText("指导消息");
			h.avatar.setImageResource(R.drawable.msg_student_zd);
		}else if ("6".equals(info.getReminder_type())){
			h.nameText.setText("公告消息");
			h.avatar.setImageResource(R.drawable.msg_student_gg);
		}else{
			h.nameText.setText("新消息");
			h.avatar.setImageResource(R.drawable.msg_conversation);
		}
		h.messageText.setText(info.getMsg_content());
		h.timeText.setText(info.getReminder_msg_time());
		// parseInt throws on a null, empty or non-numeric count, and the empty catch then leaves
		// 0, which hides the badge; for example "12" shows 12, while "abc" shows nothing.
		int reminderMsgCount = 0;
		try{
			reminderMsgCount = Integer.parseInt(info.getReminder_msg_count());
		}catch (Exception e){}
		if (reminderMsgCount > 0) {
			h.unreadText.setText(String.valueOf(reminderMsgCount));
			h.unreadText.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the badge's space reserved in the row, and it also clears a badge
			// that a recycled holder showed for an earlier entry.
			h.unreadText.setVisibility(View.INVISIBLE);
		}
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
		// A null list counts as zero rows instead of throwing.
		return items == null ? 0 : items.size();
	}

	class MsgStudentListHolder extends RecyclerView.ViewHolder {
		RelativeLayout itemLayout;
		HeaderLayout    avatar;
		TextView nameText;
		TextView mentionedText;//有人@我
		TextView messageText;
		TextView timeText;
		TextView unreadText;
		View     stateView;

		public MsgStudentListHolder(View itemView,Context ctx) {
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

	public void setListener(OnItemClickListener<StudentMsgList.StudentMsgListInfo> listener) {
		this.listener = listener;
	}
}
