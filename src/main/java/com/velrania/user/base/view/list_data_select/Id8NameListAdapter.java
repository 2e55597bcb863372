package com.velrania.user.base.view.list_data_select;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.R;

import java.util.List;

/**
 * @describe 列表选订Adapter
 */
public class Id8NameListAdapter extends CommonAdapter<Id8NameVO> {

    private int selectedPosition = -1;
    private OnItemClickListener<Id8NameVO> clickListener;


    public Id8NameListAdapter(Context context, List<Id8NameVO> mDatas) {
        super(context, R.layout.item_id_name_list, mDatas);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    protected void convert(ViewHolder holder, final Id8NameVO item, final int position) {
        holder.setText(R.id.tv_name, item.getName());
        ImageView ivSelect = holder.getView(R.id.iv_select);
        if (selectedPosition == position) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
        // 如果是最后一条不显示分割线
        View vLine = holder.getView(R.id.v_line);
        if (position == getItemCount() - 1) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
        holder.setOnClickListener(R.id.lly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, item);
                }
            }
        });
    }

    public void setClickListener(OnItemClickListener<Id8NameVO> clickListener) {
        this.clickListener = clickListener;
    }
}
