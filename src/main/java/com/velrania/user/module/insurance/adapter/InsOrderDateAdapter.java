/*
 * Lists insurance order date entries with their amount and content, and can add one footer row
 * while more data is loading. showFooter() and hideFooter() flip the loadingMore flag and refresh
 * the whole list. getItemCount, getItemViewType and onBindViewHolder all use the same test to
 * decide whether the last position is that footer. Row taps go to an optional listener together
 * with the position and the entry.
 */
package com.velrania.user.module.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.module.insurance.entity.InsOrderDateVO;

import java.util.List;

/**
 * Description: 保险订单日期列表
 */
public class InsOrderDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /** 数据 */
    private List<InsOrderDateVO> items;
    /** 项点击事件 */
    private OnItemClickListener<InsOrderDateVO> listener;

    /** 加载更多状态 */
    private boolean loadingMore = false;

    private static final int TYPE_ITEM = 1;
    /**
     * Equals 2, and is only compared against in onCreateViewHolder.
     */
    private static final int TYPE_FOOTER = TYPE_ITEM + 1;

    /**
     * The list is kept by reference and read with size() directly, so it must not be null.
     */
    public InsOrderDateAdapter(Context context, List<InsOrderDateVO> items) {
        super();
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * 显示加载更多
     */
    public void showFooter() {
        // Has a visible effect only while the list has at least one entry. An empty list never
        // gets a footer.
        loadingMore = true;
        notifyDataSetChanged();
    }

    /**
     * 隐藏加载更多
     */
    public void hideFooter() {
        loadingMore = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 5 entries and loadingMore set, the count is 6 and position 5 is the footer. With 0
        // entries no footer is added, so an empty list shows nothing.
        int count = items.size();
        // 加载更多的end
        if (loadingMore && items.size() > 0) {
            count ++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int count = this.getItemCount();
        // 加载更多的end
        if (loadingMore && items.size() > 0 && count - 1 == position) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer row has no data to bind, and items.get would be out of range at this
        // position.
        if (loadingMore && items.size() > 0 && position == getItemCount() - 1) {
            return;
        }
        if (holder instanceof DateViewHolder) {
            DateViewHolder vh = (DateViewHolder) holder;
            final InsOrderDateVO item = items.get(position);
            // The amount is formatted by StringUtils.formatFloat before it is displayed.
            vh.amountView.setText(StringUtils.formatFloat(item.getAmount()));
            vh.contentView.setText(item.getContent());
            vh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, item);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_FOOTER gets a data row.
        if (viewType != TYPE_FOOTER) {
            return new DateViewHolder(inflater.inflate(R.layout.item_ins_order_date, null));
        } else {
            return new DateFooterViewHolder(inflater.inflate(R.layout.item_footer, null));
        }
    }

    class DateFooterViewHolder extends RecyclerView.ViewHolder {
        public DateFooterViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * The footer layout has no views to bind.
         */
        private void initView(View view) {
        }
    }

    class DateViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView contentView;
        TextView amountView;

        public DateViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            container = (RelativeLayout) view.findViewById(R.id.rly);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            amountView = (TextView) view.findViewById(R.id.tv_amount);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<InsOrderDateVO> listener) {
        this.listener = listener;
    }
}
