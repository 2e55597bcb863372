/*
 * Binds PostListBean job posts to a RecyclerView list where each row shows the post name, a salary
 * text and a check mark, and tapping a row toggles its selection. The selected flag lives on the
 * bean itself, so the caller can read which posts were chosen straight from the data list.
 */
package com.velrania.user.module.preach_meeting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.utils.CommonUtils;
import com.velrania.user.R;
import com.velrania.user.module.preach_meeting.entity.PostListBean;

import java.util.List;

public class FastDeliveryPostAdapter extends CommonAdapter<PostListBean> {

    public FastDeliveryPostAdapter(Context context, List<PostListBean> data) {
        super(context, R.layout.item_fast_delivery_post, data);
    }

    @Override
    protected void convert(ViewHolder holder, final PostListBean item, int position) {

        holder.setText(R.id.tv_post_name, item.getName());

        TextView tvMoney = holder.getView(R.id.tv_post_money);
        // A salary type of 0 shows a monthly range, so floor 3000 and upper 5000 give
        // "(3000-5000元/月)". A type of 1 shows a daily rate such as "(200元/天)", and any other value
        // blanks the text.
        int salaryType = CommonUtils.unboxInt(item.getSalaryType());
        if (salaryType == 0) {
            tvMoney.setText("(" + CommonUtils.unboxLong(item.getFloorSalary()) + "-" + CommonUtils.unboxLong(item.getUpperSalary()) + "元/月)");
        } else if (salaryType == 1) {
            tvMoney.setText("(" + CommonUtils.unboxLong(item.getDaySalary()) + "元/天)");
        } else {
            tvMoney.setText("");
        }

        ImageView iv = holder.getView(R.id.iv_select);
        if (item.isSelected()) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }

        View vLine = holder.getView(R.id.v_line);
        // The divider is hidden only under the last row; with 3 items, position 2 loses its line.
        if (getItemCount() - 1 == position) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }

        holder.setOnClickListener(R.id.lly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the bean's flag and redraws the whole list so the check mark follows the
                // new state.
                item.setSelected(!item.isSelected());
                notifyDataSetChanged();
            }
        });
    }
}
