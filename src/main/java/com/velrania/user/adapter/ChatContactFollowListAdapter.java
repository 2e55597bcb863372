/*
 * Shows a list of followed users, each row with a round avatar, name and school, plus an optional
 * footer row after the last user. The adapter keeps the caller's ArrayList rather than a copy, so
 * item count and view types follow that list's current size. Tapping a row passes the bind-time
 * position and contact to the listener given through setListener. Tapping the cancel text sends
 * state "0" to FollowApi; on a zero status the contact is removed from the shared list and every
 * row is redrawn.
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
import com.velrania.user.bean.ChatFollowContact;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.FollowApi;

import java.util.ArrayList;

public class ChatContactFollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids; any type other than TYPE_FOOTER falls through to the contact row in
     * onCreateViewHolder.
     */
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;
    Context context;
    LayoutInflater inflater;
    OnItemClickListener<ChatFollowContact> listener;
    ArrayList<ChatFollowContact> follows;
    /**
     * When true and the list is non-empty, one extra row is counted at the end; change it only
     * through showFooter and hideFooter so the view is refreshed.
     */
    boolean footerVisible = false;

    public ChatContactFollowListAdapter(Context context, ArrayList<ChatFollowContact> follows) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.follows = follows;
    }

    public void setListener(OnItemClickListener<ChatFollowContact> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {

        // The footer is the last slot only when it is counted: 3 follows with the footer shown
        // give 4 items and position 3 is the footer, while an empty list never gets one.
        if (footerVisible && follows.size() > 0 && getItemCount() - 1 == position)
            return TYPE_FOOTER;

        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            case TYPE_ITEM:
            default:
                viewHolder = new FollowContactViewHolder(inflater.inflate(R.layout.item_chat_contact_list, null));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The footer row carries no data, and returning here keeps follows.get from reading index
        // size, one past the end.
        if (footerVisible && follows.size() > 0 && position == getItemCount() - 1) return;

        if (viewHolder instanceof FollowContactViewHolder) {
            final FollowContactViewHolder holder = (FollowContactViewHolder) viewHolder;

            final ChatFollowContact contact = follows.get(position);

            // The same default head icon shows while loading and when the URL fails, and the
            // loaded image is cropped to a circle.
            com.bumptech.glide.Glide.with(context).load(contact.getFollow_user_img_url()).placeholder(R.drawable.icon_head_img).error(R.drawable.icon_head_img)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(context)}).into(holder.avatar);

            holder.nameText.setText(contact.getFollow_username());

            holder.schoolText.setText(contact.getFollow_user_school_name());

            // The listener field is read at click time, so one set after binding still takes
            // effect; the position is the one captured at bind, and notifyDataSetChanged after a
            // removal rebinds rows with fresh positions.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, contact);
                    }
                }
            });

            holder.cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelFollow(contact);
                }
            });
        }
    }

    /**
     * Asks the server to set the follow state between the session user and this contact to "0".
     * Status 0 removes the contact from the list by equals and refreshes all rows, status 1 shows
     * a failure toast, and any other status changes nothing here.
     */
    private void cancelFollow(final ChatFollowContact contact) {
        FollowApi.updateFollow(context, UserSession.getUserId(context), contact.getFollow_user_id(), "0",
                new ResponseCallback<BaseResponse<String>>(context, true) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        super.onSuccess(response);
                        switch (response.getStates()) {
                            case 0:
                                follows.remove(contact);
                                notifyDataSetChanged();
                                break;
                            case 1:
                                ToastUtils.showToast(context, "取消关注失败。");
                                break;
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // The footer slot is added only for a non-empty list, so 0 follows stay 0 items even with
        // footerVisible set.
        return (footerVisible && follows.size() > 0) ? (follows.size() + 1)
                : follows.size();
    }

    /**
     * A full refresh is used because the item count grows by one at the end.
     */
    public void showFooter() {
        footerVisible = true;
        notifyDataSetChanged();
    }

    /**
     * A full refresh drops the trailing footer slot from the count.
     */
    public void hideFooter() {
        footerVisible = false;
        notifyDataSetChanged();
    }

    /**
     * Holds the footer layout only; no child views are bound.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
        }
    }

    /**
     * Looks up the row's views once per holder so that each bind only sets values.
     */
    class FollowContactViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        ImageView avatar;
        TextView nameText;
        TextView schoolText;
        TextView cancelText;
        TextView followText;

        public FollowContactViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            rootLayout = (RelativeLayout) view.findViewById(R.id.rly_chat_contact);
            avatar = (ImageView) view.findViewById(R.id.iv_head);
            nameText = (TextView) view.findViewById(R.id.tv_nick);
            schoolText = (TextView) view.findViewById(R.id.tv_uni);
            cancelText = (TextView) view.findViewById(R.id.tv_cancel_follow);
            followText = (TextView) view.findViewById(R.id.tv_follow);
        }
    }
}
