/*
 * Shows a list of Id8NameVO entries, one item_common_problem row each, with the entry's name and a
 * divider under every row except the final one. A tap on a row's R.id.lly container goes to the
 * listener set through setItemClickListener, along with the row's position and entry. If no
 * listener is set, taps are ignored.
 */
package com.velrania.user.module.help_center.adapter;

import android.content.Context;
import android.view.View;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.weight.ListInScrollAdapter;
import com.dorvabex.weight.ListInScrollViewHolder;
import com.velrania.user.R;

import java.util.List;

public class CommonProblemAdapter extends ListInScrollAdapter<Id8NameVO> {
    private OnItemClickListener<Id8NameVO> listener;

    public CommonProblemAdapter(Context context, List<Id8NameVO> dataList) {
        super(context, R.layout.item_common_problem, dataList);
    }

    @Override
    public void convert(ListInScrollViewHolder holder, final Id8NameVO vo, final int position) {
        holder.setText(R.id.tv_name, vo.getName());

        View divider = holder.getView(R.id.v_line);
        // With 3 items, positions 0 and 1 show the divider and position 2 hides it. Both branches
        // set visibility explicitly, so the result never depends on the holder's earlier state.
        if (position == (getItemCount() - 1)) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        holder.setOnClickListener(R.id.lly, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, vo);
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener<Id8NameVO> listener) {
        this.listener = listener;
    }
}
