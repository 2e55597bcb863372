/*
 * Lists job industries, each row holding a title and a nested expandable list of that industry's
 * jobs, and passes any job the user picks to one listener. Every row holder builds its own
 * JobsExpandableAdapter from the same industryJobsMap and selectedJobs objects. onBindViewHolder
 * hands that nested adapter the industry's item list, or hides the nested list when there is none.
 * setOnItemSelectListener can be called before or after rows exist, because holders read the field
 * only when a job is chosen.
 */
package com.velrania.user.module.resume.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvabex.weight.ExpandableListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.common.bean.JobsIndustryListVO;

import java.util.List;
import java.util.Map;

public class JobsAppliedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    // ==============================变量==============================
    private Activity activity;
    private LayoutInflater inflater;
    private List<JobsIndustryListVO.JobsIndustry> industries;
    /**
     * Handed as the same object to every nested adapter created in initViews.
     */
    private Map<String,List<Id8NameVO>> industryJobsMap;
    /**
     * The same list object is given to every nested adapter, so all industries work with one
     * shared selection list.
     */
    private List<Id8NameVO> selectedJobs;
    private OnItemClickListener<Id8NameVO> itemSelectListener;
    // ==============================函数==============================
    public JobsAppliedAdapter(Activity activity, List<JobsIndustryListVO.JobsIndustry> industries,
                              Map<String,List<Id8NameVO>> industryJobsMap,List<Id8NameVO> selectedJobs) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.industries = industries;
        this.industryJobsMap = industryJobsMap;
        this.selectedJobs = selectedJobs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JobsViewHolder(inflater.inflate(R.layout.item_jobs_applied, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JobsViewHolder viewHolder = (JobsViewHolder) holder;
        JobsIndustryListVO.JobsIndustry industry = industries.get(position);
        viewHolder.tvTitle.setText(industry.getName());
        // A null or empty item list hides the nested list instead of showing it empty.
        if(industry.getItem_list()!=null && industry.getItem_list().size()>0) {
            viewHolder.jobsAdapter.setData(industry.getItem_list());
            // Redraws the nested rows so a recycled holder stops showing the previous industry's
            // jobs.
            viewHolder.expandableList.invalidateViews();
            viewHolder.expandableList.setVisibility(View.VISIBLE);
        }else{
            viewHolder.expandableList.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return industries == null ? 0 : industries.size();
    }

    class JobsViewHolder extends RecyclerView.ViewHolder{

        TextView tvTitle;
        ExpandableListViewInScroll expandableList;
        JobsExpandableAdapter jobsAdapter;
        public JobsViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            expandableList = (ExpandableListViewInScroll) itemView.findViewById(R.id.elvis);
            // One nested adapter per holder, reused across binds; setData in onBindViewHolder
            // swaps its content.
            jobsAdapter = new JobsExpandableAdapter(activity,industryJobsMap,selectedJobs);
            expandableList.setAdapter(jobsAdapter);
            // Passing null removes the default expand and collapse indicator.
            expandableList.setGroupIndicator(null);
            jobsAdapter.setOnJobItemSelectListener(new JobsExpandableAdapter.JobItemSelectListener() {
                @Override
                public void onJobSelected(Id8NameVO job) {
                    // The position passed is always -1, so listeners must identify the job from
                    // the object, not the index.
                    if(itemSelectListener != null)
                        itemSelectListener.onItemClick(-1,job);
                }
            });
        }
    }

    public void setOnItemSelectListener(OnItemClickListener<Id8NameVO> itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }
}
