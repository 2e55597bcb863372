/*
 * Shows Id8NameVO options as choice cards, using the name as the title and getParentName as the
 * description, and styles each card from its isSelected flag. The adapter never changes the
 * selection itself. A tap only passes the position and item to the listener, which must update the
 * flags and refresh the list before the card changes.
 */
package com.velrania.user.module.auth.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.R;

import java.util.List;

public class ResumeOpenStyleListAdapter extends CommonAdapter<Id8NameVO> {

    private OnItemClickListener<Id8NameVO> listener;

    public ResumeOpenStyleListAdapter(Context context, List<Id8NameVO> datas) {
        super(context, R.layout.item_resume_open_style, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Id8NameVO item, final int position) {
        holder.setText(R.id.tv_title, item.getName());
        holder.setText(R.id.tv_des, item.getParentName());

        // Only the choice card responds to taps; the rest of the row does not.
        RelativeLayout rly_choice = holder.getView(R.id.rly_choice);
        ImageView iv_choice = holder.getView(R.id.iv_choice);
        if (item.isSelected()) {//选中
            rly_choice.setBackgroundResource(R.drawable.shape_bg_fcfcfc_line_333);
            iv_choice.setVisibility(View.VISIBLE);
        } else {//未选中
            rly_choice.setBackgroundResource(R.drawable.shape_bg_white_line_ddd);
            iv_choice.setVisibility(View.INVISIBLE);
        }
        //点击选项
        rly_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, tapping a card does nothing.
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
    }

    public void setListener(OnItemClickListener<Id8NameVO> listener) {
        this.listener = listener;
    }
}
