/*
 * A RecyclerView adapter that lists a company's job posts, each with the post name, salary range,
 * display time and optional location, practice time and education fields, plus an optional footer
 * row. The showFooter flag drives getItemCount, getItemViewType and onBindViewHolder together, so
 * the footer is always the last position and appears only when jobs is non-empty. Tapping a job
 * row passes its position and CompanyJobInfo to the listener set by setListener.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.bean.CompanyJobs;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

/**
 * 企业职位列表adapter
 */
public class CompanyJobsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    LayoutInflater inflater;

    ArrayList<CompanyJobs.CompanyJobInfo> jobs;
    OnItemClickListener<CompanyJobs.CompanyJobInfo> listener;

    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;
    /**
     * Only takes effect while jobs is non-empty. Change it through enableFooter and disableFooter
     * so that the list refreshes.
     */
    boolean showFooter = false;

    public CompanyJobsAdapter(Context context, ArrayList<CompanyJobs.CompanyJobInfo> jobs) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The list is kept by reference. Later changes to it show only after a notify call.
        this.jobs = jobs;
    }

    public void setListener(OnItemClickListener<CompanyJobs.CompanyJobInfo> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_ITEM;
        // Example: with 10 jobs and the footer on, getItemCount is 11 and position 10 is the
        // footer.
        if (showFooter && jobs.size() > 0) {
            if (getItemCount() - 1 == position)
                type = TYPE_FOOTER;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                holder = new FooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            // Every non-footer view type gets a job row.
            default:
                holder = new JobHolder(inflater.inflate(R.layout.item_company_job, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Skips the footer index, which is one past the last job, before calling jobs.get.
        if (!(showFooter && jobs.size() > 0 && position == getItemCount() - 1) && holder instanceof JobHolder) {
            JobHolder jobHolder = (JobHolder) holder;
            final CompanyJobs.CompanyJobInfo job = jobs.get(position);

            jobHolder.postNameText.setText(job.getPost_name());

            // Optional fields are hidden when StringUtils.isEmpty reports them empty. Each else
            // branch sets the view back to VISIBLE, because a recycled row may have been hidden by
            // an earlier item.
            if (StringUtils.isEmpty((CharSequence) job.getLocation_name()))
                jobHolder.locationText.setVisibility(View.GONE);
            else {
                jobHolder.locationText.setVisibility(View.VISIBLE);
                jobHolder.locationText.setText(job.getLocation_name());
            }

            if (StringUtils.isEmpty((CharSequence) job.getPractice_time()))
                jobHolder.practiceTimeText.setVisibility(View.GONE);
            else {
                jobHolder.practiceTimeText.setVisibility(View.VISIBLE);
                jobHolder.practiceTimeText.setText(job.getPractice_time());
            }

            if (StringUtils.isEmpty((CharSequence) job.getLower_education()))
                jobHolder.lowerEducationText.setVisibility(View.GONE);
            else {
                jobHolder.lowerEducationText.setVisibility(View.VISIBLE);
                jobHolder.lowerEducationText.setText(job.getLower_education());
            }

            jobHolder.timeText.setText(job.getDisplay_time());
            // The salary text is floor, then upper, with a monthly unit suffix. For example, 3000
            // and 5000 become "3000 ~ 5000元/月".
            jobHolder.salaryText.setText(job.getFloor_salary()+ " ~ " + job.getUpper_salary()+"元/月");
            jobHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null)
                        listener.onItemClick(position,job);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        int count = jobs.size();
        // Adds one footer row when there is at least one job.
        if (showFooter && jobs.size() > 0)
            count += 1;
        return count;
    }

    public void enableFooter() {
        showFooter = true;
        // The count changes by one, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void disableFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }

    /**
     * Looks up the job row's seven child views once per inflated row.
     */
    class JobHolder extends RecyclerView.ViewHolder {
        RelativeLayout layoutItem;
        TextView postNameText;
        TextView locationText;
        TextView salaryText;
        TextView practiceTimeText;
        TextView lowerEducationText;
        TextView timeText;

        public JobHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            layoutItem = (RelativeLayout) view.findViewById(R.id.rly_item);
            postNameText = (TextView) view.findViewById(R.id.tv_post_name);
            salaryText = (TextView) view.findViewById(R.id.tv_salary);
            locationText = (TextView) view.findViewById(R.id.tv_location_name);
            practiceTimeText = (TextView) view.findViewById(R.id.tv_practice_time);
            lowerEducationText = (TextView) view.findViewById(R.id.tv_lower_education);
            timeText = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Holds the footer view, which has nothing to bind.
     */
    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
        }
    }


}
