/*
 * Lists school job entries, showing each entry's name, start-to-end range and content. Tapping an
 * entry's edit icon starts EditSchoolJobActivity with the entry under "DATA" and the value 2 under
 * "TYPE". The adapter never changes the list itself.
 */
package com.velrania.user.module.resume.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.resume.ui.EditSchoolJobActivity;

import java.util.ArrayList;

public class SchoolJobListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ResumeDetailVO.SchoolJobs> schoolJobList;

    public SchoolJobListAdapter(Activity activity, ArrayList<ResumeDetailVO.SchoolJobs> schoolJobList) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.schoolJobList = schoolJobList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JobViewHolder(inflater.inflate(R.layout.item_resume_school_job_edit, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only JobViewHolder, so this cast always holds.
        JobViewHolder jobHolder = (JobViewHolder) holder;
        final ResumeDetailVO.SchoolJobs job = schoolJobList.get(position);
        jobHolder.nameView.setText(job.getName());
        // Joins start year and month with "-", then " ~ ", then end year and month, using the
        // values exactly as the getters return them.
        jobHolder.dateView.setText(job.getStartYear() + "-" + job.getStartMonth() + " ~ "
                + job.getEndYear() + "-" + job.getEndMonth());
        jobHolder.contentView.setText(job.getContent());
        jobHolder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, EditSchoolJobActivity.class);
                // This putExtra overload compiles only because SchoolJobs is Serializable or
                // Parcelable, so the activity receives the entry as an extra.
                intent.putExtra("DATA", job);
                intent.putExtra("TYPE", 2);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows; onBindViewHolder is never called in that case.
        return null == schoolJobList ? 0 : schoolJobList.size();
    }

    /**
     * Holds the name, date range, content and edit icon views of one job row.
     */
    class JobViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView dateView;
        TextView contentView;
        ImageView editView;

        public JobViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        private void bindViews(View parent) {
            nameView = (TextView) parent.findViewById(R.id.scholl_job_tv_name);
            dateView = (TextView) parent.findViewById(R.id.scholl_job_tv_date);
            contentView = (TextView) parent.findViewById(R.id.scholl_job_tv_zw_content);
            editView = (ImageView) parent.findViewById(R.id.iv_edit);
        }
    }
}
