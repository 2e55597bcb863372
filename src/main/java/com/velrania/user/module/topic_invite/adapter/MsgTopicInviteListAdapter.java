/*
 * Shows topic invitations in a RecyclerView, one row per TopicInviteInfoVO, with an optional
 * footer row at the end. The list is held by reference, so its owner changes it and then notifies
 * the adapter. getItemCount, getItemViewType and onBindViewHolder share one footer test: the
 * footer counts only when footerVisible is true and the list is non-empty, and it then takes the
 * last position. Tapping a row's avatar opens that user's profile, and tapping its question area
 * starts QuestionActivity.
 */
package com.velrania.user.module.topic_invite.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.module.topic.ui.QuestionActivity;
import com.velrania.user.module.topic_invite.entity.TopicInviteInfoVO;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import java.util.List;

public class MsgTopicInviteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private LayoutInflater inflater;

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * When true and the list has at least one entry, one extra footer position is added after the
     * entries.
     */
    private boolean footerVisible = false;
    private Context context;
    /**
     * Same list object the caller passed in, not a copy, so the owner's changes show after a
     * notify call.
     */
    private List<TopicInviteInfoVO> inviteList;

    public MsgTopicInviteListAdapter(Context context, List<TopicInviteInfoVO> inviteList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.inviteList = inviteList;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 invites and the footer shown, getItemCount is 4 and position 3 is the
        // footer. With 0 invites the footer is suppressed and nothing is shown.
        if (footerVisible && inviteList.size() > 0 && getItemCount() - 1 == position) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                holder=new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                holder=new InviteViewHolder(inflater.inflate(R.layout.item_msg_topic_invite, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips the footer position; the instanceof check also keeps a footer holder away from the
        // invite binding code.
        if (!footerVisible || inviteList.size() <= 0 || position != getItemCount() - 1) {
            if (holder instanceof InviteViewHolder) {
                // position is below inviteList.size() here, because the only extra position, the
                // footer, was excluded above.
                final TopicInviteInfoVO info = inviteList.get(position);
                final InviteViewHolder inviteHolder= (InviteViewHolder) holder;
                inviteHolder.headerLayout.setUid(info.getUid());
                inviteHolder.headerLayout.setName(info.getUserName());
                inviteHolder.headerLayout.setHeaderUrl(info.getAvatar());
                // Listeners are rebuilt on every bind and capture the final info, so a recycled
                // holder always acts on the item it currently shows.
                inviteHolder.headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PraiseHelper.openUserInfo(context, info.getUid());
                    }
                });
                inviteHolder.tvNick.setText(info.getTitle());
                inviteHolder.tvTime.setText(info.getPaperTime());
                inviteHolder.tvTitle.setText(info.getQueTitle());
                inviteHolder.llyQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, QuestionActivity.class);
                        intent.putExtra("ID", info.getQueId());
                        context.startActivity(intent);
                    }
                });
            }
        }

    }

    /**
     * Looks up the row's child views once per inflated row, so each later bind reuses them without
     * searching the view tree.
     */
    class InviteViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llyQuestion;
        HeaderLayout headerLayout;
        TextView tvNick;
        TextView tvTime;
        TextView tvTitle;
        TextView tvLook;
        ImageView ivPic;

        public InviteViewHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            llyQuestion = view.findViewById(R.id.lly_question);
            headerLayout =  view.findViewById(R.id.hl);
            tvNick =  view.findViewById(R.id.tv_nick);
            tvTime =  view.findViewById(R.id.tv_time);
            tvTitle =  view.findViewById(R.id.tv_title);
            tvLook =  view.findViewById(R.id.tv_look);
            ivPic =  view.findViewById(R.id.iv_pic);
        }

    }



    /**
     * The footer row has nothing to bind and is shown as inflated.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {

        }

    }

    @Override
    public int getItemCount() {
        return (footerVisible && inviteList.size() > 0) ?
                inviteList.size() + 1 : inviteList.size();
    }

    /**
     * Both footer toggles redraw the whole list, because the last position appears or disappears.
     */
    public void showFooter() {
        footerVisible = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        footerVisible = false;
        notifyDataSetChanged();
    }


    private TopicInviterListener listener;

    public void setListener(TopicInviterListener listener) {
        this.listener = listener;
    }

    /**
     * Callback contract for a row click and an avatar click, each given a TopicInviterVO.
     */
    public interface TopicInviterListener {
        void onItemClick(TopicInviterVO inviterVO);
        void onHeaderClick(TopicInviterVO inviterVO);
    }
}
