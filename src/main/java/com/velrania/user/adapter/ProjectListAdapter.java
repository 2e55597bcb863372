/*
 * Displays a resume's project experiences, each row showing name, date range, duty and content.
 * Tapping an entry's edit icon opens the edit screen for that entry. There is no listener
 * interface: the adapter starts EditProjectActivity itself, using the Activity passed to the
 * constructor. The list is held by reference, and a null list shows no rows.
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
import com.velrania.user.activity.EditProjectActivity;
import com.velrania.user.bean.ResumeDetail;

import java.util.ArrayList;

/**
 * <p>描述：项目经历列表adapter</p>
 */
public class ProjectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Activity activity;
  private LayoutInflater inflater;
  private ArrayList<ResumeDetail.ProjectExperience> projects;

  public ProjectListAdapter(Activity activity, ArrayList<ResumeDetail.ProjectExperience> projects) {
    this.activity = activity;
    inflater = LayoutInflater.from(activity);
    this.projects = projects;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ProjectExpHolder(inflater.inflate(R.layout.item_resume_project_exp_edit, null));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ProjectExpHolder projectExpHolder = (ProjectExpHolder) holder;
    final ResumeDetail.ProjectExperience project = projects.get(position);
    projectExpHolder.nameView.setText(project.getName());
    // The four fields are joined as start year-month ~ end year-month. Start 2019 and 3 with end
    // 2020 and 7 reads "2019-3 ~ 2020-7", with no padding added.
    projectExpHolder.dateView.setText(project.getStart_year() + "-" + project.getStart_month() + " ~ " + project.getEnd_year() + "-" + project.getEnd_month());
    projectExpHolder.dutyView.setText(project.getDuty());
    projectExpHolder.contentView.setText(project.getContent());
    projectExpHolder.editIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The entry travels in the DATA extra, so ProjectExperience must be Parcelable or
        // Serializable for putExtra to compile; TYPE is set to 2.
        Intent intent = new Intent(activity,EditProjectActivity.class);
        intent.putExtra("DATA",project);
        intent.putExtra("TYPE",2);
        activity.startActivity(intent);
      }
    });

  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so projects.get is never reached.
    return projects == null ? 0 : projects.size();
  }

  class ProjectExpHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    ImageView editIcon;
    TextView dateView;
    TextView dutyView;
    TextView contentView;

    public ProjectExpHolder(View itemView) {
      super(itemView);
      bindViews(itemView);
    }

    private void bindViews(View view) {
      nameView = (TextView) view.findViewById(R.id.project_exp_tv_name);
      editIcon = (ImageView) view.findViewById(R.id.iv_edit);
      dateView = (TextView) view.findViewById(R.id.project_exp_tv_date);
      dutyView = (TextView) view.findViewById(R.id.project_exp_tv_zz_content);
      contentView = (TextView) view.findViewById(R.id.project_exp_tv_ms_content);

    }
  }
}
