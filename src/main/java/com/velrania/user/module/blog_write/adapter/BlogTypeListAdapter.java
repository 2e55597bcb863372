/*
 * Single-choice radio list of RadioInfoVO keys; callers read the chosen index back through
 * getSelectedPosition. A tap on a row stores that row's index and calls notifyDataSetChanged.
 * Every visible row is then rebound, and only the row matching the stored index shows the selected
 * drawable. No callback is fired.
 */
package com.velrania.user.module.blog_write.adapter;

import android.content.Context;
import android.view.View;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.common.entity.RadioInfoVO;

import java.util.List;

public class BlogTypeListAdapter extends CommonAdapter<RadioInfoVO> {
    private int selectedPosition = 0;

    public BlogTypeListAdapter(Context context, List<RadioInfoVO> mData, int selectedPosition) {
        super(context, R.layout.item_plan_list, mData);
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(ViewHolder viewHolder, RadioInfoVO item, final int position) {
        viewHolder.setText(R.id.tv_key, item.getKey());
        if (selectedPosition == position) {
            viewHolder.setImageResource(R.id.iv_radio, R.drawable.blog_write_splan_selected);
        } else {
            viewHolder.setImageResource(R.id.iv_radio, R.drawable.blog_write_splan_select_normal);
        }
        viewHolder.setOnClickListener(R.id.rly_radio, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when this row was bound. The full redraw rebinds
                // each row with fresh values, so the capture stays current.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
