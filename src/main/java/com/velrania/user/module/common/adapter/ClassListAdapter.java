/*
 * Shows classes by class name in the shared item_area_list row and reports a tap on the row's
 * container to an optional listener with that row's position and item. The listener is read when
 * the tap happens, so it can be set or replaced at any time, and taps with none set are ignored.
 */
package com.velrania.user.module.common.adapter;

import android.content.Context;
import android.view.View;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.common.entity.ClassInfoVO;

import java.util.ArrayList;

public class ClassListAdapter extends CommonAdapter<ClassInfoVO> {

    private OnItemClickListener<ClassInfoVO> itemClickListener;

    public ClassListAdapter(Context context, ArrayList<ClassInfoVO> areas) {
        super(context, R.layout.item_area_list, areas);
    }

    @Override
    protected void convert(ViewHolder holder, ClassInfoVO item, int position) {
        holder.setText(R.id.tv_area, item.getClassName());
        // A fresh listener is attached on each bind, capturing the position and item of that bind.
        holder.setOnClickListener(R.id.lly_area, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item);
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener<ClassInfoVO> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
