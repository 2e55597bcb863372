/*
 * Lists the users who follow the current user and lets the user follow one back from the row.
 * onBindViewHolder fills a CareMeContactHolder from a ChatFansContact and picks the look and click
 * of the state area from the mutual state: 0 shows a red follow action, and 1 shows a grey mutual
 * label with no click. The follow action goes through updateFollowState, which calls
 * FollowApi.setFollowState. On success it writes the new state into the contact, rebinds the list
 * and posts a ConstactEvent on RxBus. Edit mode adds one footer row after the entries, using the
 * same test in getItemCount, getItemViewType and onBindViewHolder.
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

import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.ChatFansContact;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.FollowApi;
import com.velrania.user.rx.ConstactEvent;
import com.dorvabex.utils.RxBus;

import java.util.ArrayList;

public class ChatCareMeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When true and the list is non-empty, one footer row follows the entries; it is set only by
     * enableEditMode and disableEditMode.
     */
    boolean editMode = false;
    Activity activity;
    LayoutInflater inflater;
    /**
     * This is the caller's list itself. updateFollowState changes contacts inside it in place.
     */
    ArrayList<ChatFansContact> items;
    OnItemClickListener<ChatFansContact> itemClickListener;
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;

    public ChatCareMeAdapter(Activity activity, ArrayList<ChatFansContact> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Footer example: 2 entries in edit mode give 3 rows, and position 2 is the footer. With
        // no entries there is no footer.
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
                holder = new CareMeFooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                holder = new CareMeContactHolder(inflater.inflate(R.layout.item_chat_contacts, null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Returns early for the footer, so items.get is never asked for the index one past the
        // last entry.
        if (editMode && items.size() > 0 && position == getItemCount() - 1) {
            return;
        }
        if (holder instanceof CareMeContactHolder) {
            CareMeContactHolder viewHolder = (CareMeContactHolder) holder;
            final ChatFansContact contact = items.get(position);
            // The listener is reset on each bind because holders are recycled. It reports the
            // position and contact captured at bind time.
            viewHolder.contactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, contact);
                    }
                }
            });
            // 头像
            viewHolder.headerView.setUid(contact.getUser_id());
            viewHolder.headerView.setName(contact.getFans_username());
            viewHolder.headerView.setHeaderUrl(contact.getFans_user_img_url());
            // 昵称
            viewHolder.nickView.setText(contact.getFans_username());
            // 学校
            viewHolder.schoolView.setText(contact.getFans_user_school_name());
            // 认证小图标
            if (2 == contact.getFans_user_auth()) {
                viewHolder.authIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.authIcon.setVisibility(View.GONE);
            }
            // 与我关系
            switch (contact.getFans_mutual_state()) {
                case 0:
                    // 未关注
                    viewHolder.stateLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flag 1 requests a follow. On success the contact's mutual state
                            // becomes 1, and the rebind moves this row into the mutual branch.
                            updateFollowState(contact, 1);
                        }
                    });
                    viewHolder.stateIcon.setImageResource(R.drawable.chat_add_red);
                    viewHolder.stateText.setTextColor(Color.parseColor("#ce3d3a"));
                    viewHolder.stateText.setText("加关注");
                    break;
                case 1:
                    // 相互关注
                    viewHolder.stateLayout.setOnClickListener(null);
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
        // Adds one for the footer under the same condition as getItemViewType; an empty list gives
        // zero rows.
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

    /**
     * 关注或取消关注
     *
     * @param contact
     * @param flag    0-取消关注; 1-关注
     */
    private void updateFollowState(final ChatFansContact contact, final int flag) {
        // Sends the contact's user id and the session token, with the flag as a string; for
        // example, 1 becomes "1".
        FollowApi.setFollowState(activity,
                UserSession.getToken(activity),
                contact.getUser_id(),
                "" + flag,
                new ResponseCallback<BaseResponse<String>>(activity, true) {
                    @Override
                    public void onResponse(BaseResponse<String> response) {
                        super.onResponse(response);
                        // Only states 0 and 1 are handled. Any other value leaves the contact and
                        // the list unchanged.
                        switch (response.getStates()) {
                            case 0:
                                // 关注或取消关注成功
                                contact.setFans_mutual_state(flag);
                                notifyDataSetChanged();
                                // Posts ConstactEvent(1) under "CONSTACT_EVENT", the same key and
                                // event the blacklist adapter posts.
                                RxBus.getInstance().post("CONSTACT_EVENT", new ConstactEvent(1));
                                break;
                            case 1:
                                ToastUtils.show(activity, "关注失败。");
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    public void setOnItemClickListener(OnItemClickListener<ChatFansContact> listener){
        itemClickListener = listener;
    }

    /**
     * Holds the views of one item_chat_contacts row, looked up once when the holder is created.
     */
    class CareMeContactHolder extends RecyclerView.ViewHolder {

        RelativeLayout contactLayout;
        TextView nickView; // 昵称
        ImageView authIcon; // 认证小图标
        TextView schoolView; // 学校
        LinearLayout stateLayout; // 状态布局
        ImageView stateIcon; // 状态小图标
        TextView stateText; // 时间or状态
        HeaderLayout headerView; // 头像布局

        public CareMeContactHolder(View itemView) {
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
     * Holder for the empty item_footer row. onBindViewHolder never fills it.
     */
    class CareMeFooterHolder extends RecyclerView.ViewHolder {

        public CareMeFooterHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
        }
    }
}
