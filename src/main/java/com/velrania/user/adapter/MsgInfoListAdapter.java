/*
 * Shows message notifications in a RecyclerView, with an optional loading footer after the last
 * message. getItemCount, getItemViewType and onBindViewHolder all use the same footer test: a
 * footer is shown only when hasFooter is set and the list is not empty. Each message row fills an
 * avatar, nickname, title and time. A second text shows either the message content or an inline
 * icon, depending on the reminder type. Tapping the avatar opens a profile screen, and tapping the
 * row forwards the position and message to the listener registered through setOnItemClickListener.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.BitmapUtils;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.activity.PersonActivity;
import com.velrania.user.activity.PersonOtherActivity;
import com.velrania.user.bean.MsgInfo;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listener.OnItemClickListener;

import java.util.ArrayList;

public class MsgInfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder to choose
     * which layout to inflate.
     */
    final static int TYPE_ITEM = 1;
    final static int TYPE_FOOTER = 2;

    int loadedCount;
    /**
     * Set only by showFooter and hideFooter, and has no effect while msgInfos is empty.
     */
    boolean hasFooter = false;
    Activity activity;
    LayoutInflater inflater;
    /**
     * Kept as the caller's list, not a copy, so changes to it appear after a notify call.
     */
    ArrayList<MsgInfo> msgInfos;
    /**
     * May stay null, and row taps are then ignored.
     */
    OnItemClickListener<MsgInfo> itemClickListener;//添加了监听事件

    public MsgInfoListAdapter(Activity activity, ArrayList<MsgInfo> msgInfos) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.msgInfos = msgInfos;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 messages and the footer on, getItemCount is 6, so only position 5 is TYPE_FOOTER.
        return hasFooter && msgInfos.size() > 0 && getItemCount() - 1 == position ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;
        switch (viewType) {
            // Footer rows use item_footer, and every other view type gets a message row.
            case TYPE_FOOTER:{result=new FooterHolder(inflater.inflate(R.layout.item_footer,null));}
            break;
            default:{result = new MsgInfoHolder(inflater.inflate(R.layout.item_msg_info, null));}
            break;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Skips the footer position, whose holder is a FooterHolder and would fail the cast to
        // MsgInfoHolder below.
        if (!(hasFooter && msgInfos.size() > 0 && position == getItemCount() - 1)) {
            final MsgInfo msgInfo= msgInfos.get(position);
            MsgInfoHolder msgHolder= (MsgInfoHolder) holder;
            msgHolder.avatarView.setUid(msgInfo.getSend_msg_uid());
            msgHolder.avatarView.setName(msgInfo.getUsername());
            msgHolder.avatarView.setHeaderUrl(msgInfo.getUser_img_url());
            msgHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the session user is the message creator, their own profile opens.
                    // Otherwise the other-person screen opens and receives the creator id under
                    // the "ID" extra.
                    if(UserSession.getUid(activity).equals(msgInfo.getCreator())){
                        Intent toPerson = new Intent(activity, PersonActivity.class);
                        activity.startActivity(toPerson);
                    }else {
                        Intent toOtherPerson = new Intent(activity, PersonOtherActivity.class);
                        toOtherPerson.putExtra("ID",msgInfo.getCreator());
                        activity.startActivity(toOtherPerson);
                    }
                }
            });
            msgHolder.nickView.setText(msgInfo.getUsername());
            msgHolder.contentView.setText(msgInfo.getMsg_title());
            msgHolder.timeView.setText(msgInfo.getCreate_time());
            // Reminder types 20 and 23 show a decoded icon in place of the content text, and every
            // other type shows getContent.
            switch (msgInfo.getReminder_type()){
                case 20:
                case 23:
                    Bitmap bitmap = BitmapUtils.decodeResource(activity.getResources(),R.drawable.icon_ding_on,38,38);
                    ImageSpan imgSpan = new ImageSpan(activity,bitmap);
                    // The four-character placeholder is fully covered by the span from 0 to 4, so
                    // only the image is drawn.
                    SpannableString spanString = new SpannableString("icon");
                    spanString.setSpan(imgSpan, 0,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msgHolder.commentView.setText(spanString);
                    break;
                default:{
                    msgHolder.commentView.setText(msgInfo.getContent());
                }
            }
            // The position passed on is the one captured when this row was bound.
            msgHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, msgInfo);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The footer adds one extra row only when the list has items, so an empty list gives 0
        // whether or not the footer is on.
        return hasFooter && msgInfos.size() > 0 ? msgInfos.size() + 1 : msgInfos.size();
    }

    class MsgInfoHolder extends RecyclerView.ViewHolder {
        HeaderLayout avatarView;
        LinearLayout container;
        TextView nickView;      //昵称
        TextView commentView;    //评论
        TextView timeView;    //时间
        TextView contentView;    //内容

        public MsgInfoHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            container= (LinearLayout) view.findViewById(R.id.lly_msg_info);
            avatarView = (HeaderLayout) view.findViewById(R.id.hl);
            nickView = (TextView) view.findViewById(R.id.tv_nick);
            commentView = (TextView) view.findViewById(R.id.tv_comment);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            contentView = (TextView) view.findViewById(R.id.tv_content);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
        }
    }

    /**
     * The item count changes, so the whole list is refreshed rather than one row.
     */
    public void showFooter() {
        hasFooter = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        hasFooter = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<MsgInfo> listener) {
        this.itemClickListener = listener;
    }
}
