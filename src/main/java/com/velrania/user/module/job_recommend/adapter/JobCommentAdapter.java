/*
 * Shows reviews as RecyclerView rows, with the same optional footer slot scheme driven by
 * footerVisible. Each review row shows a title, date and five labelled sub-scores. Rows whose
 * getOld flag is set stop there; others also show three three-way choices, text fields and a
 * collapsible section. The expand flag and the like state live on each JobCommentVO rather than
 * the holder, so any rebind redraws the row from the data. Like taps go through PraiseHelper,
 * whose callback writes the new state back to the comment.
 */
package com.velrania.user.module.job_recommend.adapter;

import android.app.Activity;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.base.BaseView;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.module.job_recommend.entity.JobCommentVO;
import com.velrania.user.module.job_recommend.entity.JsvVO;
import com.velrania.user.module.job_recommend.view.JobTotalScoreView;

import java.util.List;

public class JobCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private Activity activity;
    /**
     * Passed through to PraiseHelper on each like tap and not otherwise used here.
     */
    private BaseView baseView;
    private LayoutInflater inflater;
    /**
     * Read directly by the adapter; the expand and like values it changes are written into these
     * elements.
     */
    private List<JobCommentVO> comments;
    private boolean footerVisible = false;

    @Override
    public int getItemViewType(int position) {
        // With 4 comments and the footer on, getItemCount is 5 and position 4 is TYPE_FOOTER.
        return footerVisible && comments.size() > 0 && getItemCount() - 1 == position ? TYPE_FOOTER : TYPE_ITEM;
    }

    public JobCommentAdapter(Activity activity, List<JobCommentVO> comments, BaseView baseView) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.comments = comments;
        this.baseView = baseView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder;
        switch (type) {
            case TYPE_FOOTER:
                // Inflates against the parent with attachToRoot false, so the root layout params
                // from the XML take effect without adding the view to the parent.
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, viewGroup, false));
                break;
            default:
                viewHolder = new CommentViewHolder(inflater.inflate(R.layout.item_job_comment, viewGroup, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Position-based, so comments.get is never called on the footer index.
        if (footerVisible && comments.size() > 0 && position == getItemCount() - 1) {
            // 底部加载项，do nothing

        }else if (viewHolder instanceof CommentViewHolder) {
            // Declared final so the click handlers below act on this comment object.
            final JobCommentVO comment = comments.get(position);
            final CommentViewHolder holder = (CommentViewHolder) viewHolder;
            holder.titleText.setText(comment.getIntroduction());
            holder.dateText.setText(comment.getCreateTime());
            // 晋升制度
            holder.scoreView.setJsvJszdData(new JsvVO("晋升制度", comment.getPromotionSystem(), null));
            // 福利薪酬
            holder.scoreView.setJsvFlxcData(new JsvVO("福利薪酬", comment.getWelfareSalary(), null));
            // 生活工作平衡
            holder.scoreView.setJsvShgzphData(new JsvVO("生活工作平衡", comment.getWorkLifeBalance(), null));
            // 高管评价
            holder.scoreView.setJsvGgpjData(new JsvVO("高管评价", comment.getExecutiveEvaluation(), null));
            // 企业文化氛围
            holder.scoreView.setJsvQywhfwData(new JsvVO("企业文化氛围", comment.getEnterpriseCulture(), null));

            // Comments flagged by getOld show only title, date, scores and the like count; both
            // the collapsible section and its toggle are hidden.
            if (comment.getOld()) {
                holder.expandLayout.setVisibility(View.GONE);
                holder.moreLayout.setVisibility(View.GONE);
            }else {
                // Values 0, 1 and 2 check the negative, positive and neutral button respectively.
                // Each case also unchecks the other two, since the holder may carry another
                // comment's choice. There is no default case, so any other value leaves the three
                // buttons as they were.
                switch (comment.getToCEOAttitude()) {
                    case 0:
                        holder.ceoNegativeButton.setChecked(true);
                        holder.ceoPositiveButton.setChecked(false);
                        holder.ceoNeutralButton.setChecked(false);
                        break;
                    case 1:
                        holder.ceoNegativeButton.setChecked(false);
                        holder.ceoPositiveButton.setChecked(true);
                        holder.ceoNeutralButton.setChecked(false);
                        break;
                    case 2:
                        holder.ceoNegativeButton.setChecked(false);
                        holder.ceoPositiveButton.setChecked(false);
                        holder.ceoNeutralButton.setChecked(true);
                        break;
                }
                // Uses the same 0/1/2 mapping for the recommend-to-friend choice.
                switch (comment.getRecommendToFriend()) {
                    case 0:
                        holder.friendNegativeButton.setChecked(true);
                        holder.friendPositiveButton.setChecked(false);
                        holder.friendNeutralButton.setChecked(false);
                        break;
                    case 1:
                        holder.friendNegativeButton.setChecked(false);
                        holder.friendPositiveButton.setChecked(true);
                        holder.friendNeutralButton.setChecked(false);
                        break;
                    case 2:
                        holder.friendNegativeButton.setChecked(false);
                        holder.friendPositiveButton.setChecked(false);
                        holder.friendNeutralButton.setChecked(true);
                        break;
                }
                // Uses the same 0/1/2 mapping for the company-future choice.
                switch (comment.getCompanyFuture()) {
                    case 0:
                        holder.companyNegativeButton.setChecked(true);
                        holder.companyPositiveButton.setChecked(false);
                        holder.companyNeutralButton.setChecked(false);
                        break;
                    case 1:
                        holder.companyNegativeButton.setChecked(false);
                        holder.companyPositiveButton.setChecked(true);
                        holder.companyNeutralButton.setChecked(false);
                        break;
                    case 2:
                        holder.companyNegativeButton.setChecked(false);
                        holder.companyPositiveButton.setChecked(false);
                        holder.companyNeutralButton.setChecked(true);
                        break;
                }
                // 优点
                holder.advantageText.setText(comment.getAdvantage());
                // 缺点
                holder.shortcomingText.setText(comment.getShortcoming());
                // 给高管建议
                holder.suggestionText.setText(comment.getSuggestion());
                // 点赞数
                holder.praiseCountText.setText(String.valueOf(comment.getLikeCount()));

                // Made visible again because an old comment bound earlier to this holder may have
                // hidden the toggle.
                holder.moreLayout.setVisibility(View.VISIBLE);
                // When the flag is set, the section is open and the toggle reads "收起" with an up
                // arrow. Otherwise it reads "展开" with a down arrow and the section is gone.
                if (comment.getZK()) {
                    holder.moreText.setText("收起");
                    holder.expandLayout.setVisibility(View.VISIBLE);
                    holder.moreIcon.setImageResource(R.drawable.info_more_text_up);
                }else {
                    holder.moreText.setText("展开");
                    holder.expandLayout.setVisibility(View.GONE);
                    holder.moreIcon.setImageResource(R.drawable.info_more_text_down);
                }
                holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag on the comment and refreshes all rows, so the next bind
                        // draws the new state; the holder itself is not changed here.
                        comment.setZK(!comment.getZK());
                        notifyDataSetChanged();
                    }
                });
            }

            // Set again outside the branch so that old comments, which skip the block above, also
            // show the like count.
            holder.praiseCountText.setText(String.valueOf(comment.getLikeCount()));
            // Only a value of 1 counts as liked; any other value gets the plain icon and the other
            // text color.
            if (comment.getUserPraise() == 1) {
                holder.praiseIcon.setImageResource(R.drawable.icon_ding_on);
                holder.praiseCountText.setTextColor(Color.parseColor("#FF6666"));
            }else {
                holder.praiseIcon.setImageResource(R.drawable.icon_ding);
                holder.praiseCountText.setTextColor(Color.parseColor("#939393"));
            }

            // Copied into final locals so the anonymous listener can hand these exact views to
            // PraiseHelper.
            final ImageView praiseIcon = holder.praiseIcon;
            final TextView praiseCountText = holder.praiseCountText;

            holder.praiseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The like state and count are read from the comment when tapped, not when
                    // bound, so repeated taps see the values stored by the callback. The comment
                    // id and the type string "companyEvaluate" go along with them.
                    PraiseHelper.praise(activity, baseView, String.valueOf(comment.getId()), "companyEvaluate", comment.getUserPraise(), comment.getLikeCount(), praiseIcon, praiseCountText, new PraiseHelper.PraiseCallback() {
                        @Override
                        public void onPraiseChanged(int userPraise, int likeCount) {
                            // Storing the returned values on the comment keeps them after the row
                            // is recycled and rebound.
                            comment.setUserPraise(userPraise);
                            comment.setLikeCount(likeCount);
                        }
                    });
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 even when the footer is on.
        return footerVisible && comments.size() > 0 ? comments.size() + 1 : comments.size();
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
        }
    }

    /**
     * Holds every view of a review row, looked up once when the holder is created.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView dateText;
        JobTotalScoreView scoreView;
        LinearLayout expandLayout;
        RadioButton ceoPositiveButton;
        RadioButton ceoNeutralButton;
        RadioButton ceoNegativeButton;
        RadioButton friendPositiveButton;
        RadioButton friendNeutralButton;
        RadioButton friendNegativeButton;
        RadioButton companyPositiveButton;
        RadioButton companyNeutralButton;
        RadioButton companyNegativeButton;
        TextView advantageText;
        TextView shortcomingText;
        TextView suggestionText;
        LinearLayout moreLayout;
        TextView moreText;
        ImageView moreIcon;
        LinearLayout praiseLayout;
        TextView praiseCountText;
        ImageView praiseIcon;

        public CommentViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            scoreView = (JobTotalScoreView) itemView.findViewById(R.id.jtsv);
            expandLayout = (LinearLayout) itemView.findViewById(R.id.lly_ycnr);
            ceoPositiveButton = (RadioButton) itemView.findViewById(R.id.rb_ceo_zc);
            ceoNeutralButton = (RadioButton) itemView.findViewById(R.id.rb_ceo_zl);
            ceoNegativeButton = (RadioButton) itemView.findViewById(R.id.rb_ceo_bzc);
            friendPositiveButton = (RadioButton) itemView.findViewById(R.id.rb_py_zc);
            friendNeutralButton = (RadioButton) itemView.findViewById(R.id.rb_py_zl);
            friendNegativeButton = (RadioButton) itemView.findViewById(R.id.rb_py_bzc);
            companyPositiveButton = (RadioButton) itemView.findViewById(R.id.rb_company_zc);
            companyNeutralButton = (RadioButton) itemView.findViewById(R.id.rb_company_zl);
            companyNegativeButton = (RadioButton) itemView.findViewById(R.id.rb_company_bzc);
            advantageText = (TextView) itemView.findViewById(R.id.tv_yd);
            shortcomingText = (TextView) itemView.findViewById(R.id.tv_qd);
            suggestionText = (TextView) itemView.findViewById(R.id.tv_dggjy);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.lly_more);
            moreText = (TextView) itemView.findViewById(R.id.tv_more);
            moreIcon = (ImageView) itemView.findViewById(R.id.iv_more);
            praiseLayout = (LinearLayout) itemView.findViewById(R.id.lly_dz);
            praiseCountText = (TextView) itemView.findViewById(R.id.tv_dz_num);
            praiseIcon = (ImageView) itemView.findViewById(R.id.iv_dz);
        }
    }

    /**
     * The count grows by one at the end, hence the full refresh.
     */
    public void showFooter() {
        footerVisible = true;
        notifyDataSetChanged();
    }

    /**
     * Removes the extra last position and refreshes all rows.
     */
    public void hideFooter() {
        footerVisible = false;
        notifyDataSetChanged();
    }
}
