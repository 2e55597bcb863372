/*
 * Lists the users the current user follows, showing each one's avatar, name, school, auth badge
 * and relationship label. Apart from the row click it is display-only: the state area gets no
 * listener and no network call is made. The label comes straight from each ChatFollowContact's
 * mutual state. Edit mode appends one empty footer row after the entries, and getItemCount,
 * getItemViewType and onBindViewHolder apply the same test.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import android.graphics.Color;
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
import com.velrania.user.bean.ChatFollowContact;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

public class ChatCareThemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When true and the list is non-empty, one footer row follows the entries; it is toggled by
     * enableEditMode and disableEditMode.
     */
    boolean editMode = false;
    Activity activity;
    LayoutInflater inflater;
    /**
     * This is the caller's list, held by reference; this adapter only reads it.
     */
    ArrayList<ChatFollowContact> items;
    OnItemClickListener<ChatFollowContact> itemClickListener;
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;

    public ChatCareThemAdapter(Activity activity, ArrayList<ChatFollowContact> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, 4 entries in edit mode give 5 rows, and position 4 is the footer. An empty
        // list never shows a footer.
        if (editMode && items.size() > 0 && getItemCount() - 1 == position) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_FOOTER:
                holder = new CareThemFooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                holder = new CareThemContactHolder(inflater.inflate(R.layout.item_chat_contacts, null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows have no data, and returning early avoids reading items at the index one past
        // the end.
        if (editMode && items.size() > 0 && position == getItemCount() - 1) {
            return;
        }
        if (holder instanceof CareThemContactHolder) {
            CareThemContactHolder viewHolder = (CareThemContactHolder) holder;
            final ChatFollowContact contact = items.get(position);
            // The listener is rebound each time because holders are recycled. It passes the
            // position and contact current at bind time.
            viewHolder.contactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, contact);
                    }
                }
            });
            // 头像
            viewHolder.headerView.setUid(contact.getFollow_user_id());
            viewHolder.headerView.setName(contact.getFollow_username());
            viewHolder.headerView.setHeaderUrl(contact.getFollow_user_img_url());
            // 昵称
            viewHolder.nickView.setText(contact.getFollow_username());
            // 学校
            viewHolder.schoolView.setText(contact.getFollow_user_school_name());
            // 认证小图标
            if (2 == contact.getFollow_user_auth()) {
                viewHolder.authIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.authIcon.setVisibility(View.GONE);
            }
            // 与他关系
            switch (contact.getFollow_mutual_state()) {
                case 0:
                    viewHolder.stateIcon.setImageResource(R.drawable.chat_add_ok);
                    viewHolder.stateText.setTextColor(Color.parseColor("#999999"));
                    viewHolder.stateText.setText("已关注");
                    break;
                case 1:
                    // 相互关注
                    viewHolder.stateIcon.setImageResource(R.drawable.chat_care);
                    viewHolder.stateText.setTextColor(Color.parseColor("#999999"));
                    viewHolder.stateText.setText("相互关注");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the footer only when edit mode is on and entries exist; otherwise it is the
        // entry count.
        return (editMode && items.size() > 0) ? items.size() + 1 : items.size();
    }

    public void enableEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    public void disableEditMode() {
        editMode = false;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener<ChatFollowContact> listener){
        itemClickListener = listener;
    }

    /**
     * Holds the views of one item_chat_contacts row. stateLayout is looked up, but only its icon
     * and text are set when binding.
     */
    class CareThemContactHolder extends RecyclerView.ViewHolder {

        RelativeLayout contactLayout;
        HeaderLayout headerView; // 头像布局
        TextView nickView; // 昵称
        ImageView authIcon; // 认证小图标
        TextView schoolView; // 学校
        LinearLayout stateLayout; // 状态布局
        ImageView stateIcon; // 状态小图标
        TextView stateText; // 时间or状态

        public CareThemContactHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            contactLayout = (RelativeLayout) view.findViewById(R.id.rly_chat_contact);
            headerView = (HeaderLayout) view.findViewById(R.id.hl);
            nickView = (TextView) view.findViewById(R.id.tv_nick);
            authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            schoolView = (TextView) view.findViewById(R.id.tv_school);
            stateLayout = (LinearLayout) view.findViewById(R.id.lly_state);
            stateIcon = (ImageView) view.findViewById(R.id.iv_state);
            stateText = (TextView) view.findViewById(R.id.tv_state);
        }
    }

    /**
     * Holder for the empty item_footer row. It binds no views.
     */
    class CareThemFooterHolder extends RecyclerView.ViewHolder {

        public CareThemFooterHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
        }
    }
}
