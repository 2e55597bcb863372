/*
 * Lists fan contacts (ChatFansContactVO) with a round avatar loaded by Glide, name, school and a
 * follow/cancel pair of buttons where only one is visible at a time, plus an optional footer row.
 * Mutual state 0 shows the follow button, which calls updateFollowState with 1; state 1 shows the
 * cancel button, which calls it with 0. On a 200 reply updateFollowState logs an analytics event,
 * stores the new state in the entry and redraws, so the same row flips to the other button. It
 * takes a Context rather than an Activity and posts no bus event.
 */
package com.velrania.user.module.contact.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.dorvabex.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.R;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.api.social.ContactApi;
import com.velrania.user.module.contact.entity.ChatFansContactVO;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ChatContactFansListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    /**
     * Shared with the caller; follow changes update entries in place and never add or remove them.
     */
    private ArrayList<ChatFansContactVO> fansList;
    private Context context;
    private LayoutInflater inflater;
    private boolean showFooter = false;
    /**
     * Passed unchanged into every ContactApi call this adapter makes.
     */
    private BaseView requestLifecycle;

    private OnItemClickListener<ChatFansContactVO> itemClickListener;

    public ChatContactFansListAdapter(Context context, ArrayList<ChatFansContactVO> fansList, BaseView requestLifecycle) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fansList = fansList;
        this.requestLifecycle = requestLifecycle;
    }

    public void setItemClickListener(OnItemClickListener<ChatFansContactVO> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position only when enabled and the list has entries; with 1 fan
        // and the footer on, position 1 is the footer.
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
                viewHolder = new FansListFooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                viewHolder = new FansListHolder(inflater.inflate(R.layout.item_chat_contact_list, null));
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Same footer test as getItemViewType, so the else branch only sees valid indexes into
        // fansList.
        if (showFooter && fansList.size() > 0
                && position == getItemCount() - 1) {
            // the footer row has nothing to bind
        }
        else if (holder instanceof ChatContactFansListAdapter.FansListHolder) {
            FansListHolder fansListHolder = (FansListHolder) holder;

            final ChatFansContactVO fansContact = fansList.get(position);

            // Uses one image for both placeholder and error and crops the avatar to a circle. The
            // load targets this holder's ImageView, so a recycled row shows the new avatar.
            Glide.with(context).load(fansContact.getFansUserImgUrl())
                    .placeholder(R.drawable.icon_head_img)
                    .error(R.drawable.icon_head_img)
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(context)})
                    .into(fansListHolder.headImage);

            fansListHolder.nameText.setText(fansContact.getFansUsername());
            fansListHolder.uniText.setText(fansContact.getFansUserSchoolName());

            // Each case sets both buttons' visibility and listeners, so a recycled holder never
            // keeps the other state's action. Values other than 0 and 1 change neither button.
            switch (fansContact.getFansMutualState()) {
                case 0:
                    fansListHolder.cancelFollowText.setVisibility(View.GONE);
                    fansListHolder.followText.setVisibility(View.VISIBLE);
                    fansListHolder.followText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateFollowState(fansContact, 1);
                        }
                    });
                    fansListHolder.cancelFollowText.setOnClickListener(null);
                    break;
                case 1:
                    fansListHolder.cancelFollowText.setVisibility(View.VISIBLE);
                    fansListHolder.followText.setVisibility(View.GONE);
                    fansListHolder.followText.setOnClickListener(null);
                    fansListHolder.cancelFollowText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateFollowState(fansContact, 0);
                        }
                    });
                    break;
            }

            // Set again on every bind; position and fansContact are captured as they were when
            // this row was bound.
            fansListHolder.contactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, fansContact);
                    }
                }
            });
        }
    }

    /**
     * Sends status as a string, e.g. 0 becomes "0", with the signed-in uid from UserSession and
     * the fan's getUserId.
     */
    private void updateFollowState(final ChatFansContactVO fansContact, final int status) {
        ContactApi.updateFollow(context, UserSession.getUid(context)
                , fansContact.getUserId()
                , status + ""
                , requestLifecycle
                , true
                , new HttpCallback<JavaBaseResponse<Object>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<Object> result) {
                        // Only codes 1 and 200 are handled; other codes leave the entry and the
                        // buttons unchanged.
                        switch (result.getCode()) {
                            case 1:
                                if (status == 0) {
                                    ToastUtils.show(context, "取消关注失败。");
                                } else if (status == 1) {
                                    ToastUtils.show(context, "关注失败。");
                                }
                                break;
                            case 200:
                                if (status == 0) {
                                    MobclickAgent.onEvent(context, "Stu_Fans_NumberUnFollowing");
                                } else if (status == 1) {
                                    MobclickAgent.onEvent(context, "Stu_Fans_NumberFollowing");
                                }
                                // Stored before notifyDataSetChanged so the rebind sees it. For
                                // example, a cancel with status 0 makes the row show the follow
                                // button again.
                                fansContact.setFansMutualState(status);
                                notifyDataSetChanged();
                                break;
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer only when it is enabled and at least one fan is listed.
        if (showFooter && fansList.size() > 0) {
            return fansList.size() + 1;
        } else {
            return fansList.size();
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


    /**
     * The footer layout has no child views to look up, so bindViews is empty.
     */
    @SuppressWarnings("ConstantConditions")
    class FansListFooterHolder extends RecyclerView.ViewHolder {


        public FansListFooterHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
        }
    }

    /**
     * Holds a row's child views, found once by id; the two follow buttons are shown and hidden in
     * turn by onBindViewHolder.
     */
    @SuppressWarnings("ConstantConditions")
    class FansListHolder extends RecyclerView.ViewHolder {
        RelativeLayout contactLayout;
        ImageView headImage;
        TextView nameText;
        TextView uniText;
        TextView cancelFollowText;
        TextView followText;


        public FansListHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            contactLayout = (RelativeLayout) view.findViewById(R.id.rly_chat_contact);
            headImage = (ImageView) view.findViewById(R.id.iv_head);
            nameText = (TextView) view.findViewById(R.id.tv_nick);
            uniText = (TextView) view.findViewById(R.id.tv_uni);
            cancelFollowText = (TextView) view.findViewById(R.id.tv_cancel_follow);
            followText = (TextView) view.findViewById(R.id.tv_follow);
        }
    }
}
