package com.velrania.user.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.dorvabex.utils.ScreenUtils;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.bean.MsgConversation;
import com.velrania.user.bean.StudentMsg;
import com.velrania.user.bean.TeacherMsg;

import java.util.ArrayList;
import java.util.Date;

/**
 * Lists chat conversations from the Hyphenate client together with student and teacher reminder
 * entries. Each MsgConversation gives one row.
 */
public class MsgConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int screenWidth;

    /**
     * These are the view type constants. onBindViewHolder picks its branch by holder class, so
     * each type must map to its own holder in onCreateViewHolder.
     */
    private static final int TYPE_EM = 1;
    private static final int TYPE_STUDENT_MSG = 2;
    private static final int TYPE_TEACHER_MSG = 3;

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<MsgConversation> conversations;
    private ConversationActionListener conversationListener;
    private StudentMsgClickListener studentMsgListener;
    private TeacherMsgClickListener teacherMsgListener;
    private EaseConversationList.EaseConversationListHelper messageFormatter;

    /**
     * The list is kept by reference. Callers change it and then notify the adapter.
     */
    public MsgConversationListAdapter(Activity activity, ArrayList<MsgConversation> conversations) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.conversations = conversations;
        screenWidth = ScreenUtils.getScreenSize(activity, false)[0];
    }

    @Override
    public int getItemViewType(int position) {
        int result;
        // getType 1 is a chat conversation and 2 is a student reminder. Any other value, including
        // unknown ones, is treated as a teacher reminder.
        switch (conversations.get(position).getType()) {
            case 1:
                result = TYPE_EM;
                break;
            case 2:
                result = TYPE_STUDENT_MSG;
                break;
            default:
                result = TYPE_TEACHER_MSG;
                break;
        }
        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;
        // All three holders inflate the same row layout, so every id looked up in their initViews
        // must exist in it.
        switch (viewType) {
            case TYPE_EM: {
                result = new ConversationHolder(inflater.inflate(R.layout.item_msg_conversation_em, null));
            }
            break;
            case TYPE_STUDENT_MSG: {
                result = new StudentMsgHolder(inflater.inflate(R.layout.item_msg_conversation_em, null));
            }
            break;
            case TYPE_TEACHER_MSG:
            default: {
                result = new TeacherMsgHolder(inflater.inflate(R.layout.item_msg_conversation_em, null));
            }
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ConversationHolder) {
            ConversationHolder conversationHolder = (ConversationHolder) holder;
            // A chat row needs a non-null EMConversation that has a last message. That message's
            // user name is read unconditionally and names the group, room or peer below.
            final EMConversation conversation = conversations.get(position).getEmConversation();
            final String userName = conversation.getLastMessage().getUserName();
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                final String lastUserName = conversation.getLastMessage().getUserName();
                if (com.hyphenate.easeui.model.EaseAtMessageHelper.get().hasAtMeMsg(lastUserName)) {
                    conversationHolder.mentionedView.setVisibility(View.VISIBLE);
                } else {
                    conversationHolder.mentionedView.setVisibility(View.GONE);
                }
                conversationHolder.avatarView.setImageResource(R.drawable.ease_group_icon);
                // The raw id is shown when the group is not known locally.
                EMGroup group = EMClient.getInstance().groupManager().getGroup(userName);
                conversationHolder.nameView.setText(group != null ? group.getGroupName() : userName);
            } else if(conversation.getType() == EMConversation.EMConversationType.ChatRoom){
                conversationHolder.avatarView.setImageResource(R.drawable.ease_group_icon);
                EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(userName);
                // A missing room, or a room with a null or empty name, also shows the raw id.
                conversationHolder.nameView.setText((room != null && !TextUtils.isEmpty(room.getName())) ? room.getName() : userName);
            } else {
                conversationHolder.avatarView.setUid("" + userName.length());
                EaseUser user = com.hyphenate.easeui.utils.EaseUserUtils.getUserInfo(userName);
                if (user != null && user.getNick() != null) {
                    conversationHolder.avatarView.setName(user.getNick());
                } else {
                    conversationHolder.avatarView.setName(userName);
                }
                // If the avatar value parses as an int, it is loaded directly as a resource id.
                // Any other string makes parseInt throw, and the catch branch loads it as a string
                // instead.
                if (user != null && user.getAvatar() != null) {
                    try {
                        int avatarResId = Integer.parseInt(user.getAvatar());
                        com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(avatarResId)).into(conversationHolder.avatarView.getImageView());
                        conversationHolder.avatarView.getTvHeader().setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        // The string form goes through the transformation and the two callbacks
                        // below. On failure the text header is shown in place of the image.
                        com.bumptech.glide.Glide.with(activity).load(user.getAvatar())
                                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(activity)})
                                .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                            @Override
                            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                    com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                                conversationHolder.avatarView.getImageView().setVisibility(View.VISIBLE);
                                conversationHolder.avatarView.getTvHeader().setVisibility(View.INVISIBLE);
                                conversationHolder.avatarView.getImageView().setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                conversationHolder.avatarView.getImageView().setVisibility(View.INVISIBLE);
                                conversationHolder.avatarView.getTvHeader().setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    // Both visibilities are set on every path because holders are reused across
                    // rows of different users.
                    conversationHolder.avatarView.getImageView().setVisibility(View.INVISIBLE);
                    conversationHolder.avatarView.getTvHeader().setVisibility(View.VISIBLE);
                }
                com.hyphenate.easeui.utils.EaseUserUtils.setUserNick(userName, conversationHolder.nameView);
            }

            // A count of zero or below hides the badge. INVISIBLE keeps its space, so the row does
            // not shift.
            if (conversation.getUnreadMsgCount() > 0) {
                conversationHolder.unreadView.setText(String.valueOf(conversation.getUnreadMsgCount()));
                conversationHolder.unreadView.setVisibility(View.VISIBLE);
            } else {
                conversationHolder.unreadView.setVisibility(View.INVISIBLE);
            }

            // Text, time and failure mark are only written when the conversation holds at least
            // one message.
            if (conversation.getAllMsgCount() != 0) {
                // show the content of latest message
                EMMessage lastMessage = conversation.getLastMessage();
                String content = null;
                // A non-null formatter result replaces the default spannable text set just below.
                // A null result keeps the default.
                if(messageFormatter != null){
                    content = messageFormatter.onSetItemSecondaryText(lastMessage);
                }
                conversationHolder.messageView.setText(com.hyphenate.easeui.utils.EaseSmileUtils.getSmiledText(activity, com.hyphenate.easeui.utils.EaseCommonUtils.getMessageDigest(lastMessage, activity)), TextView.BufferType.SPANNABLE);
                if(content != null){
                    conversationHolder.messageView.setText(content);
                }
                conversationHolder.timeView.setText(com.hyphenate.util.DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
                // The failure mark shows only for an outgoing message whose status is FAIL.
                // Received messages and other statuses hide it.
                if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                    conversationHolder.stateView.setVisibility(View.VISIBLE);
                } else {
                    conversationHolder.stateView.setVisibility(View.GONE);
                }

            }

            // Listeners are checked at click time, so setConversationActionListener may be called
            // after rows are bound. Each bind replaces the captured userName and conversation.
            conversationHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (conversationListener != null) {
                        conversationListener.onAvatarClick(userName);
                    }
                }
            });

            conversationHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (conversationListener != null) {
                        conversationListener.onConversationClick(conversation);
                    }
                }
            });

            // Returning true consumes the long press even when no listener is set, so no click
            // follows it.
            conversationHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (conversationListener != null) {
                        conversationListener.onConversationLongClick(conversation);
                    }
                    return true;
                }
            });

        } else if (holder instanceof StudentMsgHolder) {
            StudentMsgHolder studentHolder = (StudentMsgHolder) holder;
            // Student rows need getStudentMsgInfo() to be non-null.
            StudentMsg.StudentMsgInfo studentMsgInfo = conversations.get(position).getStudentMsgInfo();
            studentHolder.avatarView.setImageResource(R.drawable.msg_conversation);
            studentHolder.nameView.setText("提醒消息");

            // Here reminder_type is a string. "3" and "5" each get a bracketed label before the
            // content; any other value shows the content as is.
            if ("3".equals(studentMsgInfo.getReminder_type())) {
                studentHolder.messageView.setText("[批阅消息]" + studentMsgInfo.getMsg_content());

            } else if ("5".equals(studentMsgInfo.getReminder_type())) {
                studentHolder.messageView.setText("[指导消息]" + studentMsgInfo.getMsg_content());
            } else {
                studentHolder.messageView.setText(studentMsgInfo.getMsg_content());
            }
            // A last time of 0 means none, so the time field is cleared instead of formatting the
            // epoch.
            if (conversations.get(position).getLastTime() == 0l) {
                studentHolder.timeView.setText("");
            } else {
                studentHolder.timeView.setText(com.hyphenate.util.DateUtils.getTimestampString(new Date(conversations.get(position).getLastTime())));
            }
            // The count arrives as a string. Null, empty or non-numeric values leave 0 and hide
            // the badge; for example "3" shows 3 and "abc" shows nothing.
            int unReadCount=0;
            try {
                unReadCount = Integer.parseInt(studentMsgInfo.getReminder_msg_count());
            } catch (Exception e) {
            }
            if (unReadCount > 0) {
                studentHolder.unreadView.setText(String.valueOf(unReadCount));
                studentHolder.unreadView.setVisibility(View.VISIBLE);
            } else {
                studentHolder.unreadView.setVisibility(View.INVISIBLE);
            }

            studentHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (studentMsgListener != null) {
                        studentMsgListener.onStudentMsgClick(studentMsgInfo);
                    }
                }
            });

        } else if (holder instanceof TeacherMsgHolder) {
            TeacherMsgHolder teacherHolder = (TeacherMsgHolder) holder;
            TeacherMsg.TeacherMsgInfo teacherMsgInfo = conversations.get(position).getTeacherMsgInfo();
            teacherHolder.avatarView.setImageResource(R.drawable.msg_conversation);
            teacherHolder.nameView.setText("提醒消息");
            // For teachers reminder_type is an int, and only 6 gets the label prefix.
            switch (teacherMsgInfo.getReminder_type()) {
                case 6: //导师批阅消息
                    teacherHolder.messageView.setText("[批阅消息]" + teacherMsgInfo.getMsg_content());
                    break;
                default:
                    teacherHolder.messageView.setText(teacherMsgInfo.getMsg_content());
                    break;
            }
            if (conversations.get(position).getLastTime() == 0L) {
                teacherHolder.timeView.setText("");
            } else {
                teacherHolder.timeView.setText(com.hyphenate.util.DateUtils.getTimestampString(new Date(conversations.get(position).getLastTime())));
            }
            // Teacher counts are already ints, and zero or below hides the badge.
            int unReadCount = teacherMsgInfo.getReminder_msg_count();
            if (unReadCount > 0) {
                teacherHolder.unreadView.setText(String.valueOf(unReadCount));
                teacherHolder.unreadView.setVisibility(View.VISIBLE);
            } else {
                teacherHolder.unreadView.setVisibility(View.INVISIBLE);
            }

            teacherHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (teacherMsgListener != null) {
                        teacherMsgListener.onTeacherMsgClick(teacherMsgInfo);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return conversations == null ? 0 : conversations.size();
    }

    /**
     * Applies to chat rows only, and takes effect on rows bound after it is set.
     */
    public void setMessageFormatter(EaseConversationList.EaseConversationListHelper formatter) {
        this.messageFormatter = formatter;
    }

    public void setTeacherMsgClickListener(TeacherMsgClickListener teacherMsgListener) {
        this.teacherMsgListener = teacherMsgListener;
    }

    public void setStudentMsgClickListener(StudentMsgClickListener studentMsgListener) {
        this.studentMsgListener = studentMsgListener;
    }

    public void setConversationActionListener(ConversationActionListener conversationListener) {
        this.conversationListener = conversationListener;
    }

    /**
     * Holder for chat rows. The student and teacher holders look up the same ids in the same
     * layout.
     */
    class ConversationHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView nameView;           //昵称
        TextView unreadView;         //未读消息数量
        HeaderLayout avatarView;     //头像
        TextView messageView;        //消息的文字描述
        TextView timeView;           //消息的时间
        View stateView;              //消息状态
        TextView mentionedView;      //群组有@消息的标志视图

        public ConversationHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            nameView = (TextView) view.findViewById(R.id.name);
            unreadView = (TextView) view.findViewById(R.id.unread_msg_number);
            messageView = (TextView) view.findViewById(R.id.message);
            timeView = (TextView) view.findViewById(R.id.time);
            avatarView = (HeaderLayout) view.findViewById(R.id.avatar);
            stateView = view.findViewById(R.id.msg_state);
            itemLayout = (RelativeLayout) view.findViewById(R.id.list_itease_layout);
            mentionedView = (TextView) view.findViewById(R.id.mentioned);
        }
    }

    class StudentMsgHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView nameView;           //昵称
        TextView unreadView;         //未读消息数量
        HeaderLayout avatarView;     //头像
        TextView messageView;        //消息的文字描述
        TextView timeView;           //消息的时间
        View stateView;              //消息状态
        TextView mentionedView;      //群组有@消息的标志视图

        public StudentMsgHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            nameView = (TextView) view.findViewById(R.id.name);
            unreadView = (TextView) view.findViewById(R.id.unread_msg_number);
            messageView = (TextView) view.findViewById(R.id.message);
            timeView = (TextView) view.findViewById(R.id.time);
            avatarView = (HeaderLayout) view.findViewById(R.id.avatar);
            stateView = view.findViewById(R.id.msg_state);
            itemLayout = (RelativeLayout) view.findViewById(R.id.list_itease_layout);
            mentionedView = (TextView) view.findViewById(R.id.mentioned);
        }
    }

    class TeacherMsgHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView nameView;           //昵称
        TextView unreadView;         //未读消息数量
        HeaderLayout avatarView;     //头像
        TextView messageView;        //消息的文字描述
        TextView timeView;           //消息的时间
        View stateView;              //消息状态
        TextView mentionedView;      //群组有@消息的标志视图

        public TeacherMsgHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            nameView = (TextView) view.findViewById(R.id.name);
            unreadView = (TextView) view.findViewById(R.id.unread_msg_number);
            messageView = (TextView) view.findViewById(R.id.message);
            timeView = (TextView) view.findViewById(R.id.time);
            avatarView = (HeaderLayout) view.findViewById(R.id.avatar);
            stateView = view.findViewById(R.id.msg_state);
            itemLayout = (RelativeLayout) view.findViewById(R.id.list_itease_layout);
            mentionedView = (TextView) view.findViewById(R.id.mentioned);
        }
    }

    /**
     * Callbacks for chat rows. The name passed to onAvatarClick is the user name of the
     * conversation's last message.
     */
    public interface ConversationActionListener {
        void onConversationClick(EMConversation conversation);

        void onAvatarClick(String userName);

        void onConversationLongClick(EMConversation conversation);
    }

    public interface StudentMsgClickListener {
        void onStudentMsgClick(StudentMsg.StudentMsgInfo studentMsgInfo);
    }

    public interface TeacherMsgClickListener {
        void onTeacherMsgClick(TeacherMsg.TeacherMsgInfo teacherMsgInfo);
    }
}
