/*
 * Lists PostJobInfoVO entries as item_post_job_history rows, with one item_footer row appended
 * while the footer flag is on and the list is non-empty. Each row shows a logo, company and post
 * names, a salary range or fallback, optional location, practice time and education lines, and the
 * latest screening status with its time. Taps on the whole row and on the status area go to the
 * two methods of PostJobHistoryListener, which is registered through setListener. getItemCount,
 * getItemViewType and onBindViewHolder share one footer test, and showFooter or hideFooter change
 * the flag and rebind every row.
 */
package com.velrania.user.module.job_recommend.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.module.resume.entity.PostJobInfoVO;

import java.util.ArrayList;

public class PostJobHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Callbacks for a row's two tap targets; each receives the row's entry and no position.
     */
    public interface PostJobHistoryListener {
        void onItemClick(PostJobInfoVO vo);

        void onStateClick(PostJobInfoVO vo);
    }

    /**
     * Footer flag, ignored while the list is empty.
     */
    private boolean showFooter = false;
    private Activity context;
    private LayoutInflater inflater;
    private ArrayList<PostJobInfoVO> items;
    private PostJobHistoryListener listener;

    public PostJobHistoryAdapter(Activity context, ArrayList<PostJobInfoVO> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 entries and the flag on, the count is 6 and position 5 is the footer. An
        // empty list shows neither rows nor a footer.
        if (showFooter && items.size() > 0 && (getItemCount() - 1) == position) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Every type except TYPE_FOOTER gets the item layout.
        switch (viewType) {
            case TYPE_FOOTER:
                View footerView = inflater.inflate(R.layout.item_footer, null);
                holder = new PostJobFooterHolder(footerView);
                break;
            case TYPE_ITEM:
            default:
                View itemView = inflater.inflate(R.layout.item_post_job_history, null);
                holder = new PostJobViewHolder(itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This test must stay identical to the one in getItemViewType. The unchecked cast below
        // relies on it: only positions that produce PostJobViewHolder may reach the else branch.
        if (showFooter && items.size() > 0 && position == getItemCount() - 1) {
            // the footer row has nothing to bind
        } else {
            final PostJobInfoVO info = items.get(position);
            PostJobViewHolder viewHolder = (PostJobViewHolder) holder;
            // The Activity-scoped Glide request shows the default portrait while loading and on
            // failure, replacing any logo from a recycled row.
            Glide.with(context).load(info.getLogoUrl()).placeholder(R.drawable.company_head_portrait_default).error(R.drawable
                    .company_head_portrait_default).into(viewHolder.logo);
            viewHolder.entName.setText(info.getEntName());
            viewHolder.postName.setText(info.getPostName());
            // A range needs both bounds: floor 2000 and upper 4000 give "2000 - 4000元/月", using a
            // dash where the other job adapters use a tilde. If either bound is empty, the fixed
            // fallback text appears.
            if (!StringUtils.isEmpty((CharSequence) info.getFloorSalary()) && !StringUtils.isEmpty((CharSequence) info.getUpperSalary())) {
                viewHolder.salary.setText(info.getFloorSalary() + " - " + info.getUpperSalary() + "元/月");
            } else {
                viewHolder.salary.setText("面议");
            }
            // Each optional line is hidden when empty, and otherwise filled and set VISIBLE again
            // in case a recycled holder was hidden.
            if (StringUtils.isEmpty((CharSequence) info.getLocation())) {
                viewHolder.location.setVisibility(View.GONE);
            } else {
                viewHolder.location.setText(info.getLocation());
                viewHolder.location.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty((CharSequence) info.getPracticeTime())) {
                viewHolder.practiceTime.setVisibility(View.GONE);
            } else {
                viewHolder.practiceTime.setText(info.getPracticeTime());
                viewHolder.practiceTime.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty((CharSequence) info.getEducation())) {
                viewHolder.education.setVisibility(View.GONE);
            } else {
                viewHolder.education.setText(info.getEducation());
                viewHolder.education.setVisibility(View.VISIBLE);
            }
            // String concatenation appends a null status as the text "null" after the fixed
            // prefix.
            viewHolder.stateText.setText("最新状态：" + info.getScreeningStatus());
            viewHolder.date.setText(info.getScreeningTime());
            // Both handlers call listener without checking it, so setListener must be called
            // before the first tap on any row.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(info);
                }
            });
            // The status area is its own target, reporting onStateClick with the same entry.
            viewHolder.stateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onStateClick(info);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count rises by one only for the footer, and only when the flag is on and entries
        // exist.
        if (showFooter && items.size() > 0) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    /**
     * The full rebind is what lets the last position switch to the footer type.
     */
    public void showFooter() {
        showFooter = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views, including the status text and its tappable container, looked
     * up once in the constructor.
     */
    class PostJobViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView logo;
        TextView postName;
        TextView salary;
        TextView entName;
        TextView location;
        TextView practiceTime;
        TextView education;
        TextView date;
        TextView stateText;
        LinearLayout stateLayout;

        public PostJobViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            itemLayout = (RelativeLayout) view.findViewById(R.id.rly_item);
            logo = (ImageView) view.findViewById(R.id.iv_logo);
            postName = (TextView) view.findViewById(R.id.tv_post_name);
            salary = (TextView) view.findViewById(R.id.tv_salary);
            entName = (TextView) view.findViewById(R.id.tv_ent_name);
            location = (TextView) view.findViewById(R.id.tv_location_name);
            practiceTime = (TextView) view.findViewById(R.id.tv_practice_time);
            education = (TextView) view.findViewById(R.id.tv_lower_education);
            date = (TextView) view.findViewById(R.id.tv_date);
            stateText = (TextView) view.findViewById(R.id.tv_post_state);
            stateLayout = (LinearLayout) view.findViewById(R.id.lly_state);
        }
    }

    class PostJobFooterHolder extends RecyclerView.ViewHolder {

        public PostJobFooterHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
        }
    }

    /**
     * Installs the receiver for both row and status taps; it replaces any earlier listener.
     */
    public void setListener(PostJobHistoryListener listener) {
        this.listener = listener;
    }
}
