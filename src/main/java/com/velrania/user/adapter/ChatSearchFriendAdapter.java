/*
 * A RecyclerView adapter for friend-search results in chat: each contact becomes a row with
 * avatar, name, school, a badge and a follow button, and an optional trailing footer row can be
 * added. getItemCount and getItemViewType share the showFooter flag, so the footer is always the
 * last position and appears only when the list is non-empty. Tapping a row goes to the listener
 * set by setListener. Tapping the follow button calls FollowApi through updateFollowState. On
 * success it updates the bound ContactInfo, redraws the list and posts a contact event on RxBus.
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
import com.dorvabex.utils.ToastUtils;

import java.util.ArrayList;

public class ChatSearchFriendAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    LayoutInflater inflater;

    ArrayList<ContactInfo> contacts;
    OnItemClickListener<ContactInfo> listener;

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder to pick
     * the footer or contact layout.
     */
    static final int TYPE_ITEM=1;
    static final int TYPE_FOOTER=2;
    /**
     * Only has an effect while contacts is non-empty. It is changed only through enableFooter and
     * disableFooter, which also refresh the list.
     */
    boolean showFooter=false;


    public ChatSearchFriendAdapter(Activity activity, ArrayList<ContactInfo> contacts) {
        this.activity=activity;
        inflater=LayoutInflater.from(activity);
        // The caller's list is kept by reference, so changes the caller makes to it appear only
        // after a notify call on this adapter.
        this.contacts=contacts;

    }

    @Override
    public int getItemViewType(int position) {
        int type=TYPE_ITEM;
        // The footer takes the position after the last contact. With 5 contacts and the footer on,
        // getItemCount is 6 and position 5 is TYPE_FOOTER. With 0 contacts no footer is shown at
        // all.
        if (showFooter && contacts.size()>0) {
            if (getItemCount()-1==position)
                type= TYPE_FOOTER;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                holder=new FooterHolder(inflater.inflate(R.layout.item_footer,null));
                break;
            // Every non-footer view type, including TYPE_ITEM, gets a contact row.
            default:
                holder= new ContactHolder(inflater.inflate(R.layout.item_chat_contacts,null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Repeats the footer test from getItemViewType so the footer position never reaches
        // contacts.get, which would be out of range there.
        if (!(showFooter && contacts.size()>0 && position==getItemCount()-1) &&holder instanceof ContactHolder) {
            ContactHolder contactHolder = (ContactHolder) holder;
            final ContactInfo contact = contacts.get(position);

            // The position is captured when the row is bound, so the listener receives the index
            // the row had at that time.
            contactHolder.rlyContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null)
                        listener.onItemClick(position,contact);
                }
            });
            contactHolder.header.setUid(contact.getUid());
            contactHolder.header.setName(contact.getUsername());
            contactHolder.header.setHeaderUrl(contact.getUser_img_url());
            contactHolder.nickText.setText(contact.getUsername());
            contactHolder.schoolText.setText(contact.getSchool_name());

            // Only auth values 2 and 5 show the badge. Every other value hides it, which also
            // resets a recycled row that showed it before.
            if (2==contact.getAuth() || 5==contact.getAuth())
                contactHolder.authIcon.setVisibility(View.VISIBLE);
            else
                contactHolder.authIcon.setVisibility(View.GONE);

            // Follow states 0 and 2 share the follow-button branch. Any value outside 0 to 3
            // matches no case, so the icon, text and click listener stay as the recycled view last
            // had them.
            switch (contact.getFollow_state()){
                case 0:
                case 2:
                    //未关注
                    contactHolder.stateLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Requests follow state 1, which the success path then stores on this
                            // same ContactInfo.
                            updateFollowState(contact,1);
                        }
                    });
                    contactHolder.stateIcon.setImageResource(R.drawable.chat_add_red);
                    contactHolder.stateText.setTextColor(Color.parseColor("#ce3d3a"));
                    contactHolder.stateText.setText("加关注");
                    break;
                case 1:
                    //已关注
                    contactHolder.stateLayout.setOnClickListener(null);
                    contactHolder.stateIcon.setImageResource(R.drawable.chat_add_ok);
                    contactHolder.stateText.setTextColor(Color.parseColor("#999999"));
                    contactHolder.stateText.setText("已关注");
                    break;
                case 3:
                    //相互关注
                    contactHolder.stateLayout.setOnClickListener(null);
                    contactHolder.stateIcon.setImageResource(R.drawable.chat_care);
                    contactHolder.stateText.setTextColor(Color.parseColor("#999999"));
                    contactHolder.stateText.setText("相互关注");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        int count=contacts.size();
        // One extra row for the footer, added only when there is at least one contact.
        if (showFooter && contacts.size()>0)
            count+=1;
        return count;
    }

    public void enableFooter() {
        showFooter = true;
        // A full refresh is needed because the item count changes by one.
        notifyDataSetChanged();
    }

    public void disableFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener<ContactInfo> listener) {
        this.listener = listener;
    }


    /**
     * 更新关注状态
     * @param contact
     * @param state
     */
    private void updateFollowState(final ContactInfo contact, final int state) {
        // The target state is sent as a string, for example 1 becomes "1". The current user's id
        // comes from UserSession.
        FollowApi.updateFollow(activity, UserSession.getUid(activity),contact.getUid(),""+state,
                new ResponseCallback<BaseResponse<String>>(activity,true) {
                    @Override
                    public void onResponse(BaseResponse<String> response) {
                        super.onResponse(response);
                        // Response state 0 is success, and 1 shows a failure toast. Any other
                        // state changes nothing here.
                        switch (response.getStates()) {
                            case 0:
                                //更新关注状态
                                contact.setFollow_state(state);
                                // The whole list is redrawn because the changed contact's position
                                // is not tracked here.
                                ChatSearchFriendAdapter.this.notifyDataSetChanged();
                                // Posts under the "CONSTACT_EVENT" tag so subscribers to that tag
                                // can react to the follow change.
                                RxBus.getInstance().post("CONSTACT_EVENT", new ConstactEvent(1));
                                break;
                            case 1:
                                ToastUtils.show(ChatSearchFriendAdapter.this.activity,"取消关注失败。");
                                break;
                        }
                    }
                });
    }

    /**
     * Looks up a contact row's child views once, when the row is inflated, so binding only assigns
     * data.
     */
    class ContactHolder extends RecyclerView.ViewHolder{
        RelativeLayout rlyContact;
        HeaderLayout header;
        TextView nickText;
        ImageView authIcon;
        TextView schoolText;
        LinearLayout stateLayout;
        ImageView stateIcon;
        TextView stateText;

        public ContactHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            rlyContact = (RelativeLayout) view.findViewById(R.id.rly_chat_contact);
            header= (HeaderLayout) view.findViewById(R.id.hl);
            nickText= (TextView) view.findViewById(R.id.tv_nick);
            authIcon= (ImageView) view.findViewById(R.id.iv_auth_icon);
            schoolText= (TextView) view.findViewById(R.id.tv_school);
            stateLayout= (LinearLayout) view.findViewById(R.id.lly_state);
            stateIcon= (ImageView) view.findViewById(R.id.iv_state);
            stateText= (TextView) view.findViewById(R.id.tv_state);

        }
    }



    /**
     * The footer layout has no views to bind, so this holder only wraps the inflated view.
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
