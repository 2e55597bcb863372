/*
 * Lists education entries from a resume, one row each, showing the school, date range, profession,
 * education level, enrollment label and content, plus an edit icon. Tapping the icon opens
 * EditEducationActivity from the stored activity and passes the entry as an extra, so the edit
 * screen works on that entry. The list is kept by reference, so the caller refreshes the adapter
 * after changing it.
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
import com.velrania.user.activity.EditEducationActivity;
import com.velrania.user.bean.ResumeDetail;

import java.util.ArrayList;

public class EducationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ResumeDetail.EducationExperience> educations;

    public EducationListAdapter(Activity activity, ArrayList<ResumeDetail.EducationExperience> educations){
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.educations = educations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's layout attributes are not resolved against
        // the RecyclerView.
        return new EducationViewHolder(inflater.inflate(R.layout.item_resume_education_exp_edit, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds EducationViewHolder.
        EducationViewHolder educationViewHolder = (EducationViewHolder) holder;
        final ResumeDetail.EducationExperience educationExperience = educations.get(position);
        educationViewHolder.schoolText.setText(educationExperience.getUniversity_name());
        // Values are joined as the getters return them; for example, 2015, 9, 2019 and 6 give
        // "2015-9 ~ 2019-6".
        educationViewHolder.dateText.setText(educationExperience.getStart_year() + "-" + educationExperience.getStart_month() + " ~ "
                + educationExperience.getEnd_year() + "-" + educationExperience.getEnd_month());
        // Only profession and education get the "  |  " suffix; the enrollment label has none.
        educationViewHolder.professionText.setText(educationExperience.getProfession_name() + "  |  ");
        educationViewHolder.educationText.setText(educationExperience.getEducation_name() + "  |  ");
        // Only the value 1 shows 统招; 0 or any other value shows 非统招.
        educationViewHolder.unifiedText.setText(educationExperience.getUnified() == 1 ? "统招" : "非统招");
        educationViewHolder.contentText.setText(educationExperience.getContent());
        educationViewHolder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, EditEducationActivity.class);
                // putExtra here takes a Serializable or Parcelable, so EducationExperience must
                // implement one of them.
                intent.putExtra("DATA", educationExperience);
                // The number 2 travels under "TYPE" for EditEducationActivity to read alongside
                // the entry.
                intent.putExtra("TYPE", 2);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return educations == null ? 0 : educations.size();
    }

    class EducationViewHolder extends RecyclerView.ViewHolder {

        TextView schoolText;
        TextView dateText;
        TextView professionText;
        TextView educationText;
        TextView unifiedText;
        TextView contentText;
        ImageView editIcon;

        public EducationViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            schoolText = (TextView) view.findViewById(R.id.education_exp_tv_name);
            dateText = (TextView) view.findViewById(R.id.education_exp_tv_date);
            professionText = (TextView) view.findViewById(R.id.education_exp_profession);
            educationText = (TextView) view.findViewById(R.id.education_exp_xl);
            unifiedText = (TextView) view.findViewById(R.id.education_exp_unified);
            contentText = (TextView) view.findViewById(R.id.project_exp_tv_kc_content);
            editIcon = (ImageView) view.findViewById(R.id.iv_edit);
        }
    }

}
