/*
 * Lists a student's message categories as conversation-style rows in item_msg_conversation_em. For
 * each value object it picks a title and icon from the reminder type string, then shows the
 * content and time. It also turns the reminder count string into an unread badge. Taps on the
 * list_itease_layout container go to an optional OnItemClickListener with the position and item. A
 * null list gives zero rows.
 */
package com.velrania.user.module.msg.adapter;

import android.app.Activity;
import android.content.Context;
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

import java.util.ArrayList;

/**
 * 类说明：学生个人消息列表Adapter
 */
public class MsgStudentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<StudentMsgListInfoVO> items;
    private LayoutInflater inflater;
    private OnItemClickListener<StudentMsgListInfoVO> listener;
    private Activity activity;

    public MsgStudentListAdapter(Activity activity, ArrayList<StudentMsgListInfoVO> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StudentListViewHolder mholder = (StudentListViewHolder) holder;
        final StudentMsgListInfoVO item = items.get(position);
        // Reminder types are compared as strings with the constant on the left, so a null type
        // falls through to the last branch without error. The values "3", "5" and "6" each get
        // their own label and drawable. Any other value gets the generic label and the
        // msg_conversation icon.
        if ("3".equals(item.getReminderType())) {
            mholder.name.setText("批阅消息");
            mholder.avatar.setImageResource(R.drawable.msg_student_py);
        } else if ("5".equals(item.getReminderType())) {
            mholder.name.setText("指导消息");
            mholder.avatar.setImageResource(R.drawable.msg_student_zd);
        } else if ("6".equals(item.getReminderType())) {
            mholder.name.setText("公告消息");
            mholder.avatar.setImageResource(R.drawable.msg_student_gg);
        } else {
            mholder.name.setText("新消息");
            mholder.avatar.setImageResource(R.drawable.msg_conversation);
        }
        mholder.message.setText(item.getMsgContent());
        mholder.time.setText(item.getReminderMsgTime());
        // The count starts at zero so the badge stays hidden when parsing throws.
        int newMsgCount = 0;
        try {
            newMsgCount = Integer.parseInt(item.getReminderMsgCount());
        } catch (Exception e) {
            // count missing or not a number: treat as no unread messages
        }
        // For example, "4" shows a visible badge reading 4, while "0", "-1" or an unparsable value
        // hides it.
        if (newMsgCount > 0) {
            mholder.unreadCount.setText(String.valueOf(newMsgCount));
            mholder.unreadCount.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout. In both cases, a
            // recycled row that showed a count earlier is hidden again here.
            mholder.unreadCount.setVisibility(View.INVISIBLE);
        }
        mholder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row of this adapter gets a StudentListViewHolder, so the cast in onBindViewHolder
        // always succeeds.
        return new StudentListViewHolder(inflater.inflate(R.layout.item_msg_conversation_em, null), activity);
    }

    public void setListener(OnItemClickListener<StudentMsgListInfoVO> listener) {
        this.listener = listener;
    }

    class StudentListViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView unreadCount;
        TextView message;
        TextView time;
        HeaderLayout avatar;
        View msgState;
        RelativeLayout layout;
        TextView mentioned;

        public StudentListViewHolder(View itemView, Context context) {
            super(itemView);
            initView(itemView);
        }

        /**
         * onBindViewHolder writes only name, unreadCount, message, time, avatar and layout. The
         * other views found here keep the state their layout gives them.
         */
        private void initView(View itemView) {
            name = itemView.findViewById(R.id.name);
            unreadCount = itemView.findViewById(R.id.unread_msg_number);
            message = itemView.findViewById(R.id.message);
            time = itemView.findViewById(R.id.time);
            avatar = itemView.findViewById(R.id.avatar);
            msgState = itemView.findViewById(R.id.msg_state);
            layout = itemView.findViewById(R.id.list_itease_layout);
            mentioned = itemView.findViewById(R.id.mentioned);
        }
    }
}
