/*
 * Lists a student's review reminders in the item_msg_student_py layout. Each row shows the
 * creation time and a label and icon chosen from the reminder's blog type number. Below that it
 * shows the message content, with the blog title on the next line. A tap anywhere on the row goes
 * to an optional OnItemClickListener with the position and value object. The list is used as given
 * to the constructor, and null means no rows.
 */
package com.velrania.user.module.msg.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.module.msg.entity.StudentMsgListInfoVO;
import com.velrania.user.module.msg.entity.StudentMsgPyListInfoVO;

import java.util.ArrayList;

/**
 * 类说明：学生个人消息 之 批阅列表Adapter
 */
public class MsgStudentPyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener<StudentMsgPyListInfoVO> listener;
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<StudentMsgPyListInfoVO> items;

    public MsgStudentPyListAdapter(Activity activity, ArrayList<StudentMsgPyListInfoVO> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    public void setListener(OnItemClickListener<StudentMsgPyListInfoVO> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast relies on onCreateViewHolder returning PyViewHolder for every view type.
        PyViewHolder mholder = (PyViewHolder) holder;
        StudentMsgPyListInfoVO vo = items.get(position);
        mholder.time.setText(vo.getReminderCreateTime());
        // Blog types 0, 1 and 2 each select a label and one of the msg_student_py_r,
        // msg_student_py_z and msg_student_py_y drawables. Only these three values set the label
        // and icon in this call.
        switch (vo.getReminderBlogType()) {
            case 0:
                mholder.type.setText("日志批阅");
                mholder.avatar.setImageResource(R.drawable.msg_student_py_r);
                break;
            case 1:
                mholder.type.setText("周志批阅");
                mholder.avatar.setImageResource(R.drawable.msg_student_py_z);
                break;
            case 2:
                mholder.type.setText("月志批阅");
                mholder.avatar.setImageResource(R.drawable.msg_student_py_y);
                break;
        }
        // Content comes first and the blog title goes on the next line, so "Reviewed" and "Week 3"
        // render as two lines.
        mholder.content.setText(vo.getMsgContent() + "\n" + vo.getReminderBlogTitle());
        // The handler captures the bound position and value object. The listener field itself is
        // read when the tap happens, so it may be set after binding.
        mholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, vo);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PyViewHolder(inflater.inflate(R.layout.item_msg_student_py, null));
    }

    class PyViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView type;
        TextView content;
        HeaderLayout avatar;
        RelativeLayout bubble;
        public PyViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            time = itemView.findViewById(R.id.timestamp);
            type = itemView.findViewById(R.id.tv_type);
            content = itemView.findViewById(R.id.tv_chatcontent);
            avatar = itemView.findViewById(R.id.iv_userhead);
            bubble = itemView.findViewById(R.id.bubble);
        }
    }

}
