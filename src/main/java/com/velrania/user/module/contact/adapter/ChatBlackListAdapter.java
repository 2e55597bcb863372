/*
 * Shows a RecyclerView list of blocked users (BlackInfoVO), each row with an avatar, name, school
 * and an optional badge, plus an optional footer row after the last entry. The adapter reads the
 * caller's ArrayList directly, so rows reflect whatever that list holds at the next notify.
 * Tapping a row's state area opens a confirm dialog; on confirm it calls
 * BlackListApi.updateBlackList with the value 2 for that row's user. A 200 reply removes the entry
 * from the shared list, redraws, and posts RxUser(4) on the USER_EVENT bus channel. Row taps go to
 * an optional item click listener.
 */
package com.velrania.user.module.contact.adapter;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.velrania.user.R;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.api.social.BlackListApi;
import com.velrania.user.module.contact.entity.BlackInfoVO;

import java.util.ArrayList;

public class ChatBlackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any value
     * other than VIEW_TYPE_FOOTER builds a row holder.
     */
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Changed only through showFooter and hideFooter; it adds an extra position only while the
     * list has at least one entry.
     */
    private boolean showFooter = false;
    /**
     * Shared with the caller, not copied: a successful unblock removes entries from it, and the
     * caller's own changes appear after the next notify.
     */
    private ArrayList<BlackInfoVO> blackList;
    /**
     * Passed unchanged into every BlackListApi call this adapter makes.
     */
    private BaseView requestLifecycle;

    private OnItemClickListener<BlackInfoVO> itemClickListener;

    public ChatBlackListAdapter(Activity activity, ArrayList<BlackInfoVO> blackList, BaseView requestLifecycle) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.blackList = blackList;
        this.requestLifecycle = requestLifecycle;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position only when it is enabled and the list is non-empty. For
        // example, with 3 entries and the footer on, getItemCount is 4 and position 3 is the
        // footer; an empty list never shows it.
        if (showFooter && blackList.size() > 0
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
                // Both layouts are inflated here, and each holder then looks up its own child
                // views once.
                viewHolder = new BlackListFooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                viewHolder = new BlackListHolder(inflater.inflate(R.layout.item_chat_black, null));
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Same footer test as getItemViewType, so the footer position never reaches blackList.get,
        // where it would be one past the end.
        if (showFooter && blackList.size() > 0
                && position == getItemCount() - 1) {
            // the footer row has nothing to bind
        }
        else if (holder instanceof ChatBlackListAdapter.BlackListHolder) {
            BlackListHolder blackListHolder = (BlackListHolder) holder;
            final BlackInfoVO info = blackList.get(position);

            // Listeners are set again on every bind because holders are recycled; position and
            // info are captured as they were at this bind.
            blackListHolder.contactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, info);
                    }
                }
            });

            blackListHolder.headerLayout.setUid(info.getUid());
            blackListHolder.headerLayout.setName(info.getName());
            blackListHolder.headerLayout.setHeaderUrl(info.getUserImgUrl());

            blackListHolder.nameText.setText(info.getName());
            blackListHolder.schoolText.setText(info.getSchoolName());

            // The badge shows only for auth values 2 and 5. Every other value hides it, which also
            // clears a badge left by a recycled holder.
            if (2 == info.getAuth() || 5 == info.getAuth()) {
                blackListHolder.authIcon.setVisibility(View.VISIBLE);
            } else {
                blackListHolder.authIcon.setVisibility(View.GONE);
            }

            blackListHolder.stateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialogBuilder(activity)
                            .setMessage("移除后又可以看到对方动态啦~\n确认移除我的黑名单？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The request starts only after the dialog is dismissed. It
                                    // sends the signed-in uid from UserSession together with the
                                    // row's uid.
                                    BlackListApi.updateBlackList(activity,
                                            UserSession.getUid(activity),
                                            info.getUid(),
                                            2,
                                            requestLifecycle,
                                            true,
                                            new HttpCallback<JavaBaseResponse<Object>>() {
                                                @Override
                                                public void onSuccess(JavaBaseResponse<Object> result) {
                                                    // Only codes 1 and 200 are handled; any other code
                                                    // changes nothing and shows no message.
                                                    switch (result.getCode()) {
                                                        case 1:
                                                            ToastUtils.show(activity, "移除失败");
                                                            break;
                                                        case 200:
                                                            // Removal is by the captured object, not by
                                                            // position, so it still finds the entry if the list
                                                            // shifted after this row was bound.
                                                            // notifyDataSetChanged then redraws every row and
                                                            // rechecks the footer.
                                                            blackList.remove(info);
                                                            notifyDataSetChanged();
                                                            // Posted only after a 200 reply, so USER_EVENT
                                                            // subscribers hear of the removal only once the
                                                            // server has accepted it.
                                                            RxBus.getDefault().post("USER_EVENT", new RxUser(4));
                                                            break;
                                                    }
                                                }
                                            });
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer only when it is enabled and there is at least one entry,
        // e.g. 5 entries give 6.
        if (showFooter && blackList.size() > 0) {
            return blackList.size() + 1;
        } else {
            return blackList.size();
        }
    }

    /**
     * Both footer toggles redraw the whole list because the item count changes by one.
     */
    public void showFooter() {
        showFooter = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener<BlackInfoVO> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * The footer layout has no child views to look up, so its bindViews is empty.
     */
    @SuppressWarnings("ConstantConditions")
    class BlackListFooterHolder extends RecyclerView.ViewHolder {

        public BlackListFooterHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {

        }
    }

    /**
     * Holds a row's child views, found once by id so that later binds reuse them instead of
     * searching the layout again.
     */
    @SuppressWarnings("ConstantConditions")
    class BlackListHolder extends RecyclerView.ViewHolder {
        RelativeLayout contactLayout;
        HeaderLayout headerLayout;
        TextView nameText;
        ImageView authIcon;
        TextView schoolText;
        LinearLayout stateLayout;
        ImageView stateIcon;
        TextView stateText;

        public BlackListHolder(View itemView) {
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
