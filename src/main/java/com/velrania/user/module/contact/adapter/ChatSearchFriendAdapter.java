/*
 * Lists contact search results in a RecyclerView, with an optional footer row after them, and lets
 * the user follow a listed contact from its row. The contact list belongs to the caller and is
 * read in place, so the caller changes it and then calls a notify method; showFooter and
 * hideFooter flip a flag that adds one position after the contacts. Binding a contact sends a tap
 * on the row to the listener from setItemClickListener. For a contact that can be followed, a tap
 * on its state area calls followUser. followUser sends the request through FollowApi and, on code
 * 200, posts a USER_EVENT on RxBus, stores the new state on the contact and redraws the list.
 */
package com.velrania.user.module.contact.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.api.social.FollowApi;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.contact.entity.ContactInfoVO;

import java.util.ArrayList;

public class ChatSearchFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and read back in onCreateViewHolder, where only
     * the footer id is matched; any other type gets a contact row.
     */
    private static final int ITEM_TYPE_CONTACT = 1;// 联系人
    private static final int ITEM_TYPE_FOOTER = 2;// 底部
    private LayoutInflater inflater;
    /**
     * This is the caller's own list object, assigned without copying, so items the caller adds or
     * clears show up after a notify call.
     */
    private ArrayList<ContactInfoVO> contacts;
    private OnItemClickListener<ContactInfoVO> itemClickListener;
    /**
     * Passed unchanged to FollowApi.setFollowState in followUser; not used anywhere else here.
     */
    private BaseView baseView;
    /**
     * When true and the list is not empty, one footer position follows the contacts; only
     * showFooter and hideFooter change it.
     */
    private boolean showFooter = false;

    public ChatSearchFriendAdapter(Activity activity, ArrayList<ContactInfoVO> contacts, BaseView baseView) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.contacts = contacts;
        this.baseView = baseView;
    }

    /**
     * Used by followUser for the API call, the current user's uid and the failure toasts.
     */
    private Activity activity;

    @Override
    public int getItemCount() {
        // The footer counts only when the flag is set and there is at least one contact: 3
        // contacts with the footer on gives 4, while an empty list gives 0 either way.
        return showFooter && contacts.size() > 0 ? contacts.size() + 1 : contacts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position under the same condition as getItemCount: with 3
        // contacts and the footer on, position 3 is the footer and positions 0 to 2 are contacts.
        if (showFooter && contacts.size() > 0 && getItemCount() - 1 == position) {
            return ITEM_TYPE_FOOTER;
        } else {
            return ITEM_TYPE_CONTACT;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The footer position has no data, and testing it first keeps contacts.get from being
        // called with an index one past the end.
        if (showFooter && contacts.size() > 0 && position == getItemCount() - 1) {// 底部footer，无需绑定数据
        } else {
            if (holder instanceof ContactViewHolder) {
                ContactViewHolder contactHolder = (ContactViewHolder) holder;
                final ContactInfoVO contactInfo = contacts.get(position);
                // The listener is set on every bind because holders are recycled. It reports the
                // position and contact captured at bind time, and does nothing until
                // setItemClickListener has been called.
                contactHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, contactInfo);
                        }
                    }
                });
                contactHolder.headerLayout.setUid(contactInfo.getUid());
                contactHolder.headerLayout.setName(contactInfo.getUsername());
                contactHolder.headerLayout.setHeaderUrl(contactInfo.getUserImgUrl());
                contactHolder.nickText.setText(contactInfo.getUsername());
                contactHolder.schoolText.setText(contactInfo.getSchoolName());
                // Only auth values 2 and 5 show the badge; setting GONE in the other branch clears
                // a badge left on a recycled row.
                if (2 == contactInfo.getAuth() || 5 == contactInfo.getAuth()) {
                    contactHolder.authIcon.setVisibility(View.VISIBLE);
                } else {
                    contactHolder.authIcon.setVisibility(View.GONE);
                }
                // followState : 0、2 可加关注；1 已关注；3 相互关注
                switch (contactInfo.getFollowState()) {
                    case 0:
                    case 2:
                        contactHolder.stateLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Requests state 1; the row's label changes only after the server
                                // answers with code 200.
                                followUser(contactInfo, 1);
                            }
                        });
                        contactHolder.stateIcon.setImageResource(R.drawable.chat_add_red);
                        contactHolder.stateText.setTextColor(Color.parseColor("#D52E24"));
                        contactHolder.stateText.setText("加关注");
                        break;
                    case 1:
                        // A null listener removes a follow handler left on this holder by an
                        // earlier bind.
                        contactHolder.stateLayout.setOnClickListener(null);
                        contactHolder.stateIcon.setImageResource(R.drawable.chat_add_ok);
                        contactHolder.stateText.setTextColor(Color.parseColor("#999999"));
                        contactHolder.stateText.setText("已关注");
                        break;
                    case 3:
                        contactHolder.stateLayout.setOnClickListener(null);
                        contactHolder.stateIcon.setImageResource(R.drawable.chat_care);
                        contactHolder.stateText.setTextColor(Color.parseColor("#999999"));
                        contactHolder.stateText.setText("相互关注");
                        break;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            case ITEM_TYPE_FOOTER:
                // FooterViewHolder looks up no views, and onBindViewHolder skips its position, so
                // the footer layout is shown as inflated.
                return new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
            default:
                return new ContactViewHolder(inflater.inflate(R.layout.item_chat_contacts, null));
        }
    }

    /**
     * Both toggles redraw the whole list because the item count changes by one at the end.
     */
    public void showFooter() {
        showFooter = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener<ContactInfoVO> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Holds the row's views, found once per holder so that each bind only sets values.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        HeaderLayout headerLayout;
        TextView nickText;
        ImageView authIcon;
        TextView schoolText;
        LinearLayout stateLayout;
        ImageView stateIcon;
        TextView stateText;

        public ContactViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            rootLayout = (RelativeLayout) view.findViewById(R.id.rly_chat_contact);
            headerLayout = (HeaderLayout) view.findViewById(R.id.hl);
            nickText = (TextView) view.findViewById(R.id.tv_nick);
            authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            schoolText = (TextView) view.findViewById(R.id.tv_school);
            stateLayout = (LinearLayout) view.findViewById(R.id.lly_state);
            stateIcon = (ImageView) view.findViewById(R.id.iv_state);
            stateText = (TextView) view.findViewById(R.id.tv_state);
        }
    }

    /**
     * Sends followState as a string, from the current user to contactInfo's uid. The callback acts
     * on codes 1 and 200 and ignores any other code. Both states 0 and 1 are handled below, though
     * binding here only ever passes 1.
     */
    private void followUser(final ContactInfoVO contactInfo, final int followState) {
        FollowApi.setFollowState(activity, baseView, true,
                UserSession.getUid(activity), contactInfo.getUid(), followState + "", new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> response) {
                        switch (response.getCode()) {
                            // Code 1 counts as a failure: it shows a toast matching the attempted
                            // action and leaves the contact unchanged.
                            case 1:
                                if (followState == 0) {
                                    ToastUtils2.toast(activity, "取消关注失败。");
                                } else if (followState == 1) {
                                    ToastUtils2.toast(activity, "关注失败。");
                                }
                                break;
                            case 200:
                                if (followState == 0) {
                                    // Event type 2 follows an unfollow (state 0) and type 1
                                    // follows a follow (state 1); the activity's USER_EVENT
                                    // subscriber reacts to these same two types.
                                    RxBus.getInstance().post("USER_EVENT", new RxUser(2));
                                } else if (followState == 1) {
                                    RxBus.getInstance().post("USER_EVENT", new RxUser(1));
                                }
                                // The state is written straight onto the contact, so the full
                                // redraw shows the new label without another search.
                                contactInfo.setFollowState(followState);
                                notifyDataSetChanged();
                                break;
                        }
                    }
                });
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
        }
    }
}
