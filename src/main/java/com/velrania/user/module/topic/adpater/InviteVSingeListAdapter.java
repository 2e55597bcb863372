/*
 * Renders inviters in the item_invite_vlist layout and can append one extra footer row, which
 * showFooter and hideFooter turn on and off. getItemCount, getItemViewType and onBindViewHolder
 * all use the same test, footerVisible and a non-empty list, so they agree that the footer is the
 * last position and that every other position maps directly to inviters. Item rows bind header,
 * nick, school, role badge and invite button state, and report button and row clicks to the
 * OnInviteActionListener. The selection icon is always hidden in this adapter.
 */
package com.velrania.user.module.topic.adpater;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import java.util.List;

public class InviteVSingeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types only need to differ; they are 1 and 2 here.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 1 << 1;

    /**
     * Starts hidden and changes only through showFooter and hideFooter, which also refresh the
     * whole list.
     */
    private boolean footerVisible = false;
    private LayoutInflater inflater;
    /**
     * Must not be null: getItemCount and getItemViewType call size() on it with no null check.
     */
    private List<TopicInviterVO> inviters;
    private OnInviteActionListener listener;


    public InviteVSingeListAdapter(Context context, List<TopicInviterVO> inviters) {
        inflater = LayoutInflater.from(context);
        this.inviters = inviters;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer appears only when the list has entries. Example: 5 inviters with the footer
        // on give a count of 6, so position 5 is TYPE_FOOTER and positions 0 to 4 are items; with
        // 0 inviters the count stays 0 and no footer shows.
        if (footerVisible && inviters.size() > 0) {
            if (getItemCount() - 1 == position) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                // Both layouts are inflated with a null root, so their root layout params are not
                // resolved against the parent.
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            case TYPE_ITEM:
            default:
                viewHolder = new ItemViewHolder(inflater.inflate(R.layout.item_invite_vlist, null));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same test as getItemViewType. Skipping the footer position matters: it equals
        // inviters.size(), and inviters.get would throw there.
        if (footerVisible && inviters.size() > 0 && position == getItemCount() - 1) {
            //footer
        } else {
            if (holder instanceof ItemViewHolder) {
                final ItemViewHolder viewHolder = (ItemViewHolder) holder;
                final TopicInviterVO inviter = inviters.get(position);

                // The check icon is hidden on every bind, but its image is still set from
                // isSelected, so only visibility needs changing to show selection.
                viewHolder.checkIcon.setVisibility(View.GONE);
                if (inviter.isSelected()) {
                    viewHolder.checkIcon.setImageResource(R.drawable.circle_choose_icon_selected);
                } else {
                    viewHolder.checkIcon.setImageResource(R.drawable.circle_choose_icon_default);
                }

                viewHolder.headerLayout.setUid(inviter.getUid());
                viewHolder.headerLayout.setName(inviter.getUserName());
                viewHolder.headerLayout.setHeaderUrl(inviter.getAvatar());

                viewHolder.nickView.setText(inviter.getUserName());
                viewHolder.schoolView.setText(inviter.getSchoolName());

                // Types 2 and 3 show one badge and 4 and 5 another; any other value leaves the
                // badge INVISIBLE so the row keeps its spacing.
                switch (inviter.getRoleType()) {
                    case 2:
                    case 3:
                        viewHolder.authIcon.setVisibility(View.VISIBLE);
                        viewHolder.authIcon.setImageResource(R.drawable.ic_inviter_s);
                        break;
                    case 4:
                    case 5:
                        viewHolder.authIcon.setVisibility(View.VISIBLE);
                        viewHolder.authIcon.setImageResource(R.drawable.ic_inviter_t);
                        break;
                    default:
                        viewHolder.authIcon.setVisibility(View.INVISIBLE);
                        break;
                }

                // Invited entries get a disabled button with no listener; the else branch restores
                // text, background, colour, enabled state and listener, because a recycled holder
                // may hold the other state.
                if (inviter.isInvited()) {
                    viewHolder.inviteButton.setOnClickListener(null);
                    viewHolder.inviteButton.setEnabled(false);
                    viewHolder.inviteButton.setText(R.string.invited);
                    viewHolder.inviteButton.setBackgroundResource(R.drawable.selector_main_btn_reg);
                    viewHolder.inviteButton.setTextColor(Color.parseColor("#0078f0"));
                } else {
                    viewHolder.inviteButton.setText(R.string.invite);
                    viewHolder.inviteButton.setBackgroundResource(R.drawable.selector_main_btn_login);
                    viewHolder.inviteButton.setTextColor(Color.parseColor("#FFFFFF"));
                    viewHolder.inviteButton.setEnabled(true);

                    // The handler captures this bind's inviter, so the callback receives the entry
                    // now shown; it is ignored while no listener is set.
                    viewHolder.inviteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onInviteClick(inviter);
                            }
                        }
                    });
                }

                // Clicking anywhere on the row root reports onItemClick, separate from the invite
                // button.
                viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(inviter);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the footer only when it is visible and the list is non-empty; for example 3
        // inviters with the footer on give 4.
        return footerVisible&&inviters.size()>0 ? inviters.size() + 1 : inviters.size();

    }


    /**
     * notifyDataSetChanged is needed because both the count and the type of the last position
     * change; with an empty list this changes nothing on screen.
     */
    public void showFooter () {
        footerVisible = true;
        notifyDataSetChanged();
    }

    public void hideFooter () {
        footerVisible = false;
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        ImageView checkIcon;
        HeaderLayout headerLayout;
        TextView nickView;
        ImageView authIcon;
        TextView schoolView;
        Button inviteButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rly);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_choose);
            headerLayout = (HeaderLayout) itemView.findViewById(R.id.hl);
            nickView = (TextView) itemView.findViewById(R.id.tv_nick);
            authIcon = (ImageView) itemView.findViewById(R.id.iv_auth_icon);
            schoolView = (TextView) itemView.findViewById(R.id.tv_school);
            inviteButton = (Button) itemView.findViewById(R.id.btn_invite);
        }
    }

    /**
     * The footer has nothing to bind; onBindViewHolder leaves it as inflated.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
        }
    }

    public void setOnInviteActionListener(OnInviteActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives row taps and invite button taps, each with the inviter shown in that row.
     */
    public interface OnInviteActionListener {
        void onItemClick(TopicInviterVO inviter);

        void onInviteClick(TopicInviterVO inviter);
    }
}
