package com.velrania.user.module.msg.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.msg.entity.MsgGroupVO;

import java.util.List;

/**
 * 联系人列表 群列表适配器
 */
public class MsgGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int TYPE_NORMAL = 1;
    private final static int TYPE_FOOTER = 2;

    private final static int[] GROUP_ICONS = {
            R.drawable.address_book_group_default_1, R.drawable.address_book_group_default_2,
            R.drawable.address_book_group_default_3, R.drawable.address_book_group_default_4,
            R.drawable.address_book_group_default_5,
    };

    private LayoutInflater inflater;
    private List<MsgGroupVO> groups;
    private boolean showFooter = false;
    private boolean showUnreadCount;
    private OnItemClickListener<MsgGroupVO> groupClickListener;

    public MsgGroupListAdapter(Context context, List<MsgGroupVO> groups, boolean showUnreadCount) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.showUnreadCount = showUnreadCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (showFooter && groups.size() > 0 && (getItemCount() - 1) == position) {
            return TYPE_FOOTER;
        } else {
             return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_FOOTER:
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                viewHolder = new GroupViewHolder(inflater.inflate(R.layout.item_msg_group, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (showFooter && groups.size() > 0 && position == getItemCount() - 1) {
            // footer
        } else if (viewHolder instanceof GroupViewHolder) {
            final GroupViewHolder holder = (GroupViewHolder) viewHolder;
            final MsgGroupVO group = groups.get(position);

            holder.ivLogo.setImageResource(GROUP_ICONS[position % 5]);
            holder.tvName.setText(group.getName() + "(" + group.getMemberCount() + ")");
            if (showUnreadCount) {
                int msgNum = group.getUnreadMsg();
                if (msgNum > 0) {
                    holder.tvMsgNum.setVisibility(View.VISIBLE);
                    if (msgNum > 99) {
                        holder.tvMsgNum.setText("99+");
                    } else {
                        holder.tvMsgNum.setText(String.valueOf(group.getUnreadMsg()));
                    }
                } else {
                    holder.tvMsgNum.setVisibility(View.GONE);
                }
            } else {
                holder.tvMsgNum.setVisibility(View.GONE);
            }
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupClickListener != null) {
                        groupClickListener.onItemClick(position, group);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return showFooter && groups.size() > 0 ? groups.size() + 1 : groups.size();
    }

    public void showFooter() {
        showFooter = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }

    public void setOnGroupClickListener(OnItemClickListener<MsgGroupVO> groupClickListener) {
        this.groupClickListener = groupClickListener;
    }

    /**
     * 每一项
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView ivLogo;
        TextView tvName;
        TextView tvMsgNum;

        public GroupViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            layout = (LinearLayout) itemView.findViewById(R.id.lly_msg_group);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvMsgNum = (TextView) itemView.findViewById(R.id.tv_msg_num);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
        }
    }
}
