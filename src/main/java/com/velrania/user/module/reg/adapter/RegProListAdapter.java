/*
 * Feeds a RecyclerView with RegProVO entries, using the plan-list row layout to show a name, a
 * status line and a date range, with an optional footer at the end. The status line shows a fixed
 * message when the entry is in another practice form, and otherwise the entry's status when it is
 * non-empty. The date text is built from whichever of the start and end dates are present, with a
 * marker added when the entry has more dates. A tap reports the position and entry to the listener
 * when one is set. The footer rule is shared by getItemCount, getItemViewType and
 * onBindViewHolder.
 */
package com.velrania.user.module.reg.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.reg.entity.RegProVO;

import java.util.List;

/**
 * 报到模块--可报到实习列表适配器
 */

public class RegProListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**结点类型：列表项*/
    private static final int VIEW_TYPE_ITEM = 1;
    /**结点类型：尾布局*/
    private static final int VIEW_TYPE_FOOTER = 2;

    /** 数据源 */
    private List<RegProVO> data;
    /** 是否显示尾布局 */
    private boolean showFooter = false;
    /** 布局生成器 */
    private LayoutInflater inflater;
    /** 监听器 */
    private OnItemClickListener<RegProVO> listener;

    /**
     * The list is stored as given and read on every count and bind.
     */
    public RegProListAdapter(Context context, List<RegProVO> data) {

        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Example: with four entries and the footer on, getItemCount is 5, so position 4 is the
     * footer.
     */
    @Override
    public int getItemViewType(int position) {

        // 如果最后一项
        if (showFooter && data.size() > 0  && getItemCount() -1 == position) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_FOOTER:
                holder = new RegProFooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                // Reuses the plan-list row layout, so the holder finds the same view ids; the
                // arrival-row container in it is never filled by this adapter.
                holder = new RegProItemHolder(inflater.inflate(R.layout.item_reg_plan_list,null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Excludes the footer position, so data.get(position) stays within the list.
        if ((!showFooter || data.size() <= 0) || (position != getItemCount() - 1)) {
            if (holder instanceof RegProItemHolder) {
                RegProItemHolder itemHolder = (RegProItemHolder) holder;
                final RegProVO item = data.get(position);
                itemHolder.titleText.setText(item.getName());
                // Membership in another form takes priority over the entry's own status.
                if (item.isInOtherForm()) {
                    itemHolder.typeText.setText("你已参与到其他实习形式内");
                } else {
                    String status =  item.getStatus();
                    // Only a non-empty status is written to the view.
                    if (StringUtils.isNotEmpty(status)) {
                        itemHolder.typeText.setText(status);
                    }
                }
                // Example: start S and end E give "S ~ E"; only E gives " ~ E"; neither gives an
                // empty string; the more-dates marker is appended after whatever was built.
                StringBuilder timeStringBuilder = new StringBuilder();
                if (StringUtils.isNotEmpty(item.getStartDate())) {
                    timeStringBuilder.append(item.getStartDate());
                }
                if (StringUtils.isNotEmpty(item.getEndDate())) {
                    timeStringBuilder.append(" ~ " + item.getEndDate());
                }
                if (item.isMoreDate()) {
                    timeStringBuilder.append("等");
                }
                itemHolder.timeText.setText(timeStringBuilder.toString());
                // 为Item设置点击事件
                itemHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (RegProListAdapter.this.listener != null) {
                            // Reports the position and entry captured at bind time; a tap with no
                            // listener does nothing.
                            RegProListAdapter.this.listener.onItemClick(position, item);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds the footer slot only when it is on and the list is non-empty.
        return (showFooter && data.size() > 0) ? data.size() + 1 : data.size();
    }

    /**
     * Looks up the same ids as the plan-list holder, since both inflate the same row layout.
     */
    class RegProItemHolder extends RecyclerView.ViewHolder{
        /** 背景 */
        LinearLayout rootLayout;
        /** 标题 */
        TextView titleText;
        /** 时间行 */
        LinearLayout timeLayout;
        /** 时间 */
        TextView timeText;
        /** 岗位到岗数据 */
        LinearLayout joinDataLayout;
        /** 类型说明 */
        TextView typeText;

        public RegProItemHolder(View view) {

            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {

            rootLayout = (LinearLayout) view.findViewById(R.id.lly);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            timeLayout = (LinearLayout) view.findViewById(R.id.lly_time);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            joinDataLayout = (LinearLayout) view.findViewById(R.id.lly_join_data);
            typeText = (TextView) view.findViewById(R.id.tv_type);
        }
    }

    /**
     * The footer holder holds no views and is never bound.
     */
    class RegProFooterHolder extends RecyclerView.ViewHolder{

        public RegProFooterHolder(View view) {

            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {

        }
    }

    /**
     * 显示尾布局
     */
    public void showFooter() {

        this.showFooter = true;
        // Redraws everything because the item count and the type of the last position both change.
        notifyDataSetChanged();
    }

    /**
     * 隐藏尾布局
     */
    public void hideFooter() {

        this.showFooter = false;
        // Redraws everything so the footer slot disappears and the last entry binds as a normal
        // row.
        notifyDataSetChanged();
    }

    /**
     * 设置监听
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener<RegProVO> listener) {

        // Replaces any earlier listener; null turns tap reporting off.
        this.listener = listener;
    }
}
