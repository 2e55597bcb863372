/*
 * Renders a single-choice list of Id8NameVO names. The row whose index equals selectedPosition
 * gets a distinct background, a distinct text color and a visible check icon. Calling
 * setSelectedPosition stores the new index and redraws all rows.
 */
package com.velrania.user.module.blog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.listview.adapter.CommonListAdapter;
import com.dorvabex.listview.adapter.ListViewHolder;
import com.velrania.user.R;

import java.util.List;

// 批阅状态
public class MarkingStateAdapter extends CommonListAdapter<Id8NameVO> {
    /**
     * Starts at 0, so the first row is highlighted before any selection is made; an index outside
     * the data highlights no row.
     */
    private int selectedPosition = 0;

    public MarkingStateAdapter(Context context, List<Id8NameVO> data) {
        super(context, R.layout.item_blog_marking_state, data);
    }

    @Override
    protected void convert(ListViewHolder holder, Id8NameVO level, int position) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(level.getName());
        ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);
        LinearLayout lly = (LinearLayout) holder.getView(R.id.lly);
        if (selectedPosition == position) {
            lly.setBackgroundColor(Color.parseColor("#F5F5F5"));
            tv_name.setTextColor(Color.parseColor("#FF453A"));
            iv_select.setVisibility(View.VISIBLE);
        } else {
            lly.setBackgroundColor(Color.parseColor("#ffffff"));
            tv_name.setTextColor(Color.parseColor("#333333"));
            iv_select.setVisibility(View.GONE);
        }
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is needed because both the previously selected row and the new one must
        // be redrawn.
        notifyDataSetChanged();
    }
}
