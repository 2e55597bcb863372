/*
 * Fills practice message rows from PracticeMsgVO items through CommonAdapter's convert hook. Each
 * row gets a title, content, edit time, a divider and a more label. A tap on the rly container
 * forwards the position and item to an optional OnItemClickListener.
 */
package com.velrania.user.module.msg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.velrania.user.R;
import com.velrania.user.base.enums.UmPushPracticeTypeEnum;
import com.velrania.user.module.msg.entity.PracticeMsgVO;

import java.util.List;

public class PracticeMsgListAdapter extends CommonAdapter<PracticeMsgVO> {

    private OnItemClickListener<PracticeMsgVO> listener;

    public PracticeMsgListAdapter(Context context, List<PracticeMsgVO> datas) {
        super(context, R.layout.item_practice_msg_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final PracticeMsgVO item, final int position) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_time, item.getEditTime());
        View line = holder.getView(R.id.v_line);
        // mDatas is the list held by CommonAdapter, and the divider is hidden only on its last
        // row. With 3 items, position 2 hides it while positions 0 and 1 show it. Both branches
        // set visibility, so reused rows are reset.
        if (position == mDatas.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        TextView more = (TextView) holder.getView(R.id.tv_more);
        // The more label shows only when getEnumByKey maps the item's remind type to a
        // UmPushPracticeTypeEnum constant. A null result hides it.
        UmPushPracticeTypeEnum practiceType = UmPushPracticeTypeEnum.getEnumByKey(item.getRemindType());
        if (practiceType != null) {
            more.setVisibility(View.VISIBLE);
        } else {
            more.setVisibility(View.GONE);
        }
        holder.setOnClickListener(R.id.rly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
    }

    public void setListener(OnItemClickListener<PracticeMsgVO> listener) {
        this.listener = listener;
    }
}
