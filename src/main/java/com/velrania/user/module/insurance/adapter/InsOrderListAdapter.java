/*
 * Lists insurance orders with the insured name, policy number, effective and expiry dates and a
 * status icon, and can add a loading footer after the last order. The footer is controlled by
 * loadingMore through showFooter() and hideFooter(). getItemCount, getItemViewType and
 * onBindViewHolder share one check, so the extra last position is never bound to data. The icon is
 * chosen first from the order status and, when that status is "1", from the policy status. Taps
 * report the position and the order to an optional listener.
 */
package com.velrania.user.module.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.module.insurance.entity.InsOrderVO;

import java.util.List;

/**
 * Description: 保险订单列表
 */
public class InsOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /** 数据 */
    private List<InsOrderVO> items;
    /** 项点击事件 */
    private OnItemClickListener<InsOrderVO> listener;

    /** 加载更多状态 */
    private boolean loadingMore = false;

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = TYPE_ITEM + 1;

    /**
     * The list is read with size() directly, so a null list cannot be used.
     */
    public InsOrderListAdapter(Context context, List<InsOrderVO> items) {
        super();
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * 显示加载更多
     */
    public void showFooter() {
        // Adds a footer row only when the list also holds at least one order.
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
        // For example, 10 orders while loading gives 11 rows: positions 0 to 9 are orders and
        // position 10 is the footer.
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
        // The footer position lies past the end of items, so binding stops here.
        if (loadingMore && items.size() > 0 && position == getItemCount() - 1) {
            return;
        }
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder vh = (OrderViewHolder) holder;
            final InsOrderVO item = items.get(position);
            // getInsuredInfo(), getOrderStatus() and getPolicyStatus() are dereferenced without
            // null checks, so each entry needs them set.
            vh.nameView.setText(item.getInsuredInfo().getName());
            // The empty string in the else branch keeps a recycled row from showing the previous
            // order's number.
            if (StringUtils.hasText(item.getPolicyNumber())) {
                vh.orderNumView.setText(item.getPolicyNumber());
            } else {
                vh.orderNumView.setText("");
            }
            // Both dates are shown as the getters return them, after fixed labels.
            vh.startTimeView.setText("生效期限：" + item.getEffectiveDate());
            vh.endTimeView.setText("失效期限：" + item.getDeadline());
            // Order status "0" or "2" picks an icon directly. Status "1" defers to the policy
            // status, where "0", "1" and "2" choose the _pink, _red and _black drawables. Ids
            // outside these values leave the image as it was.
            if ("0".equals(item.getOrderStatus().getId())) {// 未支付
                vh.stateIcon.setImageResource(R.drawable.insurance_details_list_icon_weizhifu);
            } else if ("1".equals(item.getOrderStatus().getId())) {
                if ("0".equals(item.getPolicyStatus().getId())) {
                    vh.stateIcon.setImageResource(R.drawable.insurance_details_list_icon_pink);
                } else if ("1".equals(item.getPolicyStatus().getId())) {
                    vh.stateIcon.setImageResource(R.drawable.insurance_details_list_icon_red);
                } else if ("2".equals(item.getPolicyStatus().getId())) {
                    vh.stateIcon.setImageResource(R.drawable.insurance_details_list_icon_black);
                }
            } else if ("2".equals(item.getOrderStatus().getId())) {// 已关闭
                vh.stateIcon.setImageResource(R.drawable.insurance_details_list_icon_close);
            }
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
        // Every type except TYPE_FOOTER creates an order row.
        if (viewType != TYPE_FOOTER) {
            return new OrderViewHolder(inflater.inflate(R.layout.item_ins_order_list, null));
        } else {
            return new OrderFooterViewHolder(inflater.inflate(R.layout.item_footer, null));
        }
    }

    class OrderFooterViewHolder extends RecyclerView.ViewHolder {
        public OrderFooterViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
        }
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView nameView;
        TextView orderNumView;
        ImageView stateIcon;
        TextView startTimeView;
        TextView endTimeView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            container = (LinearLayout) view.findViewById(R.id.lly);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            orderNumView = (TextView) view.findViewById(R.id.tv_order_num);
            stateIcon = (ImageView) view.findViewById(R.id.iv_order_state);
            startTimeView = (TextView) view.findViewById(R.id.tv_start_time);
            endTimeView = (TextView) view.findViewById(R.id.tv_end_time);
        }
    }

    /**
     * Replaces the listener. Rows that are already bound read it when tapped.
     */
    public void setOnItemClickListener(OnItemClickListener<InsOrderVO> listener) {
        this.listener = listener;
    }
}
