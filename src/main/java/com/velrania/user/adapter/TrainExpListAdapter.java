/*
 * Shows a resume's training entries as rows, one per SkillTrain in the list given at construction,
 * and opens an editor for an entry when its edit icon is tapped. The adapter keeps a reference to
 * the caller's list, so changes the caller makes to that list show once the adapter is notified.
 * onCreateViewHolder builds every row from one layout, and onBindViewHolder fills it by position.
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
import com.velrania.user.activity.EditTrainExpActivity;
import com.velrania.user.bean.ResumeDetail;

import java.util.ArrayList;

public class TrainExpListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;

    private LayoutInflater inflater;

    /**
     * Backing list owned by the caller; it may be null, which getItemCount reports as an empty
     * list.
     */
    private ArrayList<ResumeDetail.SkillTrain> trainExpList;

    public TrainExpListAdapter(Activity activity, ArrayList<ResumeDetail.SkillTrain> trainExpList) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);

        this.trainExpList = trainExpList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new TrainExpViewHolder(inflater.inflate(R.layout.item_resume_train_exp_edit, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrainExpViewHolder viewHolder = (TrainExpViewHolder) holder;
        final ResumeDetail.SkillTrain skillTrain = trainExpList.get(position);

        // Joins the four date parts as start ~ end. Example: year 2015, month 9, year 2017, month
        // 6 gives "2015-9 ~ 2017-6". Values are concatenated as they come, so no zero padding is
        // added.
        viewHolder.dateText.setText(skillTrain.getStart_year() + "-" + skillTrain.getStart_month() + " ~ " + skillTrain.getEnd_year() + "-" + skillTrain.getEnd_month());
        viewHolder.schoolText.setText(skillTrain.getTrain_unit());
        // Course and certificate share one line, separated by a padded bar.
        viewHolder.courseText.setText(skillTrain.getTrain_course() + "  |  " + skillTrain.getCertificate());
        viewHolder.contentText.setText(skillTrain.getContent());

        viewHolder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tapped entry as the DATA extra, which requires SkillTrain to be
                // Serializable or Parcelable, along with TYPE 2 for the editor.
                Intent intent = new Intent(activity, EditTrainExpActivity.class);
                intent.putExtra("DATA", skillTrain);
                intent.putExtra("TYPE", 2);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return trainExpList == null ? 0 : trainExpList.size();
    }

    class TrainExpViewHolder extends RecyclerView.ViewHolder {

        TextView dateText, schoolText, courseText, contentText;

        ImageView editIcon;

        public TrainExpViewHolder(View itemView) {
            super(itemView);

            initViews(itemView);
        }

        private void initViews(View itemView) {
            dateText = (TextView) itemView.findViewById(R.id.train_exp_tv_date);
            schoolText = (TextView) itemView.findViewById(R.id.train_exp_school);
            courseText = (TextView) itemView.findViewById(R.id.train_exp_kc);
            contentText = (TextView) itemView.findViewById(R.id.train_exp_tv_ms_content);

            editIcon = (ImageView) itemView.findViewById(R.id.iv_edit);
        }
    }
}
