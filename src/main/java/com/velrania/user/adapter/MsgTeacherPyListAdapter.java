/*
 * Feeds a RecyclerView with TeacherMsgPyList entries, using the item_msg_teacher_py layout. Each
 * bind writes the creation time, a label and icon chosen from the integer blog type, and then puts
 * the message content and the blog title in two separate text views.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.bean.StudentMsgList;
import com.velrania.user.bean.TeacherMsgPyList;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

public class MsgTeacherPyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<TeacherMsgPyList.TeacherMsgPyListInfo> items;
	private OnItemClickListener<StudentMsgList.StudentMsgListInfo> listener;

	public MsgTeacherPyListAdapter(Activity activity, ArrayList<TeacherMsgPyList.TeacherMsgPyListInfo> items){
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder =new MsgTeacherPyHolder(inflater.inflate(R.layout.item_msg_teacher_py,null));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		MsgTeacherPyHolder h = (MsgTeacherPyHolder) holder;
		final TeacherMsgPyList.TeacherMsgPyListInfo info = items.get(position);
		h.timestampText.setText(info.getReminder_create_time());
		// Blog types 0, 1 and 2 each set their own label and the matching msg_student_py_*
		// drawable, the same mapping the student review list uses.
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
		// Unlike the student review rows, content and title are split here, with content going to
		// tv_chatcontent and title to tv_title.
		h.contentText.setText(info.getMsg_content());
		h.titleText.setText(info.getReminder_blog_title());
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	class MsgTeacherPyHolder extends RecyclerView.ViewHolder {
		TextView timestampText;
		TextView typeText;
		TextView contentText;
		TextView titleText;
		HeaderLayout avatar;
		LinearLayout bubble;

		public MsgTeacherPyHolder(View itemView) {
			super(itemView);
			bindViews(itemView);
		}

		private void bindViews(View view){
			timestampText = (TextView) view.findViewById(R.id.timestamp);
			typeText = (TextView) view.findViewById(R.id.tv_type);
			contentText = (TextView) view.findViewById(R.id.tv_chatcontent);
			avatar = (HeaderLayout) view.findViewById(R.id.iv_userhead);
			// In this layout the bubble is cast to LinearLayout, so the view with id bubble in
			// item_msg_teacher_py must be a LinearLayout, or holder creation throws
			// ClassCastException.
			bubble = (LinearLayout) view.findViewById(R.id.bubble);
			titleText = (TextView) view.findViewById(R.id.tv_title);
		}
	}

	public void setListener(OnItemClickListener<StudentMsgList.StudentMsgListInfo> listener) {
		this.listener = listener;
	}
}
