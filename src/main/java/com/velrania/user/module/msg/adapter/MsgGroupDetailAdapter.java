/*
 * Shows a list of group detail entries. Each row inflates item_msg_group_detail, passes the
 * entry's head picture and name to a HeaderLayout, and puts the name in a TextView. A tap on the
 * row's LinearLayout goes to an optional OnItemClickListener, together with the position and the
 * entry. The list is kept as the reference given to the constructor, and a null list gives zero
 * rows. setListener can be called at any time, because the listener field is read only when a tap
 * happens.
 */
package com.velrania.user.module.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.module.msg.entity.MsgGroupDetailVO;

import java.util.List;

/**
 * 类说明：群聊天详情列表Adapter
 */
public class MsgGroupDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This field holds the caller's list, not a copy. getItemCount treats null as empty, so
     * RecyclerView only asks onBindViewHolder for positions below a non-zero count.
     */
    private List<MsgGroupDetailVO> items;
    private LayoutInflater inflater;
    private OnItemClickListener<MsgGroupDetailVO> listener;

    public MsgGroupDetailAdapter(Context context, List<MsgGroupDetailVO> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size(): 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only GroupDetailViewHolder rows are filled here. onCreateViewHolder always builds that
        // type, so the check passes for every row this adapter creates.
        if (holder instanceof GroupDetailViewHolder) {
            final GroupDetailViewHolder mholder = (GroupDetailViewHolder) holder;
            final MsgGroupDetailVO item = items.get(position);
            mholder.header.setHeaderUrl(item.getHeadPic());
            mholder.header.setName(item.getName());
            mholder.name.setText(item.getName());
            // The handler captures the bound position and entry. It reads the listener field at
            // tap time, so a listener set after binding still receives clicks.
            mholder.layout.setOnClickListener(new View.OnClickListener() {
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GroupDetailViewHolder(inflater.inflate(R.layout.item_msg_group_detail, null));
    }

    public void setListener(OnItemClickListener<MsgGroupDetailVO> listener) {
        this.listener = listener;
    }

    class GroupDetailViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        HeaderLayout header;
        TextView name;

        public GroupDetailViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            layout = itemView.findViewById(R.id.lly);
            header = itemView.findViewById(R.id.hl);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
