/*
 * Shows a company's job postings in a RecyclerView, with an optional footer row after the last
 * job. The footerVisible flag drives three methods that must agree with each other. getItemCount
 * adds one slot when the footer is on and the list is non-empty, getItemViewType marks that last
 * slot TYPE_FOOTER, and onBindViewHolder leaves it unbound. showFooter and hideFooter flip the
 * flag and refresh the whole list. Taps on a job row go to an OnItemClickListener with the bound
 * position and the job.
 */
package com.velrania.user.module.job_recommend.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.job_recommend.entity.CompanyJobInfoVO;

import java.util.ArrayList;

public class CompanyJobsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;
    Context context;
    LayoutInflater inflater;
    ArrayList<CompanyJobInfoVO> jobs;
    OnItemClickListener<CompanyJobInfoVO> listener;
    /**
     * Starts false, so a new adapter shows only jobs until showFooter is called.
     */
    boolean footerVisible = false;
    public CompanyJobsAdapter(Context context, ArrayList<CompanyJobInfoVO> jobs) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.jobs = jobs;
    }

    public void setOnItemClickListener(OnItemClickListener<CompanyJobInfoVO> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 jobs and the footer on, getItemCount is 6 and only position 5 is TYPE_FOOTER.
        // With an empty list the footer slot never exists, even if footerVisible is true.
        return footerVisible && jobs.size() > 0 && getItemCount() - 1 == position ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than TYPE_FOOTER falls through to the job layout.
        switch (type) {
            case TYPE_FOOTER:
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                viewHolder = new JobViewHolder(inflater.inflate(R.layout.item_company_job, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Tested by position, using the same condition as getItemViewType, so the footer index is
        // never passed to jobs.get, which has no element there.
        if (footerVisible && jobs.size() > 0 && position == getItemCount() - 1) {
            // 底部加载的项，do nothing

        } else if (viewHolder instanceof JobViewHolder) {
            JobViewHolder holder = (JobViewHolder) viewHolder;
            final CompanyJobInfoVO job = jobs.get(position);
            holder.postNameText.setText(job.getPostName());
            // Location, practice time and education each switch visibility in both directions,
            // since a reused holder may have been hidden for an earlier job.
            if (StringUtils.isEmpty((CharSequence) job.getLocationName())) {
                holder.locationText.setVisibility(View.GONE);
            }else {
                holder.locationText.setVisibility(View.VISIBLE);
                holder.locationText.setText(job.getLocationName());
            }
            if (StringUtils.isEmpty((CharSequence) job.getPracticeTime())) {
                holder.practiceTimeText.setVisibility(View.GONE);
            }else {
                holder.practiceTimeText.setVisibility(View.VISIBLE);
                holder.practiceTimeText.setText(job.getPracticeTime());
            }
            if (StringUtils.isEmpty((CharSequence) job.getLowerEducation())) {
                holder.educationText.setVisibility(View.GONE);
            }else {
                holder.educationText.setVisibility(View.VISIBLE);
                holder.educationText.setText(job.getLowerEducation());
            }
            holder.timeText.setText(job.getDisplayTime());

            // A range needs both bounds; if either is empty the row shows "面议" instead. For
            // example, "3000" and "5000" give "3000 ~ 5000元/月".
            if (StringUtils.isEmpty((CharSequence) job.getFloorSalary()) || StringUtils.isEmpty((CharSequence) job.getUpperSalary())) {
                holder.salaryText.setText("面议");
            }else {
                holder.salaryText.setText(job.getFloorSalary() + " ~ " + job.getUpperSalary() + "元/月");
            }

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the position captured when this row was bound, together with its
                        // job.
                        listener.onItemClick(position, job);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is the number of jobs plus one only when the footer is on and there is at
        // least one job.
        return footerVisible && jobs.size() > 0 ? jobs.size() + 1 : jobs.size();
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        /**
         * No footer views are looked up, because onBindViewHolder never touches the footer.
         */
        private void bindViews(View itemView) {
        }
    }

    class JobViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView postNameText;
        TextView salaryText;
        TextView locationText;
        TextView practiceTimeText;
        TextView educationText;
        TextView timeText;

        public JobViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rly_item);
            postNameText = (TextView) itemView.findViewById(R.id.tv_post_name);
            salaryText = (TextView) itemView.findViewById(R.id.tv_salary);
            locationText = (TextView) itemView.findViewById(R.id.tv_location_name);
            practiceTimeText = (TextView) itemView.findViewById(R.id.tv_practice_time);
            educationText = (TextView) itemView.findViewById(R.id.tv_lower_education);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * notifyDataSetChanged is needed because the item count changes by one; RecyclerView would
     * otherwise keep the old count.
     */
    public void showFooter() {
        footerVisible = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        footerVisible = false;
        notifyDataSetChanged();
    }
}
