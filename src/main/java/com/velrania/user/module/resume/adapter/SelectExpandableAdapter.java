/*
 * Drives a two-level ExpandableListView. Subclasses supply the child list for each group and say
 * how to read names and ids. This class inflates the rows, ticks each child whose id is in the
 * selected list, and sends a tap on a child row to onChildClick. The selected list is kept by
 * reference and only read, so its current contents are checked every time a child is bound.
 */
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

/**
 * 两级选择列表：groups 为一级，每组的 getChildList 为二级；id 在已选列表中的子项打勾，点子项交给 onChildClick
 */
public abstract class SelectExpandableAdapter<G, C> extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    protected List<G> groups;
    /**
     * May be null, in which case no child is ticked.
     */
    private List<Id8NameVO> selectedList;

    protected SelectExpandableAdapter(Activity activity, List<G> groups, List<Id8NameVO> selectedList) {
        inflater = LayoutInflater.from(activity);
        this.groups = groups;
        this.selectedList = selectedList;
    }

    /**
     * May return null for a group; getChildrenCount then reports zero children for it.
     */
    protected abstract List<C> getChildList(int groupPosition);

    protected abstract String getGroupName(G group);

    protected abstract String getChildName(C child);

    protected abstract String getChildId(C child);

    protected abstract void onChildClick(C child);

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<C> children = getChildList(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return getChildList(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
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
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(getGroupName(getGroup(groupPosition)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_child, parent, false);
        }
        // Final so that the click listener below captures the child bound on this call.
        final C child = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(getChildName(child));
        ImageView ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
        // INVISIBLE rather than GONE keeps the tick's space, so names stay aligned whether or not
        // they are ticked.
        ivCheck.setVisibility(isSelected(getChildId(child)) ? View.VISIBLE : View.INVISIBLE);
        // A new listener is set on every bind and replaces any listener left on a reused view, so
        // a tap always goes to the child now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChildClick(child);
            }
        });
        return convertView;
    }

    /**
     * Linear scan by string id. Entries with a null id never match, and a null selectedList gives
     * false.
     */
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
}
