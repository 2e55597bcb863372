/*
 * Lists school job entries, each showing its name, a date range and its content. Each entry has an
 * edit icon that opens EditSchoolJobActivity with that entry. The adapter only reads the list it
 * is given; changes take effect in the activity it opens, and this list is updated only by code
 * outside the adapter.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.activity.EditSchoolJobActivity;
import com.velrania.user.bean.ResumeDetail;

import java.util.ArrayList;

public class SchoolJobListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ResumeDetail.SchoolJobs> jobs;

    public SchoolJobListAdapter(Activity activity, ArrayList<ResumeDetail.SchoolJobs> jobs) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.jobs = jobs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new JobViewHolder(inflater.inflate(R.layout.item_resume_school_job_edit, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An unchecked cast is enough here, because onCreateViewHolder only ever creates
        // JobViewHolder.
        JobViewHolder jobHolder = (JobViewHolder) holder;
        final ResumeDetail.SchoolJobs job = jobs.get(position);
        jobHolder.nameView.setText(job.getName());
        // The range is built from the raw start and end parts, with no padding added. Example:
        // parts 2019, 9, 2020 and 6 give "2019-9 ~ 2020-6".
        jobHolder.dateView.setText(job.getStart_year() + "-" + job.getStart_month() + " ~ " + job.getEnd_year() + "-" + job.getEnd_month());
        jobHolder.contentView.setText(job.getContent());
        jobHolder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured job is the one bound to this cell, so the edit screen gets the
                // entry shown, not one looked up by position later.
                Intent intent = new Intent(activity, EditSchoolJobActivity.class);
                // The entry goes under "DATA" and the number 2 under "TYPE"; what 2 means is
                // decided by the receiving activity.
                intent.putExtra("DATA", job);
                intent.putExtra("TYPE", 2);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never reads it.
        return jobs == null ? 0 : jobs.size();
    }

    class JobViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView dateView;
        TextView contentView;
        ImageView editIcon;

        public JobViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            // These view ids are used exactly as they are spelled in the item layout.
            nameView = (TextView) itemView.findViewById(R.id.scholl_job_tv_name);
            dateView = (TextView) itemView.findViewById(R.id.scholl_job_tv_date);
            contentView = (TextView) itemView.findViewById(R.id.scholl_job_tv_zw_content);
            editIcon = (ImageView) itemView.findViewById(R.id.iv_edit);
        }
    }
}
