/*
 * Shows practice entries as tappable cards, with an optional "load more" footer row after the last
 * item. footerVisible and list.size() together decide the item count, the view type at each
 * position and whether a position is bound, so all three checks must stay the same. showFooter and
 * hideFooter toggle the flag and rebind everything. Row taps are passed to an optional
 * OnItemClickListener together with the tapped item.
 */
package com.velrania.user.module.practice_progress.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.practice_progress.entity.PraciceVO;

import java.util.List;

public class PraciceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<PraciceVO> list;
    private static final int TYPE_FOOTER = 2;  // 上拉加载更多布局
    private static final int TYPE_ITEM = 1;
    /**
     * The footer is only ever added when this is true and the list is non-empty; an empty list
     * never shows a footer row.
     */
    private boolean footerVisible = false; // 上拉加载更多是否可见
    private OnItemClickListener<PraciceVO> onItemClickListener;

    public PraciceListAdapter(Context context, List<PraciceVO> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer occupies the extra last position. For example, with 5 items and the footer
        // shown, getItemCount is 6, so position 5 is TYPE_FOOTER and positions 0–4 are items.
        if (footerVisible && list.size() > 0 && (getItemCount() - 1 == position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_FOOTER:
                View inflate = inflater.inflate(R.layout.item_footer, null);
                viewHolder = new FooterViewHolder(inflate);
                break;
            default:
                inflate = inflater.inflate(R.layout.item_pracice_list, null);
                viewHolder = new ItemViewHolder(inflate);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer position has no backing item, so it returns before list.get, which would
        // otherwise be called with index list.size().
        if (footerVisible && list.size() > 0 && (position == getItemCount() - 1)) {
            return;
        }
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder h = (ItemViewHolder) holder;
            final PraciceVO item = list.get(position);
            h.tvName.setText(item.getName());
            h.tvModuleName.setText(item.getModuleName());
            if (item.isMoreDate()) {
                // When the item spans several periods, "等多个" is appended after the date range.
                h.tvTime.setText(item.getStartDate() + " ~ " + item.getEndDate() + "等多个");
            } else {
                h.tvTime.setText(item.getStartDate() + " ~ " + item.getEndDate());
            }
            if (item.isMoreAdviser()) {
                // Several advisers give "X老师等多位老师", a single adviser gives "X老师".
                h.tvAdviser.setText(item.getAdviser() + "老师等多位老师");
            } else {
                h.tvAdviser.setText(item.getAdviser() + "老师");
            }
            h.lly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until a listener has been set.
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position, item);
                }
            });

        }
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lly;
        TextView tvName;
        TextView tvModuleName;
        TextView tvTime;
        TextView tvAdviser;

        public ItemViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {
            lly = (LinearLayout) view.findViewById(R.id.lly);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvModuleName = (TextView) view.findViewById(R.id.tv_moduleName);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvAdviser = (TextView) view.findViewById(R.id.tv_adviser);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        /**
         * The footer layout is static, so nothing is looked up or bound.
         */
        private void initViews(View inflate) {
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. This must agree with the same condition in getItemViewType
        // and onBindViewHolder.
        if (this.footerVisible && list.size() > 0) {
            //有上拉加载更多
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    // 显示上拉加载更多布局
    public void showFooter() {
        this.footerVisible = true;
        // The row count changes by one, so the whole list is rebound.
        notifyDataSetChanged();
    }

    // 隐藏上拉加载更多布局
    public void hideFooter() {
        this.footerVisible = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<PraciceVO> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
