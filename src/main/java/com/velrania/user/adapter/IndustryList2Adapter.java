/*
 * Shows each IndystryInfo as one row with its name and reports a tapped row's position and info to
 * an optional OnItemClickListener. The list is kept by reference, so the caller notifies the
 * adapter after changing it. Each bind sets a fresh click handler that captures the row's position
 * and info. The listener is read at tap time, so setListener may come before or after binding.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.bean.IndystryInfo;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

public class IndustryList2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<IndystryInfo> industries;
    Context context;

    public IndustryList2Adapter(Context context, ArrayList<IndystryInfo> industries){
        this.industries = industries;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the area list row layout; the holder finds lly_area and tv_area in it.
        return new IndustryList2ViewHolder(View.inflate(context, R.layout.item_area_list, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Final, like position, so the click handler can capture both.
        final IndystryInfo info = industries.get(position);
        if (holder instanceof IndustryList2ViewHolder) {
            IndustryList2ViewHolder industryViewHolder = (IndustryList2ViewHolder) holder;
            industryViewHolder.nameText.setText(info.getName());
            industryViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Null until setListener is called, so earlier taps are ignored.
                    if (listener != null) {
                        listener.onItemClick(position, info);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return industries == null ? 0 : industries.size();
    }

    class IndustryList2ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        TextView nameText;

        public IndustryList2ViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            layout = (LinearLayout) view.findViewById(R.id.lly_area);
            nameText = (TextView) view.findViewById(R.id.tv_area);
        }
    }

    OnItemClickListener<IndystryInfo> listener;

    public void setListener(OnItemClickListener<IndystryInfo> listener) {
        this.listener = listener;
    }

}
