/*
 * Same scheme as AddressAdapter, but the groups are industry categories and the children are
 * Id8NameVO industries taken from each category's getItem_list.
 */
package com.velrania.user.module.resume.adapter;

import android.app.Activity;

import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.common.bean.JobsIndustryListVO;

import java.util.List;

/**
 * 期望行业：行业大类为一级，其下的行业为二级；已选的行业打勾。点行业交给 OnItemClickListener
 */
public class IndustryAdapter extends SelectExpandableAdapter<JobsIndustryListVO.JobsIndustry, Id8NameVO> {

    private OnItemClickListener listener;

    public IndustryAdapter(Activity activity, List<JobsIndustryListVO.JobsIndustry> industries, List<Id8NameVO> selectedList) {
        super(activity, industries, selectedList);
    }

    @Override
    protected List<Id8NameVO> getChildList(int groupPosition) {
        return groups.get(groupPosition).getItem_list();
    }

    @Override
    protected String getGroupName(JobsIndustryListVO.JobsIndustry industry) {
        return industry.getName();
    }

    @Override
    protected String getChildName(Id8NameVO item) {
        return item.getName();
    }

    @Override
    protected String getChildId(Id8NameVO item) {
        return item.getId();
    }

    @Override
    protected void onChildClick(Id8NameVO item) {
        // Taps are ignored here until a listener is set.
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Id8NameVO item);
    }
}
