/*
 * Binds a list of AreaInfo to rows that show each address name and passes a tapped area to an
 * OnAreaClickListener. The list is held by reference, so the owner changes it and then notifies
 * the adapter. The listener can be set after binding, because it is read only when a row is
 * clicked.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.bean.AreaInfo;

import java.util.ArrayList;

public class AreaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context context;
    ArrayList<AreaInfo> areas;
    OnAreaClickListener listener;

    public AreaListAdapter(Context context, ArrayList<AreaInfo> areas) {
        this.areas = areas;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so this call does not apply layout params from the
        // XML root.
        return new AreaViewHolder(View.inflate(context, R.layout.item_area_list, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind attaches a new click listener that captures this row's area, so a recycled
        // view reports the area it currently shows.
        final AreaInfo area = areas.get(position);
        if (holder instanceof AreaViewHolder) {
            AreaViewHolder areaViewHolder = (AreaViewHolder) holder;
            areaViewHolder.nameView.setText(area.getAddress_name());
            areaViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAreaClick(area);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return areas == null ? 0 : areas.size();
    }

    public void setOnAreaClickListener(OnAreaClickListener listener) {
        this.listener = listener;
    }

    class AreaViewHolder extends RecyclerView.ViewHolder{
        LinearLayout container;
        TextView nameView;

        public AreaViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            container = (LinearLayout) itemView.findViewById(R.id.lly_area);
            nameView = (TextView) itemView.findViewById(R.id.tv_area);
        }
    }

    public interface OnAreaClickListener{
        void onAreaClick(AreaInfo area);
    }
}
