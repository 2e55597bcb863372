/*
 * Feeds a RecyclerView with nearby-user rows from a list it shares with its caller, optionally
 * followed by one extra footer row. The footer is counted only while footerVisible is true and the
 * list is non-empty. getItemCount, getItemViewType and onBindViewHolder all repeat that same test,
 * so the last position maps to the footer and every other position indexes straight into dataList.
 * showFooter and hideFooter flip the flag and redraw everything, and row taps go to whatever
 * listener setOnItemClickListener last stored.
 */
package com.velrania.user.module.nearby.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.nearby.entity.NearbyInfoVO;

import java.util.ArrayList;

public class NearbyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    static final int VIEW_TYPE_ITEM = 1;
    static final int VIEW_TYPE_FOOTER = 2;
    boolean footerVisible = false;
    /**
     * Holds the caller's list reference, not a copy, so the caller must call notifyDataSetChanged
     * after changing it, as NearbyActivity does.
     */
    ArrayList<NearbyInfoVO> dataList;
    LayoutInflater inflater;
    OnItemClickListener<NearbyInfoVO> listener;

    public NearbyListAdapter(Activity activity, ArrayList<NearbyInfoVO> data) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.dataList = data;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = VIEW_TYPE_ITEM;
        // Example: with 5 items and the footer shown, getItemCount is 6, so position 5 is the
        // footer; with 0 items no footer row exists even when the flag is set.
        if (footerVisible && dataList.size() > 0 && (getItemCount() - 1 == position)) {
            viewType = VIEW_TYPE_FOOTER;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_FOOTER:
                // Both row types are inflated without a parent, so the view type alone decides the
                // layout.
                holder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                holder = new NearbyViewHolder(inflater.inflate(R.layout.item_nearby_list, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Same footer test as getItemViewType; it also keeps dataList.get below from running at
        // the footer position, which equals dataList.size().
        if (footerVisible && dataList.size() > 0 && (position == getItemCount() - 1)) {
            // 底部加载视图无需绑定数据
        } else if (holder instanceof NearbyViewHolder) {
            final NearbyViewHolder viewHolder = (NearbyViewHolder) holder;
            final NearbyInfoVO info = dataList.get(position);
            // The listener field is read at click time, so a listener set after binding still gets
            // the tap; position is the value from this bind.
            viewHolder.contactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, info);
                    }
                }
            });
            viewHolder.headerView.setUid(info.getUid());
            viewHolder.headerView.setName(info.getName());
            viewHolder.headerView.setHeaderUrl(info.getUserImgUrl());
            viewHolder.nickText.setText(info.getName());
            viewHolder.schoolText.setText(info.getSchoolName());
            // Types 1, 2 and 3 choose the relation tag text; any other type sets no text here.
            switch (info.getType()) {
                case 1:
                    viewHolder.stateText.setText("同专业");
                    break;
                case 2:
                    viewHolder.stateText.setText("校友");
                    break;
                case 3:
                    viewHolder.stateText.setText("同行业");
                    break;
            }
            viewHolder.distanceText.setText(info.getDistance());
        }
    }

    @Override
    public int getItemCount() {
        // The plus one is the footer slot; e.g. 10 items with the footer shown gives 11, and with
        // it hidden gives 10.
        return footerVisible && dataList.size() > 0 ? dataList.size() + 1 : dataList.size();
    }

    public void showFooter() {
        this.footerVisible = true;
        // A full refresh is used because the item count changes by one at the end.
        notifyDataSetChanged();
    }

    public void hideFooter() {
        this.footerVisible = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<NearbyInfoVO> listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's child views once when the holder is created, so each bind only sets
     * values.
     */
    class NearbyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout contactLayout;
        HeaderLayout headerView;
        TextView nickText;
        ImageView authIcon;
        TextView schoolText;
        LinearLayout stateLayout;
        TextView stateText;
        TextView distanceText;

        public NearbyViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            contactLayout = (RelativeLayout) itemView.findViewById(R.id.rly_chat_contact);
            headerView = (HeaderLayout) itemView.findViewById(R.id.hl);
            nickText = (TextView) itemView.findViewById(R.id.tv_nick);
            authIcon = (ImageView) itemView.findViewById(R.id.iv_auth_icon);
            schoolText = (TextView) itemView.findViewById(R.id.tv_school);
            stateLayout = (LinearLayout) itemView.findViewById(R.id.lly_state);
            stateText = (TextView) itemView.findViewById(R.id.tv_state);
            distanceText = (TextView) itemView.findViewById(R.id.tv_distance);
        }
    }

    /**
     * The footer has no data-bound views, so its lookup step does nothing.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
        }
    }
}
