/*
 * Binds a list of JobVO records into job recommendation rows for a RecyclerView, one row per list
 * entry. The constructor keeps the caller's list and an Activity, which is used both to inflate
 * rows and as Glide's lifecycle owner. onCreateViewHolder inflates a row, and GoodJobViewHolder
 * looks up its child views once, so onBindViewHolder only fills them in. A tap on a row goes to
 * whichever OnItemClickListener was last set through setOnItemClickListener; the click handler
 * reads the field only when clicked, so the listener may be set before or after binding.
 */
package com.velrania.user.module.home.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.home.entity.JobVO;

import java.util.List;

public class GoodJobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Held by reference, not copied. This adapter never calls a notify method, so the caller must
     * do so after changing the list.
     */
    private List<JobVO> jobs;
    /**
     * Stays null until setOnItemClickListener is called; taps before then are ignored.
     */
    private OnItemClickListener<JobVO> onItemClickListener;

    public GoodJobAdapter(Activity activity, List<JobVO> jobs) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.jobs = jobs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodJobViewHolder(inflater.inflate(R.layout.item_job_recomment, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // onCreateViewHolder always returns a GoodJobViewHolder, so this check passes for every
        // position.
        if (viewHolder instanceof GoodJobViewHolder) {
            GoodJobViewHolder holder = (GoodJobViewHolder) viewHolder;
            // Indexes jobs directly; getItemCount equals jobs.size(), so there are no extra rows
            // to skip.
            final JobVO job = jobs.get(position);
            // logo
            Glide.with(this.activity)
                    .load(job.getLogoUrl())
                    .placeholder(R.drawable.company_head_portrait_default)
                    .error(R.drawable.company_head_portrait_default)
                    .into(holder.logoView);
            holder.postNameView.setText(job.getName()); // 岗位名称
            holder.enterpriseNameView.setText(job.getEnterpriseName()); // 企业名称
            // Optional tags are hidden with GONE rather than left blank, so an empty location
            // takes no space. Each branch sets visibility both ways because a recycled holder
            // keeps the state of its previous job.
            if (StringUtils.isEmpty((CharSequence)job.getLocation())) { // 岗位地点
                holder.locationView.setVisibility(View.GONE);
            } else {
                holder.locationView.setVisibility(View.VISIBLE);
                holder.locationView.setText(job.getLocation());
            }
            if (StringUtils.isEmpty((CharSequence)job.getPracticeTime())) { // 实习时长
                holder.practiceTimeView.setVisibility(View.GONE);
            } else {
                holder.practiceTimeView.setVisibility(View.VISIBLE);
                holder.practiceTimeView.setText(job.getPracticeTime());
            }
            if (StringUtils.isEmpty((CharSequence)job.getEducation())) { // 学历
                holder.educationView.setVisibility(View.GONE);
            } else {
                holder.educationView.setVisibility(View.VISIBLE);
                holder.educationView.setText(job.getEducation());
            }
            holder.timeView.setText(job.getCreateTime());
            // 工资
            if(job.getFloorSalary() != null && job.getUpperSalary() != null) {
                holder.salaryView.setText(job.getFloorSalary() + " ~ "+job.getUpperSalary()+"元/月");
            } else {
                holder.salaryView.setText("面议");
            }
            // A new listener is attached on each bind and replaces the previous job's listener; it
            // passes the position and job captured at bind time.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, job);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return jobs == null ? 0 : jobs.size();
    }

    class GoodJobViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView postNameView, enterpriseNameView, salaryView, locationView, practiceTimeView, educationView, timeView;
        ImageView logoView;
        public GoodJobViewHolder(View view) {
            super(view);
            initViews(view);
        }
        /**
         * Resolves each child view once per holder, so binding never repeats findViewById.
         */
        private void initViews(View v) {
            itemLayout = v.findViewById(R.id.rly_item);
            logoView = v.findViewById(R.id.iv_logo);
            postNameView = v.findViewById(R.id.tv_post_name);
            enterpriseNameView = v.findViewById(R.id.tv_ent_name);
            salaryView = v.findViewById(R.id.tv_salary);
            locationView = v.findViewById(R.id.tv_location_name);
            practiceTimeView = v.findViewById(R.id.tv_practice_time);
            educationView = v.findViewById(R.id.tv_lower_education);
            timeView = v.findViewById(R.id.tv_time);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<JobVO> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
