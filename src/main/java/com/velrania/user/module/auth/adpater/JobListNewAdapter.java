/*
 * Single-choice list of names in which only the row at selectedPosition gets red text. An index of
 * -1 means nothing is selected; it is the start value and the value that clearSelection restores.
 * A tap stores the new index, redraws only the previous and the new rows, and then reports the row
 * to the listener.
 */
package com.velrania.user.module.auth.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.R;

import java.util.List;

public class JobListNewAdapter extends CommonAdapter<Id8NameVO> {
    private int selectedPosition = -1;
    private OnItemClickListener<Id8NameVO> listener;

    public JobListNewAdapter(Context context, List<Id8NameVO> datas) {
        super(context, R.layout.item_job_list_new, datas);
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final Id8NameVO item, final int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        if (selectedPosition == position) {
            tv_name.setTextColor(Color.parseColor("#FF453A"));
        } else {
            tv_name.setTextColor(Color.parseColor("#333333"));
        }
        tv_name.setText(item.getName());
        holder.setOnClickListener(R.id.lly, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int oldPosition = selectedPosition;
                selectedPosition = position;
                // The -1 check avoids notifying a row that does not exist on the first tap. For
                // example, moving from row 2 to row 5 redraws rows 2 and 5 only.
                if (oldPosition != -1) {
                    notifyItemChanged(oldPosition);
                }
                notifyItemChanged(selectedPosition);
                // The listener runs after the index has moved, so it already sees the new
                // selection.
                if (listener!=null){
                    listener.onItemClick(position,item);
                }
            }
        });
    }
    public void setListener(OnItemClickListener<Id8NameVO> listener) {
        this.listener = listener;
    }
}
