/*
 * Lists job industries, each showing its name and a flow of tag views built from its item_list,
 * and lets the user toggle tags across all industries. Every bind clears the FlowLayout and
 * inflates one tag per Id8NameVO, styled from that tag's isSelected flag. Because of this, a
 * selection survives view recycling only through the flag. The shared selectedList collects the
 * selected tags from every row. A tap updates the list, the flag and that tag's view in place,
 * then calls SelectListener. replaceSelected and removeSelected change the list and refresh the
 * whole adapter.
 */
package com.velrania.user.module.auth.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.FlowLayout;
import com.velrania.user.R;
import com.velrania.user.common.bean.JobsIndustryListVO;

import java.util.ArrayList;
import java.util.List;

public class JobExpectancySelectAdapter extends CommonAdapter<JobsIndustryListVO.JobsIndustry> {

    /**
     * Shared by every industry row, so maxCount limits the total selected across all industries,
     * not the number per row.
     */
    List<Id8NameVO> selectedList = new ArrayList<>();
    private SelectListener listener;
    private int maxCount;

    public JobExpectancySelectAdapter(Context context,
                                      List<JobsIndustryListVO.JobsIndustry> datas, int maxCount) {
        super(context, R.layout.item_job_expectancy_select, datas);
        this.maxCount = maxCount;
    }

    public List<Id8NameVO> getSelectedList() {
        return selectedList;
    }
    public int getSelectedCount() {
        return selectedList.size();
    }

    @Override
    protected void convert(ViewHolder holder, JobsIndustryListVO.JobsIndustry item, int position) {
        holder.setText(R.id.tv_name, item.getName());
        FlowLayout flowlayout = holder.getView(R.id.flowlayout);
        // A recycled holder still contains tag views from the industry it showed before, so they
        // are removed before new ones are added.
        flowlayout.removeAllViews();
        List<Id8NameVO> list = item.getItem_list();
        // An industry with a null or empty item_list hides the flow area instead of showing an
        // empty block.
        if (list == null || list.size() <= 0) {
            flowlayout.setVisibility(View.GONE);
            return;
        }
        for (Id8NameVO vo : list) {
            addFlowItem(flowlayout, vo);
        }
        flowlayout.setVisibility(View.VISIBLE);
    }

    private void addFlowItem(final FlowLayout flowlayout, final Id8NameVO vo) {
        View flowItemView = mInflater.inflate(R.layout.item_jobs_expectancy_select_flow_view, null);
        final TextView tv_name = (TextView) flowItemView.findViewById(R.id.tv_name);
        final LinearLayout lly = (LinearLayout) flowItemView.findViewById(R.id.lly);
        updateItemView(vo, lly, tv_name);
        flowlayout.addView(flowItemView);
        lly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!vo.isSelected()) {
                    // Example: with maxCount 5 and five tags already chosen in any industries,
                    // tapping a sixth unselected tag only shows the limit toast.
                    if (selectedList.size() >= maxCount) {
                        ToastUtils2.show(mContext, String.format(mContext.getString(R.string.only_XX_can_be_inserted_at_most), maxCount));
                        return;
                    }
                    selectedList.add(vo);
                    vo.setSelected(true);
                    // Only this tag view is restyled and the adapter is not notified, so the other
                    // rows keep their current views.
                    updateItemView(vo, lly, tv_name);
                    if (listener != null) {
                        listener.onSelect(vo);
                    }
                } else {
                    selectedList.remove(vo);
                    vo.setSelected(false);
                    updateItemView(vo, lly, tv_name);
                    if (listener != null) {
                        listener.onSelect(vo);
                    }
                }
            }
        });
    }

    private void updateItemView(Id8NameVO vo, LinearLayout lly, TextView tv_name) {
        if (vo.isSelected()) {
            tv_name.setTextColor(Color.parseColor("#FF453A"));
            lly.setBackgroundResource(R.drawable.shape_bg_ffedeb);
        } else {
            tv_name.setTextColor(Color.parseColor("#666666"));
            lly.setBackgroundResource(R.drawable.shape_bg_f5f5f5);
        }
        tv_name.setText(vo.getName());
    }

    /**
     * Replaces the list contents but leaves the isSelected flags untouched; tags are drawn from
     * their own flags, not from this list.
     */
    public void replaceSelected(List<Id8NameVO> list) {
        if (selectedList == null) return;
        selectedList.clear();
        selectedList.addAll(list);
        notifyDataSetChanged();
    }
    public void removeSelected(Id8NameVO id8NameVO) {
        if (id8NameVO == null) return;
        if (selectedList == null) return;
        Id8NameVO temp = null;
        for (Id8NameVO m : selectedList) {
            // Matching is by id, so a copy of a tag with the same id also has its flag cleared
            // alongside the stored entry.
            if (m.getId().equals(id8NameVO.getId())) {
                id8NameVO.setSelected(false);
                m.setSelected(false);
                temp = m;
                break;
            }
        }
        if (temp != null) {
            selectedList.remove(temp);
            notifyDataSetChanged();
        }
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onSelect(Id8NameVO id8NameVO);
    }
}
