/*
 * Lists suggested contacts in a RecyclerView, one row per ContactInfoVO with avatar, name, school
 * and an auth badge, and can add one footer row after the last entry. Each row's state area offers
 * only a follow action. Tapping it calls changeFollowState, which sends the request through
 * ContactApi.updateFollow. On a 200 response it logs an analytics event, posts a user event on
 * RxBus and removes the row from items. getItemCount, getItemViewType and onBindViewHolder must
 * read footerVisible the same way, and taps on the row body go to the listener set through
 * setOnItemClickListener.
 */
package com.velrania.user.module.contact.adapter;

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

import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.HeaderLayout;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.R;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.api.social.ContactApi;
import com.velrania.user.module.contact.entity.ContactInfoVO;

import java.util.ArrayList;

public class ChatNewFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private boolean footerVisible = false;
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ContactInfoVO> items;
    private OnItemClickListener<ContactInfoVO> listener;
    /**
     * Passed to ContactApi.updateFollow with each follow request; it has no other use in this
     * adapter.
     */
    private BaseView rxManager;

    public ChatNewFriendAdapter(Activity activity, ArrayList<ContactInfoVO> items, BaseView rxManager) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.rxManager = rxManager;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items and the footer on, getItemCount is 4 and position 3 is the footer; an empty
        // list never gets a footer.
        if (footerVisible && items.size() > 0 && getItemCount() - 1 == position) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                holder = new NewFriendFooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                holder = new NewFriendViewHolder(inflater.inflate(R.layout.item_chat_contacts, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Uses the same test as getItemViewType, so the footer position is never used to index
        // items.
        if (footerVisible && items.size() > 0 && position == getItemCount() - 1) {
            //底部提示
        } else {
            if (holder instanceof NewFriendViewHolder) {
                NewFriendViewHolder viewHolder = (NewFriendViewHolder) holder;
                final ContactInfoVO item = items.get(position);
                // The listener is looked up at tap time; if none is set, taps on the row body are
                // ignored. The position reported is the one from bind time.
                viewHolder.rlyContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position, item);
                        }
                    }
                });
                // The avatar view gets the contact's uid, username and image URL.
                viewHolder.headerView.setUid(item.getUid());
                viewHolder.headerView.setName(item.getUsername());
                viewHolder.headerView.setHeaderUrl(item.getUserImgUrl());
                viewHolder.tvNick.setText(item.getUsername());
                viewHolder.tvSchool.setText(item.getSchoolName());
                // Only auth values 2 and 5 show the badge. Both branches set visibility because a
                // recycled holder would otherwise keep the previous row's badge.
                if (2 == item.getAuth() || 5 == item.getAuth()) {
                    viewHolder.ivAuthIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivAuthIcon.setVisibility(View.GONE);
                }
                // Every row is drawn with the same red follow control. A contact that is followed
                // successfully is removed from the list, not redrawn with another state.
                viewHolder.llyState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeFollowState(item, 1);
                    }
                });
                viewHolder.ivState.setImageResource(R.drawable.chat_add_red);
                viewHolder.tvState.setTextColor(Color.parseColor("#ce3d3a"));
                viewHolder.tvState.setText("加关注");
            }
        }
    }

    @Override
    public int getItemCount() {
        if (footerVisible && items.size() > 0) {
            return items.size() + 1;
        }
        return items.size();
    }

    public void showFooter() {
        footerVisible = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        footerVisible = false;
        notifyDataSetChanged();
    }

    // state: 0 = unfollow, 1 = follow
    private void changeFollowState(final ContactInfoVO item, final int state) {
        // Sends the current user's uid, the contact's uid and the state as a string, for example
        // "1" for follow. The callback handles only onSuccess and switches on the response code.
        ContactApi.updateFollow(activity, UserSession.getUid(activity), item.getUid(),
                "" + state, rxManager, true, new HttpCallback<JavaBaseResponse<Object>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<Object> response) {
                        switch (response.getCode()) {
                            case 200:
                                // On code 200, state chooses the analytics event and the RxUser
                                // code posted on the USER_EVENT channel: 1 for follow, 2 for
                                // unfollow.
                                if (state == 0) {
                                    MobclickAgent.onEvent(activity, "Stu_Fans_NumberUnFollowing");
                                    RxBus.getInstance().post("USER_EVENT", new RxUser(2));
                                } else if (state == 1) {
                                    MobclickAgent.onEvent(activity, "Stu_Fans_NumberFollowing");
                                    RxBus.getInstance().post("USER_EVENT", new RxUser(1));
                                }
                                // Removing the item changes the list the caller passed in. The
                                // full redraw then moves later rows, and the footer if shown, up
                                // by one position.
                                items.remove(item);
                                notifyDataSetChanged();
                                break;
                            // Code 1 shows a failure toast whose text depends on state. Any other
                            // code is ignored and the row stays.
                            case 1:
                                if (state == 0) {
                                    ToastUtils.show(activity, "取消关注失败。");
                                } else if (state == 1) {
                                    ToastUtils.show(activity, "关注失败。");
                                }
                                break;
                        }
                    }
                });
    }

    public void setOnItemClickListener(OnItemClickListener<ContactInfoVO> listener) {
        this.listener = listener;
    }

    /**
     * Holds the views of item_chat_contacts, looked up once per holder in initViews.
     */
    class NewFriendViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlyContact;
        HeaderLayout headerView;
        TextView tvNick;
        ImageView ivAuthIcon;
        TextView tvSchool;
        LinearLayout llyState;
        ImageView ivState;
        TextView tvState;

        public NewFriendViewHolder(View view) {
            super(view);
            initViews(view);
        }


        private void initViews(View view) {
            rlyContact = (RelativeLayout) view.findViewById(R.id.rly_chat_contact);
            headerView = (HeaderLayout) view.findViewById(R.id.hl);
            tvNick = (TextView) view.findViewById(R.id.tv_nick);
            ivAuthIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            tvSchool = (TextView) view.findViewById(R.id.tv_school);
            llyState = (LinearLayout) view.findViewById(R.id.lly_state);
            ivState = (ImageView) view.findViewById(R.id.iv_state);
            tvState = (TextView) view.findViewById(R.id.tv_state);
        }
    }

    /**
     * Footer row inflated from item_footer; no data is bound to it.
     */
    class NewFriendFooterHolder extends RecyclerView.ViewHolder {
        public NewFriendFooterHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
        }
    }
}
