/*
 * Shows a list of MsgInfoVO messages in a RecyclerView, optionally followed by one extra footer
 * row. The showFooter flag, toggled by showFooter() and hideFooter(), drives getItemCount,
 * getItemViewType and onBindViewHolder together. All three treat the last position as the footer
 * only when the flag is set and the list is non-empty, so they must stay in step if that rule
 * changes. Message rows fill an avatar header, nick, title, time and either content text or an
 * icon, and taps go to the listener set through setOnItemClickListener.
 */
package com.velrania.user.module.home.adapter;

import android.app.Activity;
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

import com.dorvabex.utils.ImageUtils;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.home.entity.MsgInfoVO;

import java.util.ArrayList;

public class MsgInfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When the list is empty the footer is never added even if this is true, so an empty list
     * yields zero rows.
     */
    boolean showFooter = false;
    int pendingCount;
    /**
     * Held by reference and read on every count and bind, so callers must notify the adapter after
     * changing it.
     */
    ArrayList<MsgInfoVO> messages;
    Activity activity;
    LayoutInflater inflater;
    OnItemClickListener<MsgInfoVO> onItemClickListener;

    public MsgInfoListAdapter(Activity activity, ArrayList<MsgInfoVO> messages) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.messages = messages;
    }

    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;

    @Override
    public int getItemViewType(int position) {
        // Example: 5 messages with the footer on give 6 rows, and position 5 is TYPE_FOOTER; with
        // the footer off, position 5 does not exist.
        return showFooter && messages.size() > 0 && getItemCount() - 1 == position ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_FOOTER: // 加载更多
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            case TYPE_ITEM:
            default:
                viewHolder = new MsgInfoViewHolder(inflater.inflate(R.layout.item_msg_info, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // This condition is the negation of the footer test in getItemViewType, so the cast below
        // only ever sees a MsgInfoViewHolder. Footer rows get no binding because FooterViewHolder
        // has nothing to fill.
        if (!showFooter || messages.size() <= 0 || position != getItemCount() - 1) {
            final MsgInfoVO msgInfo = messages.get(position);
            MsgInfoViewHolder holder = (MsgInfoViewHolder) viewHolder;
            holder.avatarView.setUid(msgInfo.getSendMsgUid());
            holder.avatarView.setName(msgInfo.getUsername());
            holder.avatarView.setHeaderUrl(msgInfo.getUserImgUrl());
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PraiseHelper.openUserPage(activity, msgInfo.getCreator());
                }
            });
            holder.nickView.setText(msgInfo.getUsername());
            holder.contentView.setText(msgInfo.getMsgTitle());
            holder.timeView.setText(msgInfo.getCreateTime());
            switch (msgInfo.getReminderType()) {
                case 20:
                case 23:
                    // these reminder types show an icon instead of the content text
                    Bitmap drawImg = ImageUtils.decodeBitmap(activity.getResources(), R.drawable.icon_ding_on, 38, 38);
                    ImageSpan span = new ImageSpan(activity, drawImg);
                    SpannableString spanString = new SpannableString("icon");
                    // The ImageSpan covers all four characters of the text "icon", so the drawable
                    // is drawn in place of that text rather than beside it.
                    spanString.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.commentView.setText(spanString);
                    break;
                default:
                    // Both branches set the text, so a recycled row never keeps an icon from its
                    // previous message.
                    holder.commentView.setText(msgInfo.getContent());
                    break;
            }
            // Rebuilt on each bind and uses the position and message captured at bind time; it
            // does nothing while no listener is set.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, msgInfo);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return showFooter && messages.size() > 0 ? messages.size() + 1 : messages.size();
    }

    /**
     * A full notifyDataSetChanged is needed because the row count changes by one whenever the list
     * is non-empty.
     */
    public void showFooter() {
        showFooter = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }

    class MsgInfoViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        HeaderLayout avatarView;
        TextView nickView, commentView, timeView, contentView;
        public MsgInfoViewHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View v) {
            itemLayout = v.findViewById(R.id.lly_msg_info);
            avatarView = v.findViewById(R.id.hl);
            nickView = v.findViewById(R.id.tv_nick);
            commentView = v.findViewById(R.id.tv_comment);
            timeView = v.findViewById(R.id.tv_time);
            contentView = v.findViewById(R.id.tv_content);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            initViews(view);
        }
        /**
         * Nothing to look up; the footer layout is shown exactly as inflated.
         */
        private void initViews(View v) {}
    }
    public void setOnItemClickListener(OnItemClickListener<MsgInfoVO> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
