/*
 * Feeds a RecyclerView with StudentMsgZdList entries, reusing the item_msg_student_py row layout.
 * Each row gets its creation time, the fixed msg_student_zd icon and the message content, while
 * the layout's type label is hidden. A click on a row goes to the listener given to setListener,
 * if one is set.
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
import com.velrania.user.bean.StudentMsgZdList;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

public class MsgStudentZdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<StudentMsgZdList.StudentMsgZdListInfo> items;
	private OnItemClickListener<StudentMsgZdList.StudentMsgZdListInfo> listener;

	public MsgStudentZdListAdapter(Activity activity, ArrayList<StudentMsgZdList.StudentMsgZdListInfo> items){
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row layout is the same one the review list uses, which is why the holder still looks
		// up typeText and bubble.
		RecyclerView.ViewHolder holder =new MsgStudentZdHolder(inflater.inflate(R.layout.item_msg_student_py,null));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		MsgStudentZdHolder h = (MsgStudentZdHolder) holder;
		final StudentMsgZdList.StudentMsgZdListInfo info = items.get(position);
		h.timestampText.setText(info.getReminder_create_time());
		// These rows show no type label, so it is set GONE on every bind; GONE also frees the
		// label's space in the layout.
		h.typeText.setVisibility(View.GONE);
		h.avatar.setImageResource(R.drawable.msg_student_zd);
		h.contentText.setText(info.getMsg_content());
		// The click handler captures the bound position and entry, and they are handed unchanged
		// to onItemClick.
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

	class MsgStudentZdHolder extends RecyclerView.ViewHolder {
		TextView timestampText;
		TextView typeText;
		TextView contentText;
		HeaderLayout avatar;
		RelativeLayout bubble;

		public MsgStudentZdHolder(View itemView) {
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

	public void setListener(OnItemClickListener<StudentMsgZdList.StudentMsgZdListInfo> listener) {
		this.listener = listener;
	}
}
