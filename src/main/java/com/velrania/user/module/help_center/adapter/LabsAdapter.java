/*
 * Shows Id8NameVO names as labels in a list where at most one position is highlighted, starting
 * with position 0. Tapping a label stores its position and redraws every row. The previous label
 * then goes back to the gray style and the tapped one takes the red-outlined style. Callers read
 * the choice through getSelectedPosition.
 */
package com.velrania.user.module.help_center.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.R;

import java.util.List;

public class LabsAdapter extends CommonAdapter<Id8NameVO> {
    /**
     * Index of the highlighted label in the data list. If it is not below the list size, no row
     * matches and every label stays gray.
     */
    private int selectedPosition = 0;

    public LabsAdapter(Context context, List<Id8NameVO> dataList) {
        super(context, R.layout.item_lab, dataList);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    @Override
    protected void convert(ViewHolder holder, Id8NameVO vo, final int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(vo.getName());
        if (selectedPosition ==  position) {
            tvName.setBackgroundResource(R.drawable.shape_bg_white_line_red);
            tvName.setTextColor(Color.parseColor("#FF453A"));
        } else {
            tvName.setBackgroundResource(R.drawable.shape_bg_gray);
            tvName.setTextColor(Color.parseColor("#333333"));
        }
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position was captured when this row was bound. notifyDataSetChanged rebinds all
                // rows, so every listener is recreated with its current position.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }
}
