/*
 * Feeds a RecyclerView with StudentMsgPyList entries, each drawn from the item_msg_student_py
 * layout. onBindViewHolder writes the creation time, picks a type label and icon from the integer
 * blog type, and joins the message content and the blog title on two lines of one text view. A
 * click anywhere on a row goes to the listener given to setListener, when one is set.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.bean.StudentMsgList;
import com.velrania.user.bean.StudentMsgPyList;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

public class MsgStudentPyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<StudentMsgPyList.StudentMsgPyListInfo> items;
	private OnItemClickListener<StudentMsgPyList.StudentMsgPyListInfo> listener;

	public MsgStudentPyListAdapter(Activity activity, ArrayList<StudentMsgPyList.StudentMsgPyListInfo> items){
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder =new MsgStudentPyHolder(inflater.inflate(R.layout.item_msg_student_py,null));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		MsgStudentPyHolder h = (MsgStudentPyHolder) holder;
		final StudentMsgPyList.StudentMsgPyListInfo info = items.get(position);
		h.timestampText.setText(info.getReminder_create_time());
		// Blog types 0, 1 and 2 each set their own label and their own msg_student_py_* drawable.
		switch (info.getReminder_blog_type()) {
			case 0:
				h.typeText.setText("日志批阅");
				h.avatar.setImageResource(R.drawable.msg_student_py_r);
				break;
			case 1:
				h.typeText.setText("周志批阅");
				h.avatar.setImageResource(R.drawable.msg_student_py_z);
				break;
			case 2:
				h.typeText.setText("月志批阅");
				h.avatar.setImageResource(R.drawable.msg_student_py_y);
				break;
		}
		// Content and title share one view, separated by a newline; content "Reviewed" with title
		// "Week 3" shows as two lines, "Reviewed" and then "Week 3".
		h.contentText.setText(info.getMsg_content() + "\n" + info.getReminder_blog_title());
		// The whole item view is clickable here, not only a child layout as in the conversation
		// list.
		h.itemView.setOnClickListener(new View.OnClickListener() {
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

	class MsgStudentPyHolder extends RecyclerView.ViewHolder {
		TextView timestampText;
		TextView typeText;
		TextView contentText;
		HeaderLayout avatar;
		RelativeLayout bubble;

		/**
		 * Child views are found once per holder, and later binds reuse them.
		 */
		public MsgStudentPyHolder(View itemView) {
			super(itemView);
			bindViews(itemView);
		}

		private void bindViews(View view){
			timestampText = (TextView) view.findViewById(R.id.timestamp);
			typeText = (TextView) view.findViewById(R.id.tv_type);
			contentText = (TextView) view.findViewById(R.id.tv_chatcontent);
			avatar = (HeaderLayout) view.findViewById(R.id.iv_userhead);
			bubble = (RelativeLayout) view.findViewById(R.id.bubble);
		}
	}

	public void setListener(OnItemClickListener<StudentMsgPyList.StudentMsgPyListInfo> listener) {
		this.listener = listener;
	}
}
