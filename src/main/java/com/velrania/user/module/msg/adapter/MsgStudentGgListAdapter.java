/*
 * Lists a student's announcement reminders, reusing the item_msg_student_py row layout. Each row
 * shows the reminder's creation time, a fixed type label and the msg_student_gg icon. Below that
 * it shows the message content, with the announcement title on the next line. A tap anywhere on
 * the row goes to an optional OnItemClickListener with the position and value object. The item
 * list comes from the constructor, and a null list gives no rows.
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
import com.velrania.user.module.msg.entity.StudentMsgGgListInfoVO;

import java.util.ArrayList;

/**
 * 类说明：学生个人消息 之 公告列表Adapter
 */
public class MsgStudentGgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener<StudentMsgGgListInfoVO> listener;
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<StudentMsgGgListInfoVO> items;

    public MsgStudentGgListAdapter(Activity activity, ArrayList<StudentMsgGgListInfoVO> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    public void setListener(OnItemClickListener<StudentMsgGgListInfoVO> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns GgViewHolder.
        GgViewHolder mholder = (GgViewHolder) holder;
        StudentMsgGgListInfoVO vo = items.get(position);
        mholder.time.setText(vo.getReminderCreateTime());
        // The type label and avatar are set on every bind and are the same for all rows of this
        // adapter.
        mholder.type.setText("公告");
        mholder.avatar.setImageResource(R.drawable.msg_student_gg);
        // Content and title are joined with a newline, so content "Read it" and title "Notice"
        // show as two lines. A null part shows as the text null, because of Java string
        // concatenation.
        mholder.content.setText(vo.getMsgContent() + "\n" + vo.getReminderAnnoucementTitle());
        // The handler captures this bind's position and value object, and it reads the listener
        // field only when the row is tapped.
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
        return new GgViewHolder(inflater.inflate(R.layout.item_msg_student_py, null));
    }

    class GgViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView type;
        TextView content;
        HeaderLayout avatar;
        RelativeLayout bubble;
        public GgViewHolder(View itemView) {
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
