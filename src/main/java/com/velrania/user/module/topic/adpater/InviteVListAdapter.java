/*
 * Binds each TopicInviterVO into one item_invite_vlist row through the CommonAdapter base, which
 * takes the context, layout and data list in its constructor and calls convert for each row.
 * convert sets the selection icon from isSelected, fills the HeaderLayout, nick and school, shows
 * a role badge, and sets the invite button's state from isInvited. The invite button and the row
 * container (R.id.rly) report to the OnInviteActionListener; while no listener is set, clicks are
 * ignored.
 */
package com.velrania.user.module.topic.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import java.util.List;

public class InviteVListAdapter extends CommonAdapter<TopicInviterVO> {

    /**
     * Read only inside the click handlers, so it may be set before or after rows are bound.
     */
    private OnInviteActionListener listener;

    public InviteVListAdapter(Context context, List<TopicInviterVO> datas) {
        super(context, R.layout.item_invite_vlist, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final TopicInviterVO inviter, int position) {
        ImageView chooseIcon = (ImageView) holder.getView(R.id.iv_choose);
        if (inviter.isSelected()) {
            chooseIcon.setImageResource(R.drawable.circle_choose_icon_selected);
        } else {
            chooseIcon.setImageResource(R.drawable.circle_choose_icon_default);
        }

        HeaderLayout headerLayout = (HeaderLayout) holder.getView(R.id.hl);
        headerLayout.setUid(inviter.getUid());
        headerLayout.setName(inviter.getUserName());
        headerLayout.setHeaderUrl(inviter.getAvatar());

        holder.setText(R.id.tv_nick, inviter.getUserName());
        holder.setText(R.id.tv_school, inviter.getSchoolName());

        ImageView authIcon = (ImageView) holder.getView(R.id.iv_auth_icon);
        // Role types 2 and 3 share one badge and 4 and 5 share another. Any other value, for
        // example 1, hides the badge with INVISIBLE rather than GONE, so the badge keeps its space
        // and the row layout does not shift.
        switch (inviter.getRoleType()) {
            case 2:
            case 3:
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.ic_inviter_s);
                break;
            case 4:
            case 5:
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.ic_inviter_t);
                break;
            default:
                authIcon.setVisibility(View.INVISIBLE);
                break;
        }

        Button inviteButton = (Button) holder.getView(R.id.btn_invite);
        // The invited branch removes the click listener and disables the button; the other branch
        // restores both, so a reused row never keeps the previous entry's button state.
        if (inviter.isInvited()) {
            inviteButton.setOnClickListener(null);
            inviteButton.setEnabled(false);
            inviteButton.setText(R.string.invited);
            inviteButton.setBackgroundResource(R.drawable.selector_main_btn_reg);
            inviteButton.setTextColor(Color.parseColor("#CE3D3A"));
        } else {
            inviteButton.setText(R.string.invite);
            inviteButton.setBackgroundResource(R.drawable.selector_main_btn_login);
            inviteButton.setTextColor(Color.parseColor("#FFFFFF"));
            inviteButton.setEnabled(true);

            // The handler captures this call's inviter (final parameter), so the callback receives
            // the entry that is now shown.
            inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onInviteClick(inviter);
                    }
                }
            });
        }

        // Clicking the row container reports onItemClick, separate from the invite button's
        // onInviteClick.
        holder.setOnClickListener(R.id.rly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(inviter);
                }
            }
        });
    }

    public void setOnInviteActionListener(OnInviteActionListener listener) {
        this.listener = listener;
    }

    public interface OnInviteActionListener {
        void onItemClick(TopicInviterVO inviter);

        void onInviteClick(TopicInviterVO inviter);
    }
}
