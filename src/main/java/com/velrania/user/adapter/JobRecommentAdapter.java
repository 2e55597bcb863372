/*
 * Shows recommended jobs as RecyclerView rows, with one optional footer row after the last job.
 * The footerVisible flag, set by showFooter and hideFooter, is read the same way by getItemCount,
 * getItemViewType and onBindViewHolder, so all three agree that the footer sits at the index just
 * past the last job and appears only when the list is non-empty. Each job row gets a logo loaded
 * through Glide, its text fields, and a click handler that passes the row position and job to the
 * listener given to setItemClickListener.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.listener.OnItemClickListener;
import com.velrania.user.bean.JobRecommendList;

import java.util.ArrayList;

public class JobRecommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held by reference and read directly on each count and bind, so changes the caller makes to
     * this list show up only after a notify call.
     */
    private ArrayList<JobRecommendList.JobRecommendInfo> jobs;
    private OnItemClickListener<JobRecommendList.JobRecommendInfo> itemClickListener;

    /**
     * These view type codes are returned by getItemViewType and switched on in onCreateViewHolder,
     * where any unrecognised type falls back to a job row.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Starts false, so a new adapter reports exactly jobs.size() rows until showFooter is called.
     */
    private boolean footerVisible = false;

    public JobRecommentAdapter(Activity activity, ArrayList<JobRecommendList.JobRecommendInfo> jobs) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.jobs = jobs;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 jobs and the footer shown, getItemCount is 6 and position 5 is TYPE_FOOTER. With
        // 0 jobs the footer is never counted, even when footerVisible is true.
        if (footerVisible && jobs.size() > 0 && getItemCount() - 1 == position) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            case TYPE_FOOTER:
                // The footer holder binds nothing, so the item_footer layout is shown as inflated.
                return new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
            case TYPE_ITEM:
            default:
                return new JobRecommendViewHolder(inflater.inflate(R.layout.item_job_recomment, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        // the footer row has nothing to bind
        if (!(footerVisible && jobs.size() > 0 && position == getItemCount() - 1)
                && vh instanceof JobRecommendViewHolder) {
            final JobRecommendViewHolder holder = (JobRecommendViewHolder) vh;
            // The footer check above excludes position == jobs.size(), so position here is always
            // below jobs.size().
            final JobRecommendList.JobRecommendInfo job = jobs.get(position);
            // The default company image is shown while the logo loads and stays if loading fails.
            com.bumptech.glide.Glide.with(activity).load(job.getLogo_url()).placeholder(R.drawable.company_head_portrait_default)
                    .error(R.drawable.company_head_portrait_default).into(holder.logoImage);
            holder.postNameText.setText(job.getPost_name());
            holder.entNameText.setText(job.getEnt_name());
            // Each optional field hides its TextView when empty and sets VISIBLE otherwise.
            // Setting VISIBLE explicitly matters because a recycled holder may still be GONE from
            // an earlier job.
            if (StringUtils.isEmpty((CharSequence) job.getLocation_name())) {
                holder.locationText.setVisibility(View.GONE);
            } else {
                holder.locationText.setVisibility(View.VISIBLE);
                holder.locationText.setText(job.getLocation_name());
            }
            if (StringUtils.isEmpty((CharSequence) job.getPractice_time())) {
                holder.practiceTimeText.setVisibility(View.GONE);
            } else {
                holder.practiceTimeText.setVisibility(View.VISIBLE);
                holder.practiceTimeText.setText(job.getPractice_time());
            }
            if (StringUtils.isEmpty((CharSequence) job.getLower_education())) {
                holder.educationText.setVisibility(View.GONE);
            } else {
                holder.educationText.setVisibility(View.VISIBLE);
                holder.educationText.setText(job.getLower_education());
            }
            holder.timeText.setText(job.getDisplay_time());
            // The floor and upper values are joined by " ~ " and the unit suffix is appended, so
            // 3000 and 5000 give "3000 ~ 5000" followed by the suffix.
            holder.salaryText.setText(job.getFloor_salary() + " ~ " + job.getUpper_salary() + "元/月");
            // A fresh listener replaces the old one on every bind. It reads itemClickListener at
            // click time, so a listener set after binding is still used.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, job);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is jobs.size() + 1 only when the footer is enabled and there is at least one
        // job.
        return footerVisible && jobs.size() > 0 ? jobs.size() + 1 : jobs.size();
    }

    /**
     * Both toggles call notifyDataSetChanged, which makes RecyclerView query the count and view
     * types again for every row.
     */
    public void showFooter() {
        footerVisible = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        footerVisible = false;
        notifyDataSetChanged();
    }

    /**
     * A null listener is allowed, and clicks are then ignored.
     */
    public void setItemClickListener(OnItemClickListener<JobRecommendList.JobRecommendInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up the row's child views once, when the holder is created, and reuses them each time
     * the holder is rebound.
     */
    class JobRecommendViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView logoImage;
        TextView postNameText;
        TextView entNameText;
        TextView salaryText;
        TextView locationText;
        TextView practiceTimeText;
        TextView educationText;
        TextView timeText;

        public JobRecommendViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            itemLayout = (RelativeLayout) view.findViewById(R.id.rly_item);
            logoImage = (ImageView) view.findViewById(R.id.iv_logo);
            postNameText = (TextView) view.findViewById(R.id.tv_post_name);
            entNameText = (TextView) view.findViewById(R.id.tv_ent_name);
            salaryText = (TextView) view.findViewById(R.id.tv_salary);
            locationText = (TextView) view.findViewById(R.id.tv_location_name);
            practiceTimeText = (TextView) view.findViewById(R.id.tv_practice_time);
            educationText = (TextView) view.findViewById(R.id.tv_lower_education);
            timeText = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Only wraps the footer view; bindViews has nothing to look up.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
        }
    }
}
