/*
 * Lists fan contacts (ChatFansContactVO) with avatar, name, school, a badge and a follow-state
 * control, plus an optional footer row after the last entry. The list is shared with the caller,
 * and entries are changed in place. A row whose mutual state is 0 gets a follow control that calls
 * updateFollowState with 1, while state 1 shows a mutual label with no click action. On a 200
 * reply, updateFollowState writes the new state into the entry, logs an analytics event, posts an
 * RxUser event on USER_EVENT, and redraws, so the row switches to its mutual look.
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

import com.dorvabex.utils.ToastUtils;
import com.dorvabex.utils.RxBus;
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
import com.velrania.user.module.contact.entity.ChatFansContactVO;

import java.util.ArrayList;

public class ChatCareMeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    private Activity activity;
    private LayoutInflater inflater;
    private boolean showFooter = false;

    /**
     * Shared with the caller. updateFollowState changes an entry's mutual state in place rather
     * than replacing the entry.
     */
    private ArrayList<ChatFansContactVO> fansList;
    /**
     * Passed unchanged into every ContactApi call this adapter makes.
     */
    private BaseView requestLifecycle;

    private OnItemClickListener<ChatFansContactVO> itemClickListener;

    public ChatCareMeAdapter(Activity activity, ArrayList<ChatFansContactVO> fansList, BaseView requestLifecycle) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.fansList = fansList;
        this.requestLifecycle = requestLifecycle;
    }


    @Override
    public int getItemViewType(int position) {
        // The footer takes the last position only when it is enabled and the list has entries;
        // with 2 fans and the footer on, position 2 is the footer.
        if (showFooter && fansList.size() > 0
                && (getItemCount() - 1) == position) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_FOOTER:
                viewHolder = new CareMeFooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                // Any view type other than the footer falls through to a row holder.
                viewHolder = new CareMeHolder(inflater.inflate(R.layout.item_chat_contacts, null));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Mirrors getItemViewType so the footer position never reaches fansList.get, which would
        // be out of range there.
        if (showFooter && fansList.size() > 0
                && position == getItemCount() - 1) {
            // the footer row has nothing to bind
        }
        else if (holder instanceof ChatCareMeAdapter.CareMeHolder) {
            CareMeHolder careMeHolder = (CareMeHolder) holder;
            final ChatFansContactVO fansContact = fansList.get(position);
            // Set again on every bind since holders are recycled; position and fansContact are
            // fixed at the time of this bind.
            careMeHolder.contactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, fansContact);
                    }
                }
            });

            // The avatar is keyed by getUserId, the same id that updateFollowState sends to the
            // server.
            careMeHolder.headerLayout.setUid(fansContact.getUserId());
            careMeHolder.headerLayout.setName(fansContact.getFansUsername());
            careMeHolder.headerLayout.setHeaderUrl(fansContact.getFansUserImgUrl());

            careMeHolder.nameText.setText(fansContact.getFansUsername());
            careMeHolder.schoolText.setText(fansContact.getFansUserSchoolName());
            // Only auth value 2 shows the badge here; any other value hides it.
            if (2 == fansContact.getFansUserAuth()) {
                careMeHolder.authIcon.setVisibility(View.VISIBLE);
            } else {
                careMeHolder.authIcon.setVisibility(View.GONE);
            }

            // Values other than 0 and 1 match no case, so the state icon, text and listener stay
            // as a recycled holder last left them.
            switch (fansContact.getFansMutualState()) {
                case 0:
                    careMeHolder.stateLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateFollowState(fansContact, 1);
                        }
                    });

                    careMeHolder.stateIcon.setImageResource(R.drawable.chat_add_red);
                    careMeHolder.stateText.setTextColor(Color.parseColor("#ce3d3a"));
                    careMeHolder.stateText.setText("加关注");
                    break;
                case 1:
                    // Clearing the listener matters because a recycled holder may still carry the
                    // follow action from a state-0 row.
                    careMeHolder.stateLayout.setOnClickListener(null);

                    careMeHolder.stateIcon.setImageResource(R.drawable.chat_care);
                    careMeHolder.stateText.setTextColor(Color.parseColor("#999999"));
                    careMeHolder.stateText.setText("相互关注");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (showFooter && fansList.size() > 0) {
            return fansList.size() + 1;
        } else {
            return fansList.size();
        }
    }

    public void showFooter() {
        showFooter = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }

    /**
     * Sends status as a decimal string, so 1 becomes "1", along with the signed-in uid and the
     * fan's user id. The reply code then decides what changes locally.
     */
    private void updateFollowState(final ChatFansContactVO fansContact, final int status) {
        ContactApi.updateFollow(activity, UserSession.getUid(activity),
                fansContact.getUserId(),
                status + "",
                requestLifecycle,
                true,
                new HttpCallback<JavaBaseResponse<Object>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<Object> result) {
                        // Only codes 1 and 200 act; any other code leaves the entry and the screen
                        // unchanged.
                        switch (result.getCode()) {
                            case 1:
                                if (status == 0) {
                                    ToastUtils.show(activity, "取消关注失败。");
                                } else if (status == 1) {
                                    ToastUtils.show(activity, "关注失败。");
                                }
                                break;
                            case 200:
                                // The state is stored before redrawing so the rebind picks the
                                // matching case. For example, after following, state 1 clears the
                                // control's listener and shows the mutual label.
                                fansContact.setFansMutualState(status);
                                if (status == 0) {
                                    MobclickAgent.onEvent(activity, "Stu_Fans_NumberUnFollowing");
                                    // RxUser(2) follows status 0 and RxUser(1) follows status 1,
                                    // so USER_EVENT subscribers can tell the two outcomes apart.
                                    RxBus.getDefault().post("USER_EVENT", new RxUser(2));
                                } else if (status == 1) {
                                    MobclickAgent.onEvent(activity, "Stu_Fans_NumberFollowing");
                                    RxBus.getDefault().post("USER_EVENT", new RxUser(1));
                                }
                                notifyDataSetChanged();
                                break;
                        }
                    }
                });
    }

    public void setItemClickListener(OnItemClickListener<ChatFansContactVO> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The footer layout has no child views to look up, so bindViews is empty.
     */
    @SuppressWarnings("ConstantConditions")
    class CareMeFooterHolder extends RecyclerView.ViewHolder {

        public CareMeFooterHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {

        }
    }

    /**
     * Holds a row's child views, found once by id so that each bind only sets values and
     * listeners.
     */
    @SuppressWarnings("ConstantConditions")
    class CareMeHolder extends RecyclerView.ViewHolder {
        RelativeLayout contactLayout;
        HeaderLayout headerLayout;
        TextView nameText;
        ImageView authIcon;
        TextView schoolText;
        LinearLayout stateLayout;
        ImageView stateIcon;
        TextView stateText;


        public CareMeHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            contactLayout = (RelativeLayout) view.findViewById(R.id.rly_chat_contact);
            headerLayout = (HeaderLayout) view.findViewById(R.id.hl);
            nameText = (TextView) view.findViewById(R.id.tv_nick);
            authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            schoolText = (TextView) view.findViewById(R.id.tv_school);
            stateLayout = (LinearLayout) view.findViewById(R.id.lly_state);
            stateIcon = (ImageView) view.findViewById(R.id.iv_state);
            stateText = (TextView) view.findViewById(R.id.tv_state);
        }
    }
}
