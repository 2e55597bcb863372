/*
 * Multi-choice list of Id8NameVO entries, up to maxCount, that shows red text and a check icon for
 * each entry whose isSelected flag is set. The state lives both in those flags and in
 * selectedList. A tap keeps the two in step, while addSelected and addAllSelected grow only the
 * list. removeSelected finds entries by id and clears the flag on both objects. getSelectedList
 * exposes the adapter's own list, not a copy.
 */
package com.velrania.user.module.auth.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.ToastUtils2;
import com.velrania.user.R;

import java.util.ArrayList;
import java.util.List;

public class JobList3NewAdapter extends CommonAdapter<Id8NameVO>{
    private OnItemClickListener<Id8NameVO> listener;
    private List<Id8NameVO> selectedList = new ArrayList<>();
    /**
     * Limit compared against selectedList size only when a tap would add an entry; a value of 0
     * blocks every new selection.
     */
    private int maxCount;

    public JobList3NewAdapter(Context context, List<Id8NameVO> datas, int maxCount) {
        super(context, R.layout.item_job_list_3_new, datas);
        this.maxCount = maxCount;
    }

    public void removeSelected(Id8NameVO id8NameVO) {
        if (id8NameVO == null) return;
        if (selectedList == null) return;
        Id8NameVO temp = null;
        for (Id8NameVO m : selectedList) {
            // Comparing ids lets callers pass an equal-id object from elsewhere, such as a chip
            // list, and still clear the stored entry.
            if (m.getId().equals(id8NameVO.getId())) {
                id8NameVO.setSelected(false);
                m.setSelected(false);
                temp = m;
                break;
            }
        }
        // Nothing is refreshed when no entry has that id.
        if (temp != null) {
            selectedList.remove(temp);
            notifyDataSetChanged();
        }
    }

    public List<Id8NameVO> getSelectedList() {
        return this.selectedList;
    }
    public int getSelectedCount() {
        return selectedList.size();
    }

    @Override
    protected void convert(ViewHolder holder, final Id8NameVO item, final int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_select = holder.getView(R.id.iv_select);
        if (item.isSelected()) {
            tv_name.setTextColor(Color.parseColor("#FF453A"));
            iv_select.setVisibility(View.VISIBLE);
        } else {
            tv_name.setTextColor(Color.parseColor("#333333"));
            iv_select.setVisibility(View.INVISIBLE);
        }
        tv_name.setText(item.getName());
        holder.setOnClickListener(R.id.lly, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!item.isSelected()) {
                    // Example: with maxCount 2 and two entries selected, tapping a third shows the
                    // toast and returns before any state changes.
                    if (selectedList.size() >= maxCount) {
                        ToastUtils2.show(mContext, String.format(mContext.getString(R.string.only_XX_can_be_inserted_at_most), maxCount));
                        return;
                    }
                    selectedList.add(item);
                    item.setSelected(true);
                    // Only this row is rebound, and it redraws from the item's updated flag.
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onItemClick(position, item);
                    }
                } else {
                    // Removes the tapped object through the list's equals lookup, not the id
                    // comparison used in removeSelected.
                    selectedList.remove(item);
                    item.setSelected(false);
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onItemClick(position, item);
                    }
                }
            }
        });
    }

    /**
     * Adds with no limit or duplicate check and leaves the isSelected flags as they are.
     */
    public void addAllSelected(List<Id8NameVO> list) {
        if (selectedList == null) return;
        selectedList.addAll(list);
        notifyDataSetChanged();
    }
    public void addSelected(Id8NameVO id8NameVO) {
        if (selectedList == null) return;
        selectedList.add(id8NameVO);
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener<Id8NameVO> listener) {
        this.listener = listener;
    }


}
