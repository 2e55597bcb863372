/*
 * Shows a resume's project entries, one per row, with name, period, duty and content, and opens
 * EditProjectActivity when a row's edit icon is tapped. Rows are inflated in onCreateViewHolder,
 * views looked up once in ProjectViewHolder, and filled in onBindViewHolder from the list kept by
 * reference, which may be null.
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
import com.velrania.user.module.resume.ui.EditProjectActivity;

import java.util.ArrayList;

public class ProjectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // ==============================变量==============================
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ResumeDetailVO.ProjectExperience> projects;

    // ==============================函数==============================
    public ProjectListAdapter(Activity activity, ArrayList<ResumeDetailVO.ProjectExperience> projects) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.projects = projects;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectViewHolder(inflater.inflate(R.layout.item_resume_project_exp_edit, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProjectViewHolder viewHolder = (ProjectViewHolder) holder;
        final ResumeDetailVO.ProjectExperience project = projects.get(position);
        viewHolder.tvName.setText(project.getName());
        // Joins start and end as year-month around " ~ ", so getter values 2020, 3, 2021, 1 give
        // "2020-3 ~ 2021-1"; each part appears exactly as its getter returns it.
        viewHolder.tvDate.setText(project.getStartYear()+"-"+project.getStartMonth()+" ~ "+project.getEndYear()+"-"+project.getEndMonth());
        viewHolder.tvDuty.setText(project.getDuty());
        viewHolder.tvContent.setText(project.getContent());
        // Set again on each bind so a recycled row opens the project it currently shows.
        viewHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EditProjectActivity.class);
                // The project goes in "DATA" with "TYPE" 2, the same pair the other edit adapters
                // send, so its type must be Parcelable or Serializable.
                intent.putExtra("DATA", project);
                intent.putExtra("TYPE",2);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return projects == null ? 0 : projects.size();
    }

    class ProjectViewHolder extends RecyclerView.ViewHolder{

        TextView tvName;
        TextView tvDate;
        TextView tvDuty;
        TextView tvContent;
        ImageView ivEdit;
        public ProjectViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        /**
         * Runs once per holder; each lookup is independent, so their order does not matter.
         */
        private void initViews(View itemView) {
            tvName = (TextView) itemView.findViewById(R.id.project_exp_tv_name);
            ivEdit = (ImageView) itemView.findViewById(R.id.iv_edit);
            tvDate = (TextView) itemView.findViewById(R.id.project_exp_tv_date);
            tvDuty = (TextView) itemView.findViewById(R.id.project_exp_tv_zz_content);
            tvContent = (TextView) itemView.findViewById(R.id.project_exp_tv_ms_content);
        }
    }

}
