/*
 * Shows report types, one name per row, and keeps no selection state. Each row's click behaviour
 * comes from its UserReportSelectBean through getL(), so whoever builds the list decides each
 * type's action, not this adapter.
 */
package com.velrania.user.module.report.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.module.report.entity.UserReportSelectBean;

import java.util.ArrayList;

public class UserReportSelectTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    // 数据
    private ArrayList<UserReportSelectBean> beans;

    public UserReportSelectTypeAdapter (Context context, ArrayList<UserReportSelectBean> beans) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Every position uses the same row layout, so viewType is not consulted.
        holder = new SelectTypeViewHolder(View.inflate(context, R.layout.item_user_report_select_type, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SelectTypeViewHolder) {
            UserReportSelectBean bean = this.beans.get(position);
            SelectTypeViewHolder selectTypeViewHolder = (SelectTypeViewHolder) holder;
            selectTypeViewHolder.nameText.setText(bean.getName());
            // Rebinding replaces the listener, so a recycled row always runs the current bean's
            // action. If getL() returns null, the row has no click listener.
            selectTypeViewHolder.itemLayout.setOnClickListener(bean.getL());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return beans == null ? 0 : beans.size();
    }

    class SelectTypeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView nameText;

        public SelectTypeViewHolder(View itemView) {
            super(itemView);
            this.bindViews(itemView);
        }

        private void bindViews(View itemView) {
            itemLayout = (LinearLayout) itemView.findViewById(R.id.lly);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
