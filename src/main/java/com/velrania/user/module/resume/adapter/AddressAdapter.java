package com.velrania.user.module.resume.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.bean.SystemAddressList;
import com.velrania.user.R;

import java.util.List;

/**
 * 意向城市：省份为一级，其下的城市为二级；已选的城市打勾。点城市交给 OnItemClickListener
 */
public class AddressAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private List<SystemAddressList.SystemAddressInfo> provinces;
    private List<Id8NameVO> selectedList;
    private OnItemClickListener listener;

    public AddressAdapter(Activity activity, List<SystemAddressList.SystemAddressInfo> provinces, List<Id8NameVO> selectedList) {
        inflater = LayoutInflater.from(activity);
        this.provinces = provinces;
        this.selectedList = selectedList;
    }

    @Override
    public int getGroupCount() {
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<SystemAddressList.SystemAddressInfo> cities = provinces.get(groupPosition).getList();
        return cities == null ? 0 : cities.size();
    }

    @Override
    public SystemAddressList.SystemAddressInfo getGroup(int groupPosition) {
        return provinces.get(groupPosition);
    }

    @Override
    public SystemAddressList.SystemAddressInfo getChild(int groupPosition, int childPosition) {
        return provinces.get(groupPosition).getList().get(childPosition);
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
        final SystemAddressList.SystemAddressInfo city = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(city.getName());
        ImageView ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
        ivCheck.setVisibility(isSelected(city.getId()) ? View.VISIBLE : View.INVISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(city);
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
        void onItemClick(SystemAddressList.SystemAddressInfo item);
    }
}
