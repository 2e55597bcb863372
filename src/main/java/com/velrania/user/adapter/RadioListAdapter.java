/*
 * Shows a single-choice list of RadioInfo rows, each with its key text and a radio icon, and keeps
 * track of which row is chosen. The chosen index starts at the value given to the constructor.
 * Tapping a row stores that row's index and redraws every row, so only the matching row shows the
 * "on" icon. Callers read the choice back through getSelectedPosition.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.bean.RadioInfo;

import java.util.ArrayList;

public class RadioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<RadioInfo> items;

    //当前选中项
    int selectedPosition = 0;

    public RadioListAdapter(Context context, ArrayList<RadioInfo> items, int selectedPosition) {
        this.items = items;
        this.context = context;
        this.selectedPosition = selectedPosition;

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no row is ever bound; onBindViewHolder itself reads the
        // list without a null check.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RadioViewHolder viewHolder = new RadioViewHolder(View.inflate(context, R.layout.item_radio_list, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RadioInfo info = items.get(position);
        if (holder instanceof RadioViewHolder) {
            RadioViewHolder viewHolder = (RadioViewHolder) holder;
            viewHolder.keyView.setText(info.getKey());
            // The icon is set on every bind in both branches. This also resets a recycled view
            // that last showed the on icon. Example: with selectedPosition 2, row 2 gets
            // icon_radio_on and every other row gets icon_radio.
            if (selectedPosition == position) {
                viewHolder.radioIcon.setImageResource(R.drawable.icon_radio_on);
            } else {
                viewHolder.radioIcon.setImageResource(R.drawable.icon_radio);
            }
            viewHolder.radioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A full refresh is needed because the row chosen before must be rebound to
                    // turn its icon off. The stored index is the position captured when this row
                    // was bound.
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }
    }

    class RadioViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout radioLayout;
        TextView keyView;
        ImageView radioIcon;

        public RadioViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            radioLayout = (RelativeLayout) itemView.findViewById(R.id.rly_radio);
            keyView = (TextView) itemView.findViewById(R.id.tv_key);
            radioIcon = (ImageView) itemView.findViewById(R.id.iv_radio);
        }
    }

    /**
     * Returns the last tapped index, or the constructor value if no row was tapped; it is not
     * checked against the list size.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
