/*
 * Shows a single-choice radio list of RadioInfoVO keys and reports each tap to an optional
 * listener. The adapter keeps one selected index, and convert draws the checked or unchecked radio
 * from it. A tap on a row stores the new index and redraws every row so the old tick clears. It
 * then passes the row index and item to the listener set through setOnItemSelectListener.
 */
package com.velrania.user.module.blog_write.adapter;

import android.content.Context;
import android.view.View;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.common.entity.RadioInfoVO;

import java.util.List;

public class BlogPowerListAdapter extends CommonAdapter<RadioInfoVO> {
    /**
     * The constructor always replaces this initializer with its argument. An index outside the
     * list leaves no row ticked.
     */
    private int selectedPosition = 1;
    private OnItemClickListener<RadioInfoVO> listener;

    public BlogPowerListAdapter(Context context, List<RadioInfoVO> mData, int selectedPosition) {
        super(context, R.layout.item_plan_list, mData);
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(ViewHolder viewHolder, RadioInfoVO o, int position) {
        RadioInfoVO item = mDatas.get(position);
        viewHolder.setText(R.id.tv_key, item.getKey());
        if (selectedPosition == position) {
            viewHolder.setImageResource(R.id.iv_radio, R.drawable.blog_write_splan_selected);
        } else {
            viewHolder.setImageResource(R.id.iv_radio, R.drawable.blog_write_splan_select_normal);
        }
        viewHolder.setOnClickListener(R.id.rly_radio, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored before the redraw because the rebinding rows read it to pick
                // their drawable. The listener is skipped when none has been set.
                selectedPosition = position;
                notifyDataSetChanged();
                if (listener != null)
                    listener.onItemClick(position, item);
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnItemSelectListener(OnItemClickListener<RadioInfoVO> listener) {
        this.listener = listener;
    }
}
