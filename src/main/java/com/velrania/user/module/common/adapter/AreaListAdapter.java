/*
 * Shows areas by address name in the shared item_area_list row and reports a tap on the row's
 * container to an optional listener with that row's position and item. The listener is read when
 * the tap happens, so it can be set after the adapter is built, and taps before that do nothing.
 */
package com.velrania.user.module.common.adapter;

import android.content.Context;
import android.view.View;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.common.entity.AreaInfoVO;

import java.util.ArrayList;

public class AreaListAdapter extends CommonAdapter<AreaInfoVO> {

    private OnItemClickListener<AreaInfoVO> itemClickListener;

    public AreaListAdapter(Context context, ArrayList<AreaInfoVO> areas) {
        super(context, R.layout.item_area_list, areas);
    }

    @Override
    protected void convert(ViewHolder holder, AreaInfoVO item, int position) {
        holder.setText(R.id.tv_area, item.getAddressName());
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

    public void setItemClickListener(OnItemClickListener<AreaInfoVO> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
