/*
 * Lists the answers a user posted, each as a TopicReplyListInfoVO row showing the answer and the
 * title of the question it belongs to, plus an optional trailing footer. getItemCount,
 * getItemViewType and onBindViewHolder share one footer rule: it exists only when showFooter is
 * true and the list is non-empty, and then it takes the last position. Rows open the author's
 * home, open QuestionActivity for the answered question, and toggle likes through PraiseHelper,
 * writing the result back into the row's item.
 */
package com.velrania.user.module.topic.adpater;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.base.BaseView;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.module.topic.entity.TopicReplyListInfoVO;
import com.velrania.user.module.topic.ui.QuestionActivity;

import java.util.ArrayList;

public class UserAnserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REPLY = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Held by the reference passed to the constructor, so callers that change this list must
     * notify the adapter.
     */
    private ArrayList<TopicReplyListInfoVO> replies;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Changed only by enableFooter and disableFooter, which also refresh the list.
     */
    private boolean showFooter = false;
    private BaseView baseCallback;

    public UserAnserListAdapter(Context context, ArrayList<TopicReplyListInfoVO> replies, BaseView baseCallback){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.replies = replies;
        this.baseCallback = baseCallback;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 replies and the footer on, the count is 4 and position 3 is the footer; every
        // other position is an answer row.
        if (showFooter && replies.size() > 0 && getItemCount() - 1 == position) {
            return TYPE_FOOTER;
        } else {
            return TYPE_REPLY;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_FOOTER:
                viewHolder = new UserAnserListAdapter.FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            // Any view type other than the footer gets an answer holder.
            default:
                viewHolder =  new UserAnserListAdapter.ReplyViewHolder(inflater.inflate(R.layout.item_dongtai_question_reply, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind, so this branch does nothing.
        if (showFooter && replies.size() > 0 && position == getItemCount() - 1) {

        } else {
            final TopicReplyListInfoVO reply = replies.get(position);
            if(holder instanceof ReplyViewHolder) {
                final ReplyViewHolder replyViewHolder = (UserAnserListAdapter.ReplyViewHolder) holder;
                replyViewHolder.headerLayout.setUid(reply.getReplyUid());
                replyViewHolder.headerLayout.setName(reply.getReplyUsername());
                replyViewHolder.headerLayout.setHeaderUrl(reply.getReplyUserImgUrl());
                // Listeners are reassigned on every bind so that a reused holder acts on the item
                // it now shows.
                replyViewHolder.headerLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PraiseHelper.openUserHome(context, reply.getReplyUid());
                    }
                });

                replyViewHolder.nickText.setText(reply.getReplyUsername());
                replyViewHolder.schoolText.setText(reply.getReplyUniName());
                replyViewHolder.timeText.setText(reply.getReplyTime());
                // Counts are wrapped in parentheses, so 7 likes show "(7)".
                replyViewHolder.dingNumText.setText("("+reply.getReplyLikeCount()+")");
                replyViewHolder.commentNumText.setText("("+reply.getReplyCommentCount()+")");
                replyViewHolder.replyBodyText.setText(reply.getReplyBody());

                replyViewHolder.questionTitleText.setText(reply.getQuestionTitle());
                replyViewHolder.questionLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, QuestionActivity.class);
                        // The question id is passed as the "ID" extra, the same key
                        // QuestionListAdapter uses.
                        intent.putExtra("ID", reply.getQuestionId());
                        context.startActivity(intent);
                    }
                });
                // A praise value of 1 selects the on icon; any other value selects the plain one,
                // so recycled rows are always reset.
                if(reply.getReplyUserPraise() == 1) {
                    replyViewHolder.dingIcon.setImageResource(R.drawable.icon_ding_on);
                } else {
                    replyViewHolder.dingIcon.setImageResource(R.drawable.icon_ding);
                }

                final ImageView dingIconView = replyViewHolder.dingIcon;
                final TextView dingNumView = replyViewHolder.dingNumText;
                replyViewHolder.dingLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item's current like state and count are passed along with this row's
                        // icon and count views, under the "question_reply" kind.
                        PraiseHelper.praise(context, baseCallback, reply.getReplyId(), "question_reply", reply.getReplyUserPraise(), reply.getReplyLikeCount(), dingIconView, dingNumView, new PraiseHelper.PraiseCallback() {
                            @Override
                            public void onPraiseChanged(int praise, int praiseCount) {
                                // Writing the result back keeps the next rebind consistent; unlike
                                // the answer thread adapter, this callback posts no bus event.
                                reply.setReplyUserPraise(praise);
                                reply.setReplyLikeCount(praiseCount);
                            }
                        });
                    }
                });

            }

        }
    }

    /**
     * Looks up all row views once at creation, so binding only sets values and listeners.
     */
    class ReplyViewHolder extends RecyclerView.ViewHolder {
        HeaderLayout headerLayout;
        TextView nickText;
        TextView schoolText;
        TextView labText;
        TextView timeText;
        TextView replyBodyText;

        TextView dingNumText;
        TextView commentNumText;
        TextView viewCountText;
        TextView questionTitleText;
        ImageView dingIcon;
        ImageView commentIcon;

        LinearLayout dingLayout;
        LinearLayout questionLayout;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View convertView) {
            headerLayout = (HeaderLayout) convertView.findViewById(R.id.hl);
            nickText = (TextView) convertView.findViewById(R.id.tv_nick);
            schoolText = (TextView) convertView.findViewById(R.id.tv_school);
            questionTitleText = (TextView) convertView.findViewById(R.id.tv_title);
            labText = (TextView) convertView.findViewById(R.id.tv_lab);
            timeText = (TextView) convertView.findViewById(R.id.tv_time);
            replyBodyText = (TextView) convertView.findViewById(R.id.tv_content);

            dingNumText = (TextView) convertView.findViewById(R.id.tv_ding_num);
            commentNumText = (TextView) convertView.findViewById(R.id.tv_comment_num);
            viewCountText = (TextView) convertView.findViewById(R.id.tv_look);
            dingIcon = (ImageView) convertView.findViewById(R.id.iv_ding);
            commentIcon = (ImageView) convertView.findViewById(R.id.iv_comment);

            dingLayout = (LinearLayout) convertView.findViewById(R.id.lly_ding);
            questionLayout = (LinearLayout) convertView.findViewById(R.id.lly_question_reply);

        }
    }

    /**
     * The footer holder binds no views and shows its layout as inflated.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View convertView) {
        }
    }

    @Override
    public int getItemCount() {
        // With 0 items the count is 0 whatever the flag; with n items and the footer on it is n +
        // 1.
        return (showFooter && replies.size() > 0) ? replies.size() + 1 : replies.size();
    }

    /**
     * notifyDataSetChanged is needed because the item count changes by one.
     */
    public void enableFooter() {
        showFooter = true;
        notifyDataSetChanged();
    }

    public void disableFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }
}
