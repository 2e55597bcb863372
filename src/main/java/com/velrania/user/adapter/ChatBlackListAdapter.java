/*
 * Shows the current user's chat blacklist in a RecyclerView and lets the user remove each entry
 * after confirming in a dialog. onBindViewHolder fills a BlackContactHolder from a
 * BlackList.BlackInfo entry and wires two clicks: the row calls the registered
 * OnItemClickListener, and the state area opens a confirmation dialog whose confirm button calls
 * BlacklistApi.setBlackState. A successful reply removes the entry from the shared items list,
 * rebinds the adapter and posts a ConstactEvent on RxBus under the "CONSTACT_EVENT" key.
 * enableEditMode and disableEditMode toggle one extra footer row after the entries, and
 * getItemCount, getItemViewType and onBindViewHolder all apply the same footer test.
 */
package com.velrania.user.adapter;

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
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BlackList;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlacklistApi;
import com.velrania.user.rx.ConstactEvent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.view.dialog.ConfirmDialogBuilder;

import java.util.ArrayList;

public class ChatBlackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When true and the list is non-empty, one footer row is counted after the last entry; it
     * changes only through enableEditMode and disableEditMode, which also refresh the list.
     */
    boolean editMode = false;
    Activity activity;
    LayoutInflater inflater;
    /**
     * This is the same list object the caller passed in, not a copy, so a removal made here after
     * a successful server reply also shows in the caller's list.
     */
    ArrayList<BlackList.BlackInfo> items;
    OnItemClickListener<BlackList.BlackInfo> itemClickListener;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;


    public ChatBlackListAdapter(Activity activity, ArrayList<BlackList.BlackInfo> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position only while edit mode is on and there is at least one
        // entry. For example, 3 entries in edit mode give a count of 4, and position 3 is the
        // footer; an empty list never gets a footer.
        if (editMode && items.size() > 0 && getItemCount() - 1 == position) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than TYPE_FOOTER falls to the default branch and gets a blacklist
        // row.
        switch (viewType) {
            case TYPE_FOOTER:
                holder = new FooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                holder = new BlackContactHolder(inflater.inflate(R.layout.item_chat_black, null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows carry no data. Returning here also keeps items.get from being called with
        // the index one past the last entry.
        if (editMode && items.size() > 0 && position == getItemCount() - 1) {
            return;
        }
        if (holder instanceof BlackContactHolder) {
            BlackContactHolder viewHolder = (BlackContactHolder) holder;
            final BlackList.BlackInfo info = items.get(position);
            // The listener is replaced on every bind because holders are recycled. It reports the
            // position and entry that were current when this row was bound.
            viewHolder.contactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, info);
                    }
                }
            });
            // 头像
            viewHolder.headerView.setUid(info.getUid());
            viewHolder.headerView.setName(info.getName());
            viewHolder.headerView.setHeaderUrl(info.getUser_img_url());
            // 昵称
            viewHolder.nickView.setText(info.getName());
            // 学校
            viewHolder.schoolView.setText(info.getSchool_name());
            // 认证小图标
            if (2 == info.getAuth() || 5 == info.getAuth()) {
                viewHolder.authIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.authIcon.setVisibility(View.GONE);
            }
            viewHolder.stateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent to the server until the user confirms; the negative button
                    // only dismisses the dialog.
                    new ConfirmDialogBuilder(activity).setMessage("移除后又可以看到对方动态啦~\n确认移除我的黑名单？")
                                                       .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                           @Override
                                                           public void onClick(DialogInterface dialog, int which) {
                                                               dialog.dismiss();
                                                               // Sends state 2 for this entry's uid together with
                                                               // the session token; this is the request the confirm
                                                               // button makes.
                                                               BlacklistApi.setBlackState(activity, UserSession.getToken(activity), info.getUid(), 2, new ResponseCallback<BaseResponse<String>>(activity, true) {
                                                                   @Override
                                                                   public void onResponse(BaseResponse<String> response) {
                                                                       // The base callback handles the response first, then
                                                                       // the states code decides the outcome: 0 removes the
                                                                       // row, 1 shows a failure toast, and any other value
                                                                       // changes nothing.
                                                                       super.onResponse(response);
                                                                       switch (response.getStates()) {
                                                                           case 0:
                                                                               // The entry is removed by object, not by position,
                                                                               // so the right entry goes even if rows shifted after
                                                                               // this row was bound. notifyDataSetChanged then
                                                                               // rebinds every row, which refreshes the positions
                                                                               // captured in listeners.
                                                                               items.remove(info);
                                                                               notifyDataSetChanged();
                                                                               // Subscribers listening on the "CONSTACT_EVENT" key
                                                                               // receive ConstactEvent(1) after the removal
                                                                               // succeeds.
                                                                               RxBus.getInstance().post("CONSTACT_EVENT", new ConstactEvent(1));

                                                                               break;
                                                                           case 1:
                                                                               ToastUtils.show(activity, "移除失败");
                                                                               break;
                                                                       }
                                                                   }
                                                               });
                                                           }
                                                       }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the footer under the same condition used by getItemViewType; an empty list
        // stays at zero even in edit mode.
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


    public void setOnItemClickListener(OnItemClickListener<BlackList.BlackInfo> listener){
        itemClickListener = listener;
    }

    /**
     * Holds the views of one item_chat_black row, looked up once when the holder is created.
     * stateIcon and stateText are bound here, but onBindViewHolder does not set them.
     */
    class BlackContactHolder extends RecyclerView.ViewHolder {

        RelativeLayout contactLayout;
        TextView nickView; // 昵称
        ImageView authIcon; // 认证小图标
        TextView schoolView; // 学校
        LinearLayout stateLayout; // 状态布局
        ImageView stateIcon; // 状态小图标
        TextView stateText; // 时间or状态
        HeaderLayout headerView; // 头像布局

        public BlackContactHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            contactLayout = (RelativeLayout) view.findViewById(R.id.rly_chat_contact);
            headerView = (HeaderLayout) view.findViewById(R.id.hl);
            nickView = (TextView) view.findViewById(R.id.tv_nick);
            authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            schoolView = (TextView) view.findViewById(R.id.tv_school);
            stateLayout = (LinearLayout) view.findViewById(R.id.lly_state);
            stateIcon = (ImageView) view.findViewById(R.id.iv_state);
            stateText = (TextView) view.findViewById(R.id.tv_state);
        }
    }

    /**
     * Holder for the item_footer row. It binds no views, and onBindViewHolder returns before
     * touching it.
     */
    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
        }
    }
}
