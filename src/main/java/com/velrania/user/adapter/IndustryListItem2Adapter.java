/*
 * Shows each IndystryInfoItem as one row with its name and passes a tapped row's position and item
 * to an optional OnItemClickListener. The list is kept by reference, so the caller notifies the
 * adapter after changing it. Each bind sets a new click handler that captures the row's position
 * and item, and the listener is read at tap time.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.bean.IndystryInfoItem;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

public class IndustryListItem2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<IndystryInfoItem> items;
    Context context;

    public IndustryListItem2Adapter(Context context, ArrayList<IndystryInfoItem> items){
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the area list row layout, inflated without a parent, so its root layout attributes
        // are not resolved against the RecyclerView.
        return new IndustryItemViewHolder(View.inflate(context, R.layout.item_area_list, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Final, as is position, so the click handler can capture them.
        final IndystryInfoItem item = items.get(position);
        if (holder instanceof IndustryItemViewHolder) {
            IndustryItemViewHolder itemViewHolder = (IndustryItemViewHolder) holder;
            itemViewHolder.nameText.setText(item.getName());
            itemViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Null until setListener is called, so earlier taps do nothing.
                    if (listener != null) {
                        listener.onItemClick(position, item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    class IndustryItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        TextView nameText;

        public IndustryItemViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            layout = (LinearLayout) view.findViewById(R.id.lly_area);
            nameText = (TextView) view.findViewById(R.id.tv_area);
        }
    }

    OnItemClickListener<IndystryInfoItem> listener;

    public void setListener(OnItemClickListener<IndystryInfoItem> listener) {
        this.listener = listener;
    }

}
