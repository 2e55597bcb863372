/*
 * Shows Id8NameVO items by name in item_post_info rows and reports a tap on a row's lly_info
 * container to an optional OnItemClickListener, passing the position and item. The inflater is
 * built once from the activity in the constructor and reused for every row. Holders cache their
 * two views, and each bind attaches a new click listener that reads the adapter's listener field
 * when the tap happens.
 */
package com.velrania.user.module.common.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;

import java.util.List;

/**
 * Description：一级id与name两属性列表Adapter
 */

public class Id8NameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener<Id8NameVO> itemClickListener;
    private LayoutInflater                 inflater;
    private List<Id8NameVO>                items;

    public Id8NameListAdapter(Activity context, List<Id8NameVO> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the inflater does not apply the row root's layout
        // attributes.
        return new Id8NameViewHolder(inflater.inflate(R.layout.item_post_info, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Id8NameVO item = items.get(position);
        // The unchecked cast holds because onCreateViewHolder only ever returns Id8NameViewHolder.
        Id8NameViewHolder viewHolder = (Id8NameViewHolder) holder;
        viewHolder.tvResume.setText(item.getName());
        // The position passed to the listener is the one from this bind, captured as a final
        // parameter.
        viewHolder.llyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, because size() is called on it
        // directly.
        return items.size();
    }

    /**
     * Taps made while this is null, or before it is set, are ignored.
     */
    public void setItemClickListener(OnItemClickListener<Id8NameVO> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Finds the row container and name text once per holder.
     */
    class Id8NameViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llyInfo;
        TextView     tvResume;

        public Id8NameViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        private void findViews(View itemView) {
            llyInfo = (LinearLayout) itemView.findViewById(R.id.lly_info);
            tvResume = (TextView) itemView.findViewById(R.id.tv_resume);
        }
    }
}
