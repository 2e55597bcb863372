/*
 * Single-choice radio list of PlanInfoVO plan names; callers read the chosen index back through
 * getSelectedPosition. Row text comes from mDatas at the bound position. A tap stores that
 * position, then calls notifyDataSetChanged so every row is rebound and only the stored index
 * shows the selected drawable.
 */
package com.velrania.user.module.blog_write.adapter;

import android.content.Context;
import android.view.View;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.common.entity.PlanInfoVO;

import java.util.List;

public class PlainListAdapter extends CommonAdapter<PlanInfoVO> {

    /**
     * The constructor always overwrites this default. The value is an index into mDatas, not a
     * plan id.
     */
    private int selectedPosition = 0;

    public PlainListAdapter(Context context, List<PlanInfoVO> mData, int selectedPosition) {
        super(context, R.layout.item_plan_list, mData);
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(ViewHolder viewHolder, PlanInfoVO o, final int position) {
        viewHolder.setText(R.id.tv_key, mDatas.get(position).getPlanName());
        if (selectedPosition == position) {
            viewHolder.setImageResource(R.id.iv_radio, R.drawable.blog_write_splan_selected);
        } else {
            viewHolder.setImageResource(R.id.iv_radio, R.drawable.blog_write_splan_select_normal);
        }
        viewHolder.setOnClickListener(R.id.rly_radio, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
