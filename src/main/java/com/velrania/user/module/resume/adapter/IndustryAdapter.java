package com.velrania.user.module.resume.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.common.bean.JobsIndustryListVO;
import com.velrania.user.R;

import java.util.List;

/**
 * 期望行业：行业大类为一级，其下的行业为二级；已选的行业打勾。点行业交给 OnItemClickListener
 */
public class IndustryAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private List<JobsIndustryListVO.JobsIndustry> industries;
    private List<Id8NameVO> selectedList;
    private OnItemClickListener listener;

    public IndustryAdapter(Activity activity, List<JobsIndustryListVO.JobsIndustry> industries, List<Id8NameVO> selectedList) {
        inflater = LayoutInflater.from(activity);
        this.industries = industries;
        this.selectedList = selectedList;
    }

    @Override
    public int getGroupCount() {
        return industries == null ? 0 : industries.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Id8NameVO> items = industries.get(groupPosition).getItem_list();
        return items == null ? 0 : items.size();
    }

    @Override
    public JobsIndustryListVO.JobsIndustry getGroup(int groupPosition) {
        return industries.get(groupPosition);
    }

    @Override
    public Id8NameVO getChild(int groupPosition, int childPosition) {
        return industries.get(groupPosition).getItem_list().get(childPosition);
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
        final Id8NameVO item = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getName());
        ImageView ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
        ivCheck.setVisibility(isSelected(item.getId()) ? View.VISIBLE : View.INVISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        return convertView;
    }

    private boolean isSelected(String id) {
        if (selectedList != null) {
            for (Id8NameVO vo : selectedList) {
                if (vo.getId() != null && vo.getId().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Id8NameVO item);
    }
}
