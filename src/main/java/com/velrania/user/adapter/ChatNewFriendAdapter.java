/*
 * Lists suggested contacts as rows with avatar, name, school and an auth badge, each with a state
 * button, plus an optional footer after the last row. Tapping a row reports the bind-time position
 * and contact to the listener from setListener. Tapping the state button calls cancelFollow with
 * state 1, which sends that state to FollowApi for the session user and that contact. On a zero
 * status the contact leaves the shared list, every row is redrawn, and a ConstactEvent is posted
 * on RxBus under "CONSTACT_EVENT" for any subscriber.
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
import com.velrania.user.bean.ContactInfo;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.FollowApi;
import com.velrania.user.rx.ConstactEvent;
import com.dorvabex.utils.RxBus;

import java.util.ArrayList;

public class ChatNewFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;
    Activity activity;
    LayoutInflater inflater;
    OnItemClickListener<ContactInfo> listener;
    ArrayList<ContactInfo> contacts;
    /**
     * When true and the list is non-empty, one footer slot is counted after the last contact.
     */
    boolean footerVisible = false;

    public ChatNewFriendAdapter(Activity activity, ArrayList<ContactInfo> contacts) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.contacts = contacts;
    }

    @Override
    public int getItemViewType(int position) {

        // Four contacts with the footer shown give 5 items, and position 4 is the footer; an empty
        // list never gets one.
        if (footerVisible && contacts.size() > 0 && getItemCount() - 1 == position)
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
                viewHolder = new NewFriendViewHolder(inflater.inflate(R.layout.item_chat_contacts, null));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The footer row carries no data, and returning here keeps contacts.get from reading one
        // past the end.
        if (footerVisible && contacts.size() > 0 && position == getItemCount() - 1) return;

        if (viewHolder instanceof NewFriendViewHolder) {
            NewFriendViewHolder holder = (NewFriendViewHolder) viewHolder;

            final ContactInfo contact = contacts.get(position);

            // The listener field is read at click time, so one set after binding still takes
            // effect.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, contact);
                    }
                }
            });

            // The header view gets uid, name and image URL together.
            holder.avatar.setUid(contact.getUid());
            holder.avatar.setName(contact.getUsername());
            holder.avatar.setHeaderUrl(contact.getUser_img_url());

            holder.nameText.setText(contact.getUsername());

            holder.schoolText.setText(contact.getSchool_name());
            // Auth values 2 and 5 show the badge; every other value hides it, which also clears a
            // badge left on a recycled row.
            if (2 == contact.getAuth() || 5 == contact.getAuth()) {
                holder.authIcon.setVisibility(View.VISIBLE);
            } else {
                holder.authIcon.setVisibility(View.GONE);
            }

            // The whole state area is the tap target, and it always passes state 1.
            holder.stateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelFollow(contact,1);
                }
            });

            // Every row gets the same red icon, red text colour and fixed label, set on each bind
            // so recycled rows match.
            holder.stateIcon.setImageResource(R.drawable.chat_add_red);
            holder.stateText.setTextColor(Color.parseColor("#ce3d3a"));
            holder.stateText.setText("加关注");
        }
    }

    @Override
    public int getItemCount() {
        // The footer slot is added only for a non-empty list, so 0 contacts stay 0 items even with
        // footerVisible set.
        return (footerVisible && contacts.size() > 0) ? (contacts.size() + 1)
                : contacts.size();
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
     * Uses the same row layout and view ids as the rows in the contacts list.
     */
    class NewFriendViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        HeaderLayout avatar;
        TextView nameText;
        ImageView authIcon;
        TextView schoolText;
        LinearLayout stateLayout;
        ImageView stateIcon;
        TextView stateText;

        public NewFriendViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            rootLayout = (RelativeLayout) view.findViewById(R.id.rly_chat_contact);
            avatar = (HeaderLayout) view.findViewById(R.id.hl);
            nameText = (TextView) view.findViewById(R.id.tv_nick);
            authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            schoolText = (TextView) view.findViewById(R.id.tv_school);
            stateLayout = (LinearLayout) view.findViewById(R.id.lly_state);
            stateIcon = (ImageView) view.findViewById(R.id.iv_state);
            stateText = (TextView) view.findViewById(R.id.tv_state);
        }
    }

    /**
     * Sends the state as a string, so 1 becomes "1". Status 0 removes the contact from the list by
     * equals, refreshes all rows and posts ConstactEvent(1) so subscribers to that tag can react;
     * status 1 shows a failure toast; any other status changes nothing here.
     */
    private void cancelFollow(final ContactInfo contact,int state) {
        FollowApi.updateFollow(activity, UserSession.getUserId(activity), contact.getUid(), "" + state,
                new ResponseCallback<BaseResponse<String>>(activity, true) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        super.onSuccess(response);
                        switch (response.getStates()) {
                            case 0:

                                contacts.remove(contact);
                                notifyDataSetChanged();
                                RxBus.getDefault().post("CONSTACT_EVENT", new ConstactEvent(1));
                                break;
                            case 1:
                                ToastUtils.showToast(activity, "取消关注失败。");
                                break;
                        }
                    }
                });
    }


    /**
     * May be called after binding, since row clicks read the field when they happen.
     */
    public void setListener(OnItemClickListener<ContactInfo> listener) {
        this.listener = listener;
    }

}
