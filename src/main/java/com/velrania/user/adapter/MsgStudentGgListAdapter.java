/*
 * Shows student announcements in a RecyclerView, one row per list entry, with a single view type
 * and no footer. Each row shows the reminder time, a fixed announcement label and a fixed
 * announcement avatar. The body text is the message content followed by the announcement title.
 * Tapping a row forwards its position and entry to the listener set through
 * setOnItemClickListener, if one is set.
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
import com.velrania.user.bean.StudentMsgGgList;
import com.velrania.user.listener.OnItemClickListener;

import java.util.ArrayList;

public class MsgStudentGgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private ArrayList<StudentMsgGgList.StudentMsgGgListInfo> announcements;
    private OnItemClickListener<StudentMsgGgList.StudentMsgGgListInfo> announcementClickListener;

    public MsgStudentGgListAdapter(Activity activity, ArrayList<StudentMsgGgList.StudentMsgGgListInfo> announcements) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.announcements = announcements;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;
        // Every position uses item_msg_student_py, because getItemViewType is not overridden.
        result = new AnnouncementHolder(inflater.inflate(R.layout.item_msg_student_py, null));
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AnnouncementHolder announcementHolder = (AnnouncementHolder) holder;
        // Positions index directly into announcements, because there is no extra header or footer
        // row.
        final StudentMsgGgList.StudentMsgGgListInfo announcementInfo = announcements.get(position);
        announcementHolder.timeView.setText(announcementInfo.getReminder_create_time());
        announcementHolder.typeView.setText("公告");
        announcementHolder.avatarView.setImageResource(R.drawable.msg_student_gg);
        // The content comes first and the title is on the line below it.
        announcementHolder.contentView.setText(announcementInfo.getMsg_content() + "\n" + announcementInfo.getReminder_annoucement_title());
        announcementHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, row taps do nothing.
                if (announcementClickListener != null) {
                    announcementClickListener.onItemClick(position, announcementInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder is never called on it.
        return announcements == null ? 0 : announcements.size();
    }

    public void setOnItemClickListener(OnItemClickListener<StudentMsgGgList.StudentMsgGgListInfo> announcementClickListener) {
        this.announcementClickListener = announcementClickListener;
    }

    class AnnouncementHolder extends RecyclerView.ViewHolder {
        TextView timeView;           //消息的时间
        TextView typeView;        //通知的类型
        TextView contentView;        //消息内容
        HeaderLayout avatarView;     //头像
        /**
         * Looked up from the layout but not set in onBindViewHolder.
         */
        RelativeLayout bubbleLayout;

        public AnnouncementHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            timeView = (TextView) view.findViewById(R.id.timestamp);
            typeView = (TextView) view.findViewById(R.id.tv_type);
            contentView = (TextView) view.findViewById(R.id.tv_chatcontent);
            avatarView = (HeaderLayout) view.findViewById(R.id.iv_userhead);
            bubbleLayout = (RelativeLayout) view.findViewById(R.id.bubble);
        }
    }
}
