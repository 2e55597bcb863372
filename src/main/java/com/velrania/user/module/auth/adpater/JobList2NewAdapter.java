/*
 * Single-choice list where the row at selectedPosition is drawn with a white background, a visible
 * marker line and red text, and every other row is drawn plain. The index starts at 0, and
 * clearSelection also returns it to 0, so the first row is highlighted rather than none. A tap
 * reports the row to the listener, then moves the highlight and redraws all rows.
 */
package com.velrania.user.module.auth.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.R;

import java.util.List;

public class JobList2NewAdapter extends CommonAdapter<Id8NameVO> {
    private int selectedPosition = 0;
    private OnItemClickListener<Id8NameVO> listener;

    public JobList2NewAdapter(Context context, List<Id8NameVO> datas) {
        super(context, R.layout.item_job_list_2_new, datas);
    }

    /**
     * Stores the index only; the caller must notify the adapter before the change shows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Resets to the first row rather than to no selection, then redraws.
     */
    public void clearSelection() {
        this.selectedPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final Id8NameVO item, final int position) {
        LinearLayout lly = holder.getView(R.id.lly);
        View v_line = holder.getView(R.id.v_line);
        TextView tv_name = holder.getView(R.id.tv_name);
        if (selectedPosition == position) {
            lly.setBackgroundColor(Color.WHITE);
            v_line.setVisibility(View.VISIBLE);
            tv_name.setTextColor(Color.parseColor("#FF453A"));
        } else {
            lly.setBackgroundColor(Color.TRANSPARENT);
            v_line.setVisibility(View.INVISIBLE);
            tv_name.setTextColor(Color.parseColor("#333333"));
        }
        tv_name.setText(item.getName());
        holder.setOnClickListener(R.id.lly, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs while selectedPosition still holds the previous index.
                if (listener!=null){
                    listener.onItemClick(position,item);
                }
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    public void setListener(OnItemClickListener<Id8NameVO> listener) {
        this.listener = listener;
    }
}
