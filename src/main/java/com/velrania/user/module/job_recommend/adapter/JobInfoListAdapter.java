/*
 * Binds JobVO entries into item_job_recomment rows showing a logo, post and company names, a
 * salary line, optional location, practice time and education lines, and a time. onBindViewHolder
 * fills each row from the entry at its position and attaches a click handler that reads
 * itemClickListener only when tapped. The footer flag is read by getItemCount, getItemViewType and
 * onBindViewHolder through one shared test, and showFooter or hideFooter change it and rebind
 * everything.
 */
package com.velrania.user.module.job_recommend.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.home.entity.JobVO;

import java.util.List;

/**
 * Lists JobVO rows with an optional footer row at the end. Row clicks are reported through an
 * optional OnItemClickListener.
 */
public class JobInfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids that only need to be distinct; getItemViewType produces them and
     * onCreateViewHolder switches on them.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private boolean showFooter = false;
    private Activity context;
    private LayoutInflater inflater;
    private List<JobVO> items;
    private OnItemClickListener<JobVO> itemClickListener;

    public JobInfoListAdapter(Activity context, List<JobVO> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 6 entries and the flag on, getItemCount is 7 and position 6 is the footer.
        // An empty list never gets a footer, even with the flag on.
        if (showFooter && items.size() > 0 && (getItemCount() - 1) == position) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than TYPE_FOOTER gets the item layout.
        switch (viewType) {
            case TYPE_FOOTER:
                View footerView = inflater.inflate(R.layout.item_footer, null);
                holder = new JobInfoFooterHolder(footerView);
                break;
            case TYPE_ITEM:
            default:
                View itemView = inflater.inflate(R.layout.item_job_recomment, null);
                holder = new JobInfoViewHolder(itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Must match the test in getItemViewType, so that the footer position, equal to
        // items.size(), never reaches items.get.
        if (showFooter && items.size() > 0 && position == getItemCount() - 1) {
            // the footer row has nothing to bind
        } else {
            // The instanceof check skips binding for a holder of another type instead of failing
            // on a cast.
            if (holder instanceof JobInfoViewHolder) {
                JobInfoViewHolder viewHolder = (JobInfoViewHolder) holder;
                final JobVO info = items.get(position);
                // Glide ties the request to the Activity's lifecycle. The default portrait shows
                // while loading and again if the load fails, so a recycled row never keeps the
                // previous row's logo.
                Glide.with(context).load(info.getLogoUrl()).placeholder(R.drawable.company_head_portrait_default)
                        .error(R.drawable.company_head_portrait_default).into(viewHolder.logo);
                viewHolder.postName.setText(info.getName());
                viewHolder.entName.setText(info.getEnterpriseName());
                // Each optional line is hidden when empty and set VISIBLE otherwise; the explicit
                // VISIBLE is needed because a recycled holder may still be GONE from an earlier
                // row.
                if (StringUtils.isEmpty((CharSequence) info.getLocation())) {
                    viewHolder.location.setVisibility(View.GONE);
                } else {
                    viewHolder.location.setVisibility(View.VISIBLE);
                    viewHolder.location.setText(info.getLocation());
                }
                if (StringUtils.isEmpty((CharSequence) info.getPracticeTime())) {
                    viewHolder.practiceTime.setVisibility(View.GONE);
                } else {
                    viewHolder.practiceTime.setVisibility(View.VISIBLE);
                    viewHolder.practiceTime.setText(info.getPracticeTime());
                }
                if (StringUtils.isEmpty((CharSequence) info.getEducation())) {
                    viewHolder.education.setVisibility(View.GONE);
                } else {
                    viewHolder.education.setVisibility(View.VISIBLE);
                    viewHolder.education.setText(info.getEducation());
                }
                viewHolder.time.setText(info.getCreateTime());
                // A range needs both bounds: floor 3000 and upper 5000 give "3000 ~ 5000元/月". If
                // either bound is empty, the fixed fallback text is shown instead.
                if (!StringUtils.isEmpty((CharSequence) info.getFloorSalary()) && !StringUtils.isEmpty((CharSequence) info.getUpperSalary())) {
                    viewHolder.salary.setText(info.getFloorSalary() + " ~ " + info.getUpperSalary() + "元/月");
                } else {
                    viewHolder.salary.setText("面议");
                }

                // Each bind installs a new handler that replaces the previous one. position is the
                // value at bind time, so it stays current only until the list changes and rows are
                // rebound.
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps are ignored while no listener is set.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, info);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Footer slot counted only when the flag is on and entries exist.
        if (showFooter && items.size() > 0) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    /**
     * The full rebind lets the previous last position change type.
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
     * Caches the child views of one item_job_recomment row, looked up once when the holder is
     * built.
     */
    class JobInfoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView logo;
        TextView postName;
        TextView entName;
        TextView salary;
        TextView location;
        TextView practiceTime;
        TextView education;
        TextView time;

        public JobInfoViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            itemLayout = (RelativeLayout) view.findViewById(R.id.rly_item);
            logo = (ImageView) view.findViewById(R.id.iv_logo);
            postName = (TextView) view.findViewById(R.id.tv_post_name);
            entName = (TextView) view.findViewById(R.id.tv_ent_name);
            salary = (TextView) view.findViewById(R.id.tv_salary);
            location = (TextView) view.findViewById(R.id.tv_location_name);
            practiceTime = (TextView) view.findViewById(R.id.tv_practice_time);
            education = (TextView) view.findViewById(R.id.tv_lower_education);
            time = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    class JobInfoFooterHolder extends RecyclerView.ViewHolder {

        public JobInfoFooterHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
        }
    }

    /**
     * Can be set before or after rows are bound, because click handlers read this field at tap
     * time rather than at bind time.
     */
    public void setItemClickListener(OnItemClickListener<JobVO> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
