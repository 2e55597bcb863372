/*
 * Unlike the other selection adapters, the groups start as null and arrive later through setData.
 * The jobs of each industry are looked up by industry id in a map given at construction, so one
 * map serves whichever industry list is shown.
 */
package com.velrania.user.module.resume.adapter;

import android.app.Activity;

import com.dorvabex.bean.Id8NameVO;

import java.util.List;
import java.util.Map;

/**
 * 一个行业大类下的岗位：行业为一级，industryJobsMap 中该行业的岗位为二级；已选的岗位打勾。点岗位交给
 * JobItemSelectListener
 */
public class JobsExpandableAdapter extends SelectExpandableAdapter<Id8NameVO, Id8NameVO> {

    private Map<String, List<Id8NameVO>> industryJobsMap;
    private JobItemSelectListener listener;

    public JobsExpandableAdapter(Activity activity, Map<String, List<Id8NameVO>> industryJobsMap, List<Id8NameVO> selectedJobs) {
        // groups stays null until setData, and getChildList reads it by position, so setData must
        // come before any child lookup.
        super(activity, null, selectedJobs);
        this.industryJobsMap = industryJobsMap;
    }

    public void setData(List<Id8NameVO> industries) {
        // Only the list reference is replaced, and notifying makes the widget rebuild from the new
        // industries.
        this.groups = industries;
        notifyDataSetChanged();
    }

    @Override
    protected List<Id8NameVO> getChildList(int groupPosition) {
        // Example: an industry with id "12" shows the map's "12" list; an id with no key, or no
        // map at all, gives null.
        return industryJobsMap == null ? null : industryJobsMap.get(groups.get(groupPosition).getId());
    }

    @Override
    protected String getGroupName(Id8NameVO industry) {
        return industry.getName();
    }

    @Override
    protected String getChildName(Id8NameVO job) {
        return job.getName();
    }

    @Override
    protected String getChildId(Id8NameVO job) {
        return job.getId();
    }

    @Override
    protected void onChildClick(Id8NameVO job) {
        if (listener != null) {
            listener.onJobSelected(job);
        }
    }

    public void setOnJobItemSelectListener(JobItemSelectListener listener) {
        this.listener = listener;
    }

    public interface JobItemSelectListener {
        void onJobSelected(Id8NameVO job);
    }
}
