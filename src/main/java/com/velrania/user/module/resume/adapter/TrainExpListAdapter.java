/*
 * Shows each training entry of a resume as a list row with an edit button. onBindViewHolder fills
 * the date range, training unit, a combined course line and the description from the SkillTrain at
 * that position. The button opens EditTrainExpActivity with that entry. Rows offer no delete
 * action.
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

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.resume.ui.EditTrainExpActivity;

import java.util.ArrayList;

/**
 * 类描述 培训经历
 */
public class TrainExpListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Activity activity;
    private ArrayList<ResumeDetailVO.SkillTrain> skillTrains;

    private LayoutInflater inflater;

    public TrainExpListAdapter(Activity activity, ArrayList<ResumeDetailVO.SkillTrain> skillTrains) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.skillTrains = skillTrains;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrainExpViewHolder(inflater.inflate(R.layout.item_resume_train_exp_edit,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrainExpViewHolder viewHolder = (TrainExpViewHolder) holder;
        final ResumeDetailVO.SkillTrain skillTrain = skillTrains.get(position);
        // Joins start and end year and month, so 2018, 3, 2018, 7 give "2018-3 ~ 2018-7".
        viewHolder.dateView.setText(skillTrain.getStartYear() + "-" + skillTrain.getStartMonth()
                + " ~ " + skillTrain.getEndYear() + "-" + skillTrain.getEndMonth());
        viewHolder.schoolView.setText(skillTrain.getTrainUnit());

        String trainCourse = skillTrain.getTrainCourse();
        String certificate = skillTrain.getCertificate();
        StringBuilder builder = new StringBuilder();
        if (StringUtils.isNotEmpty(trainCourse)) {
            builder.append(trainCourse);
        }
        // The certificate is appended only after a non-empty course. Course "Java" with
        // certificate "OCP" gives "Java  |  OCP", while an empty course leaves the line blank even
        // if a certificate exists.
        if (StringUtils.isNotEmpty(certificate) && builder.length() > 0) {
            builder.append("  |  " + certificate);
        }
        viewHolder.courseView.setText(builder.toString());
        viewHolder.descriptionView.setText(skillTrain.getContent());

        // The listener is set again on every bind and captures this position's entry; TYPE is
        // always 2 from this list.
        viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EditTrainExpActivity.class);
                intent.putExtra("DATA", skillTrain);
                intent.putExtra("TYPE", 2);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return skillTrains == null ? 0 : skillTrains.size();
    }

    /**
     * Finds the five row views once per holder, so binding only sets text and the listener.
     */
    class TrainExpViewHolder extends RecyclerView.ViewHolder {

        TextView dateView;
        TextView schoolView;
        TextView courseView;
        TextView descriptionView;
        ImageView editButton;

        public TrainExpViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {
            dateView = view.findViewById(R.id.train_exp_tv_date);
            schoolView = view.findViewById(R.id.train_exp_school);
            courseView = view.findViewById(R.id.train_exp_kc);
            descriptionView = view.findViewById(R.id.train_exp_tv_ms_content);
            editButton = view.findViewById(R.id.iv_edit);
        }
    }
}
