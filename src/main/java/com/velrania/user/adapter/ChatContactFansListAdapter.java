/*
 * Lists the current user's fans with a round avatar and lets the user follow or unfollow each one
 * in place. onBindViewHolder loads the avatar with Glide, cropped to a circle. By mutual state it
 * shows either the follow view (state 0) or the cancel-follow view (state 1), and wires only the
 * visible one to updateFollowState. updateFollowState sends the flag through
 * FollowApi.setFollowState; on success it stores the flag as the contact's mutual state and
 * rebinds, which swaps the two views. Unlike the other chat adapters it takes a plain Context and
 * posts no RxBus event. Edit mode adds one footer row under the same test in getItemCount,
 * getItemViewType and onBindViewHolder.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.ChatFansContact;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.FollowApi;

import java.util.ArrayList;

public class ChatContactFansListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When true and the list is non-empty, one footer row follows the entries; it is toggled by
     * enableEditMode and disableEditMode.
     */
    boolean editMode = false;
    Context context;
    LayoutInflater inflater;
    /**
     * This is the caller's list, held by reference. Follow changes update contacts inside it in
     * place.
     */
    ArrayList<ChatFansContact> items;
    OnItemClickListener<ChatFansContact> itemClickListener;
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;

    public ChatContactFansListAdapter(Context context, ArrayList<ChatFansContact> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<ChatFansContact> listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, 3 fans in edit mode give 4 rows, and position 3 is the footer. With no fans
        // there is no footer.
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
                holder = new FansFooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                holder = new FansContactHolder(inflater.inflate(R.layout.item_chat_contact_list, null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Returns early for the footer, so items.get is never called with the index one past the
        // last entry.
        if (editMode && items.size() > 0 && position == getItemCount() - 1) {
            return;
        }
        if (holder instanceof FansContactHolder) {
            FansContactHolder viewHolder = (FansContactHolder) holder;
            final ChatFansContact contact = items.get(position);

            // Glide shows icon_head_img while the image loads and when loading fails.
            // CropCircleTransformation crops the loaded image to a circle.
            com.bumptech.glide.Glide.with(context).load(contact.getFans_user_img_url())
                    .placeholder(R.drawable.icon_head_img)
                    .error(R.drawable.icon_head_img)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(context)}).into(viewHolder.headImage);
            viewHolder.nickView.setText(contact.getFans_username());
            viewHolder.uniView.setText(contact.getFans_user_school_name());

            // Each state shows exactly one of the two views and clears the hidden view's listener,
            // so a recycled row cannot send the opposite request. Values other than 0 and 1 leave
            // both views as they were last bound.
            switch (contact.getFans_mutual_state()) {
                case 0:
                    // 未关注
                    viewHolder.cancelFollowView.setVisibility(View.GONE);
                    viewHolder.followView.setVisibility(View.VISIBLE);
                    viewHolder.followView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flag 1 follows. On success the state becomes 1, and the rebind shows
                            // the cancel-follow view instead.
                            updateFollowState(contact, 1);
                        }
                    });
                    viewHolder.cancelFollowView.setOnClickListener(null);
                    break;
                case 1:
                    // 相互关注
                    viewHolder.cancelFollowView.setVisibility(View.VISIBLE);
                    viewHolder.followView.setVisibility(View.GONE);
                    viewHolder.followView.setOnClickListener(null);
                    viewHolder.cancelFollowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flag 0 unfollows. On success the state returns to 0, and the follow
                            // view comes back.
                            updateFollowState(contact, 0);
                        }
                    });
                    break;
                default:
                    break;
            }

            // The row click reports the position and contact captured when this row was bound.
            viewHolder.contactLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, contact);
                    }
                }
            });
        }
    }

    /**
     * 关注或取消关注
     *
     * @param contact
     * @param flag    0-取消关注; 1-关注
     */
    private void updateFollowState(final ChatFansContact contact, final int flag) {
        // Sends the contact's user id and the session token, with the flag as a string; for
        // example, 0 becomes "0".
        FollowApi.setFollowState(context,
                UserSession.getToken(context),
                contact.getUser_id(),
                "" + flag,
                new ResponseCallback<BaseResponse<String>>(context, true) {
                    @Override
                    public void onResponse(BaseResponse<String> response) {
                        super.onResponse(response);
                        // State 0 applies the change, and state 1 shows a failure toast. Other
                        // values change nothing.
                        switch (response.getStates()) {
                            case 0:
                                // 关注或取消关注成功
                                contact.setFans_mutual_state(flag);
                                notifyDataSetChanged();
                                break;
                            case 1:
                                ToastUtils.show(context, "取消关注失败。");
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Adds one for the footer under the same condition as getItemViewType; an empty list stays
        // at zero even in edit mode.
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
     * Holds the views of one item_chat_contact_list row, looked up once when the holder is
     * created.
     */
    class FansContactHolder extends RecyclerView.ViewHolder {

        RelativeLayout contactLayout;
        ImageView headImage;
        TextView nickView;
        TextView uniView;
        TextView cancelFollowView;
        TextView followView;

        public FansContactHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            contactLayout = (RelativeLayout) view.findViewById(R.id.rly_chat_contact);
            headImage = (ImageView) view.findViewById(R.id.iv_head);
            nickView = (TextView) view.findViewById(R.id.tv_nick);
            uniView = (TextView) view.findViewById(R.id.tv_uni);
            cancelFollowView = (TextView) view.findViewById(R.id.tv_cancel_follow);
            followView = (TextView) view.findViewById(R.id.tv_follow);
        }
    }

    /**
     * Holder for the empty item_footer row. onBindViewHolder returns before reaching it.
     */
    class FansFooterHolder extends RecyclerView.ViewHolder {

        public FansFooterHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
        }
    }
}
