/*
 * Feeds an ExpandableListView a two-level list of problem types. Each Id8NameVO in items is a
 * group, and the Id8NameVO entries in its getObj() list are that group's children. Group and child
 * rows are inflated once and reused through view holders stored as view tags. Each bind sets the
 * name and the divider, and for groups also the arrow image. Taps on a row's R.id.lly container
 * are only reported to the ProblemTypeClickListener, with group and child positions, or with the
 * group's expanded flag; nothing is expanded or selected here.
 */
package com.velrania.user.module.help_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.R;

import java.util.List;

public class ProblemTypeAdapter extends BaseExpandableListAdapter {
    //LayoutInflater
    private LayoutInflater inflater;
    //本次显示的所有数据
    private List<Id8NameVO> items;//一级类型 name、二级类型 obj.name

    private ProblemTypeClickListener listener;

    public ProblemTypeAdapter(Context context, List<Id8NameVO> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * onChildClick gets an index into items and an index into that group's getObj() list.
     * onGroupClick gets the expanded state the group had when its view was last bound.
     */
    public interface ProblemTypeClickListener {
        void onChildClick(int groupPosition, int childPosition);
        void onGroupClick(boolean isExpandable, int groupPosition);
    }

    //得到子item需要关联的数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // This indexes getObj() without a null check. The list view asks only for child positions
        // below getChildrenCount, which is 0 when getObj() is null.
        return items.get(groupPosition).getObj().get(childPosition);
    }

    //得到子item的ID
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are the child's index within its group, so children at the same index in different
        // groups share an id.
        return childPosition;
    }

    //得到子item的View视图
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // On first use the layout is inflated and its views are cached in a holder stored as the
        // tag. Later calls with a reused view read the holder back instead of searching again.
        if (convertView == null) {
            holder = new ChildViewHolder();
            //通过getLayoutInflater()得到布局打气筒，inflate()增加视图
            convertView = inflater.inflate(R.layout.item_problem_type_item_child, null);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.lly);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
            holder.dividerView = convertView.findViewById(R.id.v_line);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        Id8NameVO vo = items.get(groupPosition).getObj().get(childPosition);
        holder.nameView.setText(vo.getName());

        if (groupPosition == (items.size() - 1)) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on every bind, so a reused view reports the positions of the
        // child it now shows, not the one it showed before.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChildClick(groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    //设置当前组有多少个子Item
    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose getObj() is null reports zero children and so shows no child rows when
        // expanded.
        return items.get(groupPosition).getObj() != null ? items.get(groupPosition).getObj().size() : 0;
    }

    //得到组元素
    @Override
    public Id8NameVO getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    //获得所有组元素的数量
    @Override
    public int getGroupCount() {
        // A null items list yields zero groups. The other methods index items directly and rely on
        // the list view asking for no groups then.
        return items != null ? items.size() : 0;
    }

    //得到组的ID
    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions, matching the child ids.
        return groupPosition;
    }

    //得到组视图
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpandable, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            //通过getLayoutInflater()得到布局打气筒，inflate()增加视图
            convertView = inflater.inflate(R.layout.item_problem_type_item_group, null);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.lly);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
            holder.dividerView = convertView.findViewById(R.id.v_line);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        Id8NameVO vo = items.get(groupPosition);
        holder.nameView.setText(vo.getName());
        // isExpandable is the list view's expanded flag: the up arrow shows for an open group and
        // the down arrow for a closed one.
        if (isExpandable) {
            holder.arrowView.setImageResource(R.drawable.icon_arro_up_new);
        } else {
            holder.arrowView.setImageResource(R.drawable.icon_arro_down_new);
        }
        // With 4 groups, only the group at index 3 hides its divider.
        if (groupPosition == (items.size() - 1)) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The flag passed on is the one captured at this bind. The listener gets true
                    // when the group was open at that time.
                    listener.onGroupClick(isExpandable, groupPosition);
                }
            }
        });
        return convertView;
    }

    /**
     * 哪些Item可以选择
     **/
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    static class GroupViewHolder {
        LinearLayout layout;
        TextView nameView;
        ImageView arrowView;
        View dividerView;
    }

    static class ChildViewHolder {
        LinearLayout layout;
        TextView nameView;
        ImageView arrowView;
        View dividerView;
    }

    public void setProblemTypeClickListener(ProblemTypeClickListener listener) {
        this.listener = listener;
    }
}
