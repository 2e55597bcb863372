/*
 * Shows a resume's education entries as a list, one row per entry, and opens EditEducationActivity
 * to edit the entry whose icon is tapped. onCreateViewHolder inflates the row layout,
 * EducationViewHolder looks up its views once, and onBindViewHolder fills them from the entry at
 * the bound position. The list passed in is kept by reference, so the caller changes the rows by
 * changing that list and notifying the adapter.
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
import com.velrania.user.module.resume.ui.EditEducationActivity;

import java.util.ArrayList;

public class EducationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // ==============================变量==============================
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Entries shown in list order; may be null, which getItemCount treats as no rows.
     */
    private ArrayList<ResumeDetailVO.EducationExperience> educationList;

    // ==============================函数==============================
    public EducationListAdapter(Activity activity, ArrayList<ResumeDetailVO.EducationExperience> educationList) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.educationList = educationList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EducationViewHolder(inflater.inflate(R.layout.item_resume_education_exp_edit, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EducationViewHolder viewHolder = (EducationViewHolder) holder;
        // Declared final so the click listener below can capture the entry bound to this row.
        final ResumeDetailVO.EducationExperience education = educationList.get(position);
        viewHolder.tvName.setText(education.getUniversityName());
        // Joins start and end as year-month around " ~ ", so getter values 2015, 9, 2019, 6 give
        // "2015-9 ~ 2019-6"; each part appears exactly as its getter returns it.
        viewHolder.tvDate.setText(education.getStartYear()+"-"+education.getStartMonth()+" ~ "+education.getEndYear()+"-"+education.getEndMonth());
        // Profession and degree each end with a bar separator, while the unified label after them
        // gets none.
        viewHolder.tvProfession.setText(education.getProfessionName()+"  |  ");
        viewHolder.tvDegree.setText(education.getEducationName()+"  |  ");
        // Only a value of exactly 1 selects the first label; 0 or any other value selects the
        // second.
        viewHolder.tvUnified.setText(education.getUnified() == 1 ? "统招" : "非统招");
        viewHolder.tvContent.setText(education.getContent());
        // A new listener is set on every bind, replacing the one from the row's previous entry, so
        // a recycled row always edits the entry it currently shows.
        viewHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EditEducationActivity.class);
                // The entry goes in the "DATA" extra with "TYPE" 2, the same pair the other edit
                // adapters here send; putExtra accepts it only because its type is Parcelable or
                // Serializable.
                intent.putExtra("DATA", education);
                intent.putExtra("TYPE",2);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return educationList == null ? 0 : educationList.size();
    }

    class EducationViewHolder extends RecyclerView.ViewHolder{

        TextView tvName;
        TextView tvDate;
        TextView tvProfession;
        TextView tvDegree;
        TextView tvUnified;
        TextView tvContent;
        ImageView ivEdit;
        public EducationViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        /**
         * Runs once per holder, so each bind only sets text and listeners and does no view
         * lookups.
         */
        private void initViews(View itemView) {
            tvName = (TextView) itemView.findViewById(R.id.education_exp_tv_name);
            tvDate = (TextView) itemView.findViewById(R.id.education_exp_tv_date);
            tvProfession = (TextView) itemView.findViewById(R.id.education_exp_profession);
            tvDegree = (TextView) itemView.findViewById(R.id.education_exp_xl);
            tvUnified = (TextView) itemView.findViewById(R.id.education_exp_unified);
            tvContent = (TextView) itemView.findViewById(R.id.project_exp_tv_kc_content);
            ivEdit = (ImageView) itemView.findViewById(R.id.iv_edit);
        }
    }
}
