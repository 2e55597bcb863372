package com.velrania.user.module.msg.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.module.msg.entity.SysMsgItemVO;
import com.velrania.user.module.msg.entity.RecruitConverVO;
import com.velrania.user.module.msg.entity.StudentMsgVO;
import com.velrania.user.module.topic_invite.entity.TopicInviteMsgInfoVO;

import java.util.Date;
import java.util.List;

/**
 * 系统通知的适配器：实习实践、回答邀请、招聘小助手
 */
public class MsgSysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_STUDENT = 1;
    private static final int TYPE_TOPIC_INVITE = 2;
    private static final int TYPE_RECRUIT = 3;
    private Activity activity;
    private LayoutInflater inflater;
    private List<SysMsgItemVO> messages;
    private StudentMsgClickListener studentClickListener;
    private TopicInviteClickListener topicInviteClickListener;
    private RecruitClickListener recruitClickListener;

    public MsgSysAdapter(Activity activity, List<SysMsgItemVO> messages) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.messages = messages;
    }

    @Override
    public int getItemViewType(int position) {
        switch (messages.get(position).getType()) {
            case TYPE_TOPIC_INVITE:
                return TYPE_TOPIC_INVITE;
            case TYPE_RECRUIT:
                return TYPE_RECRUIT;
            default:
                return TYPE_STUDENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_TOPIC_INVITE:
                viewHolder = new TopicInviteViewHolder(inflater.inflate(R.layout.item_msg_conversation_sys, null));
                break;
            case TYPE_RECRUIT:
                viewHolder = new RecruitViewHolder(inflater.inflate(R.layout.item_msg_conversation_sys, null));
                break;
            default:
                viewHolder = new StudentViewHolder(inflater.inflate(R.layout.item_msg_conversation_sys, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof StudentViewHolder) {
            final StudentViewHolder holder = (StudentViewHolder) viewHolder;
            final StudentMsgVO.StudentMsgInfo studentMsg = messages.get(position).getStudentMsgInfo();
            holder.avatar.setImageResource(R.drawable.msg_conversation);
            holder.tvName.setText("实习实践");
            if("3".equals(studentMsg.getReminderType())) {
                holder.tvMessage.setText("[批阅消息]" + studentMsg.getMsgContent());
            } else if("5".equals(studentMsg.getReminderType())) {
                holder.tvMessage.setText("[指导消息]" + studentMsg.getMsgContent());
            } else {
                holder.tvMessage.setText(studentMsg.getMsgContent());
            }
            if (messages.get(position).getSortTime() == 0) {
                holder.tvTime.setText("");
            } else {
                holder.tvTime.setText(com.hyphenate.util.DateUtils.getTimestampString(new Date(messages.get(position).getSortTime())));
            }

            int newMsgNum = 0;
            try {
                newMsgNum = Integer.parseInt(studentMsg.getReminderMsgCount());
            } catch (Exception e) {
            }
            if (newMsgNum > 0) {
                holder.tvUnreadCount.setText(String.valueOf(newMsgNum));
                holder.tvUnreadCount.setVisibility(View.VISIBLE);
            } else {
                holder.tvUnreadCount.setVisibility(View.INVISIBLE);
            }

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (studentClickListener != null) {
                        studentClickListener.onStudentMsgClick(studentMsg);
                    }
                }
            });
        } else if (viewHolder instanceof TopicInviteViewHolder) {
            final TopicInviteViewHolder holder = (TopicInviteViewHolder) viewHolder;
            final TopicInviteMsgInfoVO topicInvite = messages.get(position).getTopicInviteMsgInfo();
            holder.avatar.setImageResource(R.drawable.ic_msg_topic_invite);
            holder.tvName.setText("回答邀请");
            if (messages.get(position).getSortTime() == 0) {
                holder.tvTime.setText("");
            } else {
                holder.tvTime.setText(com.hyphenate.util.DateUtils.getTimestampString(new Date(messages.get(position).getSortTime())));
            }

            holder.tvMessage.setText(topicInvite.getMsgContent());
            int msgNum = topicInvite.getReminderMsgCount();
            if (msgNum > 0) {
                holder.tvUnreadCount.setText(String.valueOf(msgNum));
                holder.tvUnreadCount.setVisibility(View.VISIBLE);
            } else {
                holder.tvUnreadCount.setVisibility(View.INVISIBLE);
            }

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (topicInviteClickListener != null) {
                        topicInviteClickListener.onTopicInviteClick(topicInvite);
                    }
                }
            });
        } else if (viewHolder instanceof RecruitViewHolder) {
            final RecruitViewHolder holder = (RecruitViewHolder) viewHolder;
            final RecruitConverVO recruit = messages.get(position).getRecruitConver();
            holder.avatar.setImageResource(R.drawable.message_jobhelp_info_icon);
            holder.tvName.setText("招聘小助手");
            holder.tvLabel.setText("官方");
            holder.tvLabel.setVisibility(View.VISIBLE);

            if (messages.get(position).getSortTime() == 0) {
                holder.tvTime.setText("");
            } else {
                holder.tvTime.setText(com.hyphenate.util.DateUtils.getTimestampString(new Date(messages.get(position).getSortTime())));
            }

            holder.tvMessage.setText(recruit.getReminderMsgContent());
            int newMsgNum = recruit.getReminderMsgCount();
            if (newMsgNum > 0) {
                holder.tvUnreadCount.setText(String.valueOf(newMsgNum));
                holder.tvUnreadCount.setVisibility(View.VISIBLE);
            } else {
                holder.tvUnreadCount.setVisibility(View.INVISIBLE);
            }

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recruitClickListener != null) {
                        recruitClickListener.onRecruitClick(recruit);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    public void setRecruitClickListener(RecruitClickListener recruitClickListener) {
        this.recruitClickListener = recruitClickListener;
    }

    public void setTopicInviteClickListener(TopicInviteClickListener topicInviteClickListener) {
        this.topicInviteClickListener = topicInviteClickListener;
    }

    public void setStudentMsgClickListener(StudentMsgClickListener studentClickListener) {
        this.studentClickListener = studentClickListener;
    }

    /**
     * 每一项实习消息
     */
    class StudentViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvUnreadCount;
        TextView tvMessage;
        TextView tvTime;
        HeaderLayout avatar;
        View stateView;
        RelativeLayout layout;
        TextView tvMentioned;

        public StudentViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            tvName = (TextView) itemView.findViewById(R.id.name);
            tvUnreadCount = (TextView) itemView.findViewById(R.id.unread_msg_number);
            tvMessage = (TextView) itemView.findViewById(R.id.message);
            tvTime = (TextView) itemView.findViewById(R.id.time);
            avatar = (HeaderLayout) itemView.findViewById(R.id.avatar);
            stateView = itemView.findViewById(R.id.msg_state);
            layout = (RelativeLayout) itemView.findViewById(R.id.list_itease_layout);
            tvMentioned = (TextView) itemView.findViewById(R.id.mentioned);
        }
    }

    /**
     * 每一项话题邀请消息
     */
    class TopicInviteViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvUnreadCount;
        TextView tvMessage;
        TextView tvTime;
        HeaderLayout avatar;
        View stateView;
        RelativeLayout layout;
        TextView tvMentioned;

        public TopicInviteViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            tvName = (TextView) itemView.findViewById(R.id.name);
            tvUnreadCount = (TextView) itemView.findViewById(R.id.unread_msg_number);
            tvMessage = (TextView) itemView.findViewById(R.id.message);
            tvTime = (TextView) itemView.findViewById(R.id.time);
            avatar = (HeaderLayout) itemView.findViewById(R.id.avatar);
            stateView = itemView.findViewById(R.id.msg_state);
            layout = (RelativeLayout) itemView.findViewById(R.id.list_itease_layout);
            tvMentioned = (TextView) itemView.findViewById(R.id.mentioned);
        }
    }

    /**
     * 每一项招聘消息
     */
    class RecruitViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvUnreadCount;
        TextView tvMessage;
        TextView tvTime;
        TextView tvLabel;
        HeaderLayout avatar;
        View stateView;
        RelativeLayout layout;
        TextView tvMentioned;

        public RecruitViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            tvName = (TextView) itemView.findViewById(R.id.name);
            tvLabel = (TextView) itemView.findViewById(R.id.tv_lab);
            tvUnreadCount = (TextView) itemView.findViewById(R.id.unread_msg_number);
            tvMessage = (TextView) itemView.findViewById(R.id.message);
            tvTime = (TextView) itemView.findViewById(R.id.time);
            avatar = (HeaderLayout) itemView.findViewById(R.id.avatar);
            stateView = itemView.findViewById(R.id.msg_state);
            layout = (RelativeLayout) itemView.findViewById(R.id.list_itease_layout);
            tvMentioned = (TextView) itemView.findViewById(R.id.mentioned);
        }
    }

    public interface StudentMsgClickListener {
        void onStudentMsgClick(StudentMsgVO.StudentMsgInfo studentMsg);
    }

    public interface TopicInviteClickListener {
        void onTopicInviteClick(TopicInviteMsgInfoVO topicInvite);
    }

    public interface RecruitClickListener {
        void onRecruitClick(RecruitConverVO recruit);
    }
}
