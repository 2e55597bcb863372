package com.velrania.user.module.msg.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.module.msg.entity.MsgHxConverVO;

import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 环信会话列表的适配器：群聊、聊天室、单聊
 */
public class MsgHxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<MsgHxConverVO> conversations;
    private EaseConversationList.EaseConversationListHelper lastMessageFormatter;
    private ConversationActionListener actionListener;

    public MsgHxAdapter(Activity activity, List<MsgHxConverVO> conversations) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.conversations = conversations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ConversationViewHolder(inflater.inflate(R.layout.item_msg_conversation_em, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ConversationViewHolder) {
            final ConversationViewHolder holder = (ConversationViewHolder) viewHolder;
            final EMConversation emConversation = conversations.get(position).getEmConversation();
            final String userName = emConversation.getLastMessage().getUserName();
            // 群聊
            if (emConversation.getType() == EMConversation.EMConversationType.GroupChat) {
                // show group chat message
                String lastUserName = emConversation.getLastMessage().getUserName();

                if (EaseAtMessageHelper.get().hasAtMeMsg(lastUserName)) {
                    holder.tvMentioned.setVisibility(View.VISIBLE);
                } else {
                    holder.tvMentioned.setVisibility(View.GONE);
                }
                holder.avatar.setImageResource(R.drawable.ease_group_icon);
                EMGroup group = EMClient.getInstance().groupManager().getGroup(userName);
                holder.tvName.setText(group != null ? group.getGroupName() : userName);
            }
            // 聊天室
            else if (emConversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                holder.avatar.setImageResource(R.drawable.ease_group_icon);
                EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(userName);
                holder.tvName.setText(room != null && !TextUtils.isEmpty(room.getName()) ? room.getName() : userName);
            }
            // 普通单聊
            else {
                holder.avatar.setUid("" + userName.length());
                EaseUser easeUser = EaseUserUtils.getUserInfo(userName);
                if (easeUser != null && easeUser.getNick() != null) {
                    holder.avatar.setName(easeUser.getNick());
                } else {
                    holder.avatar.setName(userName);
                }

                // 头像是数字时按资源ID加载，否则按地址加载
                if (easeUser != null && easeUser.getAvatar() != null) {
                    try {
                        int avatar = Integer.parseInt(easeUser.getAvatar());
                        Glide.with(activity)
                                .load(Integer.valueOf(avatar))
                                .into(holder.avatar.getImageView());
                        holder.avatar.getTvHeader().setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        Glide.with(activity)
                                .load(easeUser.getAvatar())
                                .bitmapTransform(new Transformation[]{new CropCircleTransformation(activity)})
                                .into(new SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                                        holder.avatar.getImageView().setVisibility(View.VISIBLE);
                                        holder.avatar.getTvHeader().setVisibility(View.INVISIBLE);
                                        holder.avatar.getImageView().setImageDrawable(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        holder.avatar.getImageView().setVisibility(View.INVISIBLE);
                                        holder.avatar.getTvHeader().setVisibility(View.VISIBLE);
                                    }
                                });
                    }
                } else {
                    holder.avatar.getImageView().setVisibility(View.INVISIBLE);
                    holder.avatar.getTvHeader().setVisibility(View.VISIBLE);
                }
                EaseUserUtils.setUserNick(userName, holder.tvName);
            }

            // update unread count
            if (emConversation.getUnreadMsgCount() > 0) {
                holder.tvUnreadCount.setText(String.valueOf(emConversation.getUnreadMsgCount()));
                // 新消息
                holder.tvUnreadCount.setVisibility(View.VISIBLE);
            } else {
                // 没有未读消息
                holder.tvUnreadCount.setVisibility(View.INVISIBLE);
            }

            if (emConversation.getAllMsgCount() != 0) {
                // 最后一条消息非null
                EMMessage lastMessage = emConversation.getLastMessage();
                String content = null;
                if (lastMessageFormatter != null) {
                    content = lastMessageFormatter.onSetItemSecondaryText(lastMessage);
                }
                holder.tvMessage.setText(EaseSmileUtils.getSmiledText(activity,
                        EaseCommonUtils.getMessageDigest(lastMessage, activity)), TextView.BufferType.SPANNABLE);

                if (content != null) {
                    holder.tvMessage.setText(content);
                }
                holder.tvTime.setText(com.hyphenate.util.DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
                if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                    holder.stateView.setVisibility(View.VISIBLE);
                } else {
                    holder.stateView.setVisibility(View.GONE);
                }
            }

            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onAvatarClick(userName);
                    }
                }
            });

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onConversationClick(emConversation);
                    }
                }
            });

            holder.layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (actionListener != null) {
                        actionListener.onConversationLongClick(emConversation);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return conversations == null ? 0 : conversations.size();
    }

    public void setLastMessageFormatter(EaseConversationList.EaseConversationListHelper lastMessageFormatter) {
        this.lastMessageFormatter = lastMessageFormatter;
    }

    /**
     * 每一项
     */
    class ConversationViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvUnreadCount;
        TextView tvMessage;
        TextView tvTime;
        HeaderLayout avatar;
        View stateView;
        RelativeLayout layout;
        TextView tvMentioned;

        public ConversationViewHolder(View itemView) {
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

    public interface ConversationActionListener {
        void onConversationClick(EMConversation conversation);

        void onAvatarClick(String username);

        void onConversationLongClick(EMConversation conversation);
    }

    public void setConversationActionListener(ConversationActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
