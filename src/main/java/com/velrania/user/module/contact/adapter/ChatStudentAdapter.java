/*
 * Lists students in a RecyclerView, one row per StudentInfoVO with avatar, name, school, an auth
 * badge and a follow-state control, and can add one footer row after the last entry.
 * onBindViewHolder picks the control's icon, colour, label and click handler from the item's
 * follow state. Only states 0 and 2 attach a handler, and it calls changeFollowState with 1. On a
 * 200 response changeFollowState writes the new state back into the item and redraws, so the row
 * switches to the followed look. getItemCount, getItemViewType and onBindViewHolder must agree on
 * the footerVisible flag.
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
import com.velrania.user.module.common.entity.StudentInfoVO;
import com.velrania.user.api.social.ContactApi;

import java.util.ArrayList;

public class ChatStudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private boolean footerVisible = false;
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<StudentInfoVO> items;
    private OnItemClickListener<StudentInfoVO> listener;
    /**
     * Passed into every ContactApi.updateFollow call this adapter makes.
     */
    private BaseView rxManager;

    public ChatStudentAdapter(Activity activity, ArrayList<StudentInfoVO> items, BaseView rxManager) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.rxManager = rxManager;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position only when footerVisible is set and items is non-empty: 4
        // items with the footer on give a count of 5, with position 4 as the footer.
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
                holder = new StudentFooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                holder = new StudentViewHolder(inflater.inflate(R.layout.item_chat_contacts, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Matches getItemViewType, so the footer position never indexes items.
        if (footerVisible && items.size() > 0 && position == getItemCount() - 1) {
            //底部提示
        } else {
            if (holder instanceof StudentViewHolder) {
                StudentViewHolder viewHolder = (StudentViewHolder) holder;
                final StudentInfoVO item = items.get(position);
                // The listener is read when the row is tapped; with none set, taps do nothing. The
                // position passed on is the one from bind time.
                viewHolder.rlyContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position, item);
                        }
                    }
                });
                viewHolder.headerView.setUid(item.getUid());
                viewHolder.headerView.setName(item.getName());
                viewHolder.headerView.setHeaderUrl(item.getUserImgUrl());
                viewHolder.tvNick.setText(item.getName());
                viewHolder.tvSchool.setText(item.getSchoolName());
                // Auth values 2 and 5 show the badge, and any other value hides it. Both branches
                // are needed because holders are reused.
                if (2 == item.getAuth() || 5 == item.getAuth()) {
                    viewHolder.ivAuthIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivAuthIcon.setVisibility(View.GONE);
                }
                // States 0 and 2 draw the clickable follow control. States 1 and 3 draw fixed
                // labels and clear the click handler, so a recycled holder from a followable row
                // does not keep its old handler.
                switch (item.getFollowState()) {
                    case 0:
                    case 2:
                        viewHolder.llyState.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeFollowState(item, 1);
                            }
                        });
                        // The followable look uses a red label; states 1 and 3 use grey.
                        viewHolder.ivState.setImageResource(R.drawable.chat_add_red);
                        viewHolder.tvState.setTextColor(Color.parseColor("#ce3d3a"));
                        viewHolder.tvState.setText("加关注");
                        break;
                    case 1:
                        viewHolder.llyState.setOnClickListener(null);
                        viewHolder.ivState.setImageResource(R.drawable.chat_add_ok);
                        viewHolder.tvState.setTextColor(Color.parseColor("#999999"));
                        viewHolder.tvState.setText("已关注");
                        break;
                    case 3:
                        viewHolder.llyState.setOnClickListener(null);
                        viewHolder.ivState.setImageResource(R.drawable.chat_care);
                        viewHolder.tvState.setTextColor(Color.parseColor("#999999"));
                        viewHolder.tvState.setText("相互关注");
                        break;
                }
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

    public void setOnItemClickListener(OnItemClickListener<StudentInfoVO> listener) {
        this.listener = listener;
    }

    // state: 0 = unfollow, 1 = follow
    private void changeFollowState(final StudentInfoVO item, final int state) {
        // The request carries the current user's uid, the student's uid and the state as a string,
        // such as "1".
        ContactApi.updateFollow(activity, UserSession.getUid(activity), item.getUid(),
                "" + state, rxManager, true, new HttpCallback<JavaBaseResponse<Object>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<Object> response) {
                        switch (response.getCode()) {
                            // On 200, state 1 logs the following event and posts RxUser(1) on
                            // USER_EVENT, while state 0 logs the unfollowing event and posts
                            // RxUser(2).
                            case 200:
                                if (state == 0) {
                                    MobclickAgent.onEvent(activity, "Stu_Fans_NumberUnFollowing");
                                    RxBus.getInstance().post("USER_EVENT", new RxUser(2));
                                } else if (state == 1) {
                                    MobclickAgent.onEvent(activity, "Stu_Fans_NumberFollowing");
                                    RxBus.getInstance().post("USER_EVENT", new RxUser(1));
                                }
                                // Writing the state into the item is what changes the row. After a
                                // follow from state 0 or 2, the item holds 1, so the redraw shows
                                // the followed label with no handler.
                                item.setFollowState(state);
                                notifyDataSetChanged();
                                break;
                            // Code 1 shows a failure toast chosen by state, and code 2 shows its
                            // own toast; for these and any other code the item's state is left
                            // unchanged.
                            case 1:
                                if (state == 0) {
                                    ToastUtils.show(activity, "取消关注失败。");
                                } else if (state == 1) {
                                    ToastUtils.show(activity, "关注失败。");
                                }
                                break;
                            case 2:
                                ToastUtils.show(activity, "不能关注自己。");
                                break;
                        }
                    }
                });
    }

    /**
     * Holds the views of item_chat_contacts, looked up once per holder so binding only sets their
     * values.
     */
    class StudentViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlyContact;
        HeaderLayout headerView;
        TextView tvNick;
        ImageView ivAuthIcon;
        TextView tvSchool;
        LinearLayout llyState;
        ImageView ivState;
        TextView tvState;

        public StudentViewHolder(View view) {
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
     * Footer row inflated from item_footer; nothing is bound to it.
     */
    class StudentFooterHolder extends RecyclerView.ViewHolder {
        public StudentFooterHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
        }
    }
}
