package com.velrania.user.module.resume.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.R;

import java.util.List;
import java.util.Map;

/**
 * 一个行业大类下的岗位：行业为一级，industryJobsMap 中该行业的岗位为二级；已选的岗位打勾。点岗位交给
 * JobItemSelectListener
 */
public class JobsExpandableAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private Map<String, List<Id8NameVO>> industryJobsMap;
    private List<Id8NameVO> selectedJobs;
    private List<Id8NameVO> industries;
    private JobItemSelectListener listener;

    public JobsExpandableAdapter(Activity activity, Map<String, List<Id8NameVO>> industryJobsMap, List<Id8NameVO> selectedJobs) {
        inflater = LayoutInflater.from(activity);
        this.industryJobsMap = industryJobsMap;
        this.selectedJobs = selectedJobs;
    }

    public void setData(List<Id8NameVO> industries) {
        this.industries = industries;
        notifyDataSetChanged();
    }

    private List<Id8NameVO> jobsOf(int groupPosition) {
        return industryJobsMap == null ? null : industryJobsMap.get(industries.get(groupPosition).getId());
    }

    @Override
    public int getGroupCount() {
        return industries == null ? 0 : industries.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Id8NameVO> jobs = jobsOf(groupPosition);
        return jobs == null ? 0 : jobs.size();
    }

    @Override
    public Id8NameVO getGroup(int groupPosition) {
        return industries.get(groupPosition);
    }

    @Override
    public Id8NameVO getChild(int groupPosition, int childPosition) {
        return jobsOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(getGroup(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_child, parent, false);
        }
        final Id8NameVO job = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(job.getName());
        boolean selected = false;
        if (selectedJobs != null) {
            for (Id8NameVO vo : selectedJobs) {
                if (vo.getId() != null && vo.getId().equals(job.getId())) {
                    selected = true;
                    break;
                }
            }
        }
        ((ImageView) convertView.findViewById(R.id.iv_check)).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onJobSelected(job);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnJobItemSelectListener(JobItemSelectListener listener) {
        this.listener = listener;
    }

    public interface JobItemSelectListener {
        void onJobSelected(Id8NameVO job);
    }
}
