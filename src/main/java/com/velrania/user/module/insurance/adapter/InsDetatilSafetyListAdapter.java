/*
 * Shows each coverage entry of an insurance detail as a row with its content text and its amount
 * text, read directly from InsDetailVO.Safety. Rows have a single view type and no click handling.
 */
package com.velrania.user.module.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.module.insurance.entity.InsDetailVO;

import java.util.List;

/**
 * Description: 保险详情承保内容列表
 */
public class InsDetatilSafetyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /** 数据 */
    private List<InsDetailVO.Safety> items;

    public InsDetatilSafetyListAdapter(Context context, List<InsDetailVO.Safety> items) {
        super();
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SafetyViewHolder) {
            SafetyViewHolder vh = (SafetyViewHolder) holder;
            InsDetailVO.Safety item = items.get(position);
            // Both texts are set on every bind, so a recycled row never keeps the previous entry's
            // values.
            vh.contentView.setText(item.getSafetyContent());
            vh.amountView.setText(item.getAmountContent());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout_ attributes on its root are ignored.
        return new SafetyViewHolder(inflater.inflate(R.layout.item_ins_detatil_safety, null));
    }

    class SafetyViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        TextView amountView;

        public SafetyViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            // The content goes into tv_name and the amount into tv_money.
            contentView = (TextView) view.findViewById(R.id.tv_name);
            amountView = (TextView) view.findViewById(R.id.tv_money);
        }
    }
}
