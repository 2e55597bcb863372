/*
 * Lists followed contacts (ChatFollowContactVO) with avatar, name, school, a badge and a state
 * icon, plus an optional footer after the last entry. Binding picks the icon and label from the
 * mutual state. A tap on the state icon sends status "0" for that contact through
 * ContactApi.updateFollow. On a 200 reply the entry is removed from the list shared with the
 * caller, the list is redrawn, and an optional UnfollowListener is told. Row taps go to an
 * optional item click listener.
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
import com.dorvabex.weight.HeaderLayout;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.R;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.api.social.ContactApi;
import com.velrania.user.module.contact.entity.ChatFollowContactVO;

import java.util.ArrayList;

public class ChatCareThemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    private Activity activity;
    private LayoutInflater inflater;
    private boolean showFooter = false;

    /**
     * Shared with the caller and shrunk in place whenever an unfollow succeeds.
     */
    private ArrayList<ChatFollowContactVO> followList;
    /**
     * Passed unchanged into every ContactApi call this adapter makes.
     */
    private BaseView requestLifecycle;

    private OnItemClickListener<ChatFollowContactVO> itemClickListener;

    /**
     * Optional; it is called only after a successful reply has actually removed an entry.
     */
    private UnfollowListener unfollowListener;

    public ChatCareThemAdapter(Activity activity, ArrayList<ChatFollowContactVO> followList, BaseView requestLifecycle) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.followList = followList;
        this.requestLifecycle = requestLifecycle;
    }


    @Override
    public int getItemViewType(int position) {
        // The footer is the last position only when it is enabled and the list is non-empty; 4
        // entries with the footer on give positions 0 to 4, with 4 as the footer.
        if (showFooter && followList.size() > 0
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
                viewHolder = new CareThemFooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                viewHolder = new CareThemHolder(inflater.inflate(R.layout.item_chat_contacts, null));
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Same footer test as getItemViewType, so every position reaching the else branch is a
        // valid index into followList.
        if (showFooter && followList.size() > 0
                && position == getItemCount() - 1) {
            // the footer row has nothing to bind
        }
        else if (holder instanceof CareThemHolder) {
            CareThemHolder careThemHolder = (CareThemHolder) holder;
            final ChatFollowContactVO followContact = followList.get(position);
            // Set again on every bind because holders are recycled; position and followContact are
            // fixed at this bind.
            careThemHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, followContact);
                    }
                }
            });

            careThemHolder.headerLayout.setUid(followContact.getFollowUserId());
            careThemHolder.headerLayout.setName(followContact.getFollowUsername());
            careThemHolder.headerLayout.setHeaderUrl(followContact.getFollowUserImgUrl());

            careThemHolder.nameText.setText(followContact.getFollowUsername());
            careThemHolder.schoolText.setText(followContact.getFollowUserSchoolName());
            // Only auth value 2 shows the badge; every other value hides it, including on a
            // recycled holder.
            if (2 == followContact.getFollowUserAuth()) {
                careThemHolder.authIcon.setVisibility(View.VISIBLE);
            } else {
                careThemHolder.authIcon.setVisibility(View.GONE);
            }

            // Both known states use the same text color. Values other than 0 and 1 leave the icon
            // and label as a recycled holder last showed them.
            switch (followContact.getFollowMutualState()) {
                case 0:
                    careThemHolder.stateIcon.setImageResource(R.drawable.chat_add_ok_red);
                    careThemHolder.stateText.setTextColor(Color.parseColor("#ce3d3a"));
                    careThemHolder.stateText.setText("已关注");
                    break;
                case 1:
                    careThemHolder.stateIcon.setImageResource(R.drawable.chat_care_red);
                    careThemHolder.stateText.setTextColor(Color.parseColor("#ce3d3a"));
                    careThemHolder.stateText.setText("相互关注");
                    break;
            }

            // The click target is the icon itself rather than stateLayout, and it sends "0"
            // whichever state the row shows.
            careThemHolder.stateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContactApi.updateFollow(activity,
                            UserSession.getUid(activity),
                            followContact.getFollowUserId(),
                            "0",
                            requestLifecycle,
                            true,
                            new HttpCallback<JavaBaseResponse<Object>>() {
                                @Override
                                public void onSuccess(JavaBaseResponse<Object> result) {
                                    // Codes other than 1 and 200 do nothing, so the row stays.
                                    switch (result.getCode()) {
                                        case 1:
                                            ToastUtils.showMessage(activity, "取消关注失败");
                                            break;
                                        case 200:
                                            MobclickAgent.onEvent(activity, "Stu_Fans_NumberUnFollowing");
                                            // This removes the bound entry itself, so earlier
                                            // removals that shifted the list do not matter.
                                            if (!followList.remove(followContact)) {
                                                // A false return means the entry is already gone, so
                                                // neither the redraw nor the listener runs; a second
                                                // success for the same row is ignored.
                                                break;
                                            }
                                            notifyDataSetChanged();

                                            // Runs after notifyDataSetChanged, so the list already
                                            // holds one entry fewer when the listener fires.
                                            if (unfollowListener != null) {
                                                unfollowListener.onUnfollowed();
                                            }
                                            break;
                                    }
                                }
                            });
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer only when it is enabled and there is at least one entry.
        if (showFooter && followList.size() > 0) {
            return followList.size() + 1;
        } else {
            return followList.size();
        }
    }

    /**
     * Both footer toggles redraw everything because the item count changes by one.
     */
    public void showFooter() {
        showFooter = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener<ChatFollowContactVO> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setUnfollowListener(UnfollowListener unfollowListener) {
        this.unfollowListener = unfollowListener;
    }

    /**
     * Takes no arguments, so the removed contact is not passed to the listener.
     */
    public interface UnfollowListener {
        void onUnfollowed();
    }

    /**
     * The footer layout has no child views to look up, so bindViews is empty.
     */
    @SuppressWarnings("ConstantConditions")
    class CareThemFooterHolder extends RecyclerView.ViewHolder {

        public CareThemFooterHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {

        }
    }

    /**
     * Holds a row's child views, found once by id; the root view is the one that receives row
     * taps.
     */
    @SuppressWarnings("ConstantConditions")
    class CareThemHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        HeaderLayout headerLayout;
        TextView nameText;
        ImageView authIcon;
        TextView schoolText;
        LinearLayout stateLayout;
        ImageView stateIcon;
        TextView stateText;

        public CareThemHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            rootLayout = (RelativeLayout) view.findViewById(R.id.rly_chat_contact);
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
