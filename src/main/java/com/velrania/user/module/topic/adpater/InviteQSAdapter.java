/*
 * Shows inviters in two row kinds: an entry whose isMore() is true becomes a "more" cell, and
 * every other entry becomes an invite row with a Glide-loaded avatar, a name and an invite button.
 * getItemViewType picks the kind from each entry, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it and wires clicks to the OnInviteListener. The listener may be set
 * at any time or never; click handlers read the field when clicked and do nothing while it is
 * null. Because holders are recycled, every bind resets the button's text, background, colour,
 * enabled state and click listener in both branches.
 */
package com.velrania.user.module.topic.adpater;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrania.user.R;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import java.util.List;

public class InviteQSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types only need to differ; they are 1 and 2 here.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_MORE = 1 << 1;

    private List<TopicInviterVO> inviters;
    private Context context;
    private OnInviteListener listener;

    public InviteQSAdapter(Context context, List<TopicInviterVO> inviters) {
        this.inviters = inviters;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes from the entry itself, so a "more" entry can sit at any position, not
        // only at the end.
        return inviters.get(position).isMore() ? TYPE_MORE : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_MORE:
                viewHolder = new MoreViewHolder(View.inflate(context, R.layout.item_invite_qs_more, null));
                break;
            case TYPE_ITEM:
            // Any unrecognised view type falls through to the invite row layout.
            default:
                viewHolder = new InviteViewHolder(View.inflate(context, R.layout.item_invite_qs, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the anonymous click listeners below capture this position's entry.
        final TopicInviterVO inviter = inviters.get(position);
        if (holder instanceof InviteViewHolder) {
            InviteViewHolder viewHolder = (InviteViewHolder) holder;
            // Glide shows img_stub while loading and img_error if the load fails, so a recycled
            // ImageView never keeps the previous row's picture.
            Glide.with(context).load(inviter.getAvatar())
                    .placeholder(R.drawable.img_stub)
                    .error(R.drawable.img_error).into(viewHolder.avatar);
            viewHolder.nameView.setText(inviter.getUserName());

            // Clearing the listener and disabling the button are both needed: a recycled holder
            // may carry the listener and enabled state set for an earlier, not yet invited entry.
            if (inviter.isInvited()) {
                viewHolder.inviteButton.setOnClickListener(null);
                viewHolder.inviteButton.setEnabled(false);
                viewHolder.inviteButton.setText(R.string.invited);
                viewHolder.inviteButton.setBackgroundResource(R.drawable.selector_main_btn_reg);
                viewHolder.inviteButton.setTextColor(Color.parseColor("#CE3D3A"));
            } else {
                viewHolder.inviteButton.setText(R.string.invite);
                viewHolder.inviteButton.setBackgroundResource(R.drawable.selector_main_btn_login);
                viewHolder.inviteButton.setTextColor(Color.parseColor("#FFFFFF"));
                // Re-enabled explicitly because the holder may have been disabled when it last
                // showed an invited entry.
                viewHolder.inviteButton.setEnabled(true);

                // A new handler is attached on every bind so it always refers to the entry now
                // shown; it passes that entry so the caller knows whom to invite.
                viewHolder.inviteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onInviteClick(inviter);
                        }
                    }
                });
            }

        } else if (holder instanceof MoreViewHolder) {
            MoreViewHolder viewHolder = (MoreViewHolder) holder;
            // The "more" cell also shows the flagged entry's avatar and name, so that entry is
            // expected to carry display data too.
            Glide.with(context).load(inviter.getAvatar()).placeholder(R.drawable.img_stub)
                    .error(R.drawable.img_error).into(viewHolder.avatar);
            viewHolder.nameView.setText(inviter.getUserName());

            // The whole LinearLayout is clickable; onMoreClick takes no argument, so which entry
            // was flagged is not reported.
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return inviters == null ? 0 : inviters.size();
    }

    /**
     * No rebind is needed after setting the listener, because existing click handlers look up this
     * field at click time.
     */
    public void setOnInviteListener(OnInviteListener listener) {
        this.listener = listener;

    }

    private class MoreViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        LinearLayout layout;
        ImageView avatar;

        public MoreViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            layout = (LinearLayout) itemView.findViewById(R.id.lly);
            avatar = (ImageView) itemView.findViewById(R.id.iv_pic);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    private class InviteViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView nameView;
        Button inviteButton;

        public InviteViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            avatar = (ImageView) itemView.findViewById(R.id.iv_header);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            inviteButton = (Button) itemView.findViewById(R.id.btn_invite);
        }
    }

    /**
     * Receives the two actions of this adapter: a tap on the "more" cell and a tap on an enabled
     * invite button.
     */
    public interface OnInviteListener {
        void onMoreClick();

        void onInviteClick(TopicInviterVO inviter);
    }
}
