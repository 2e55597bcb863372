/*
 * Feeds a RecyclerView a list made of one header row, the contact rows and an optional footer row.
 * Each adapter position indexes the contacts list directly, so element 0 stands for the header and
 * supplies its counts, and the later elements become contact rows. The header holds a nested list
 * whose entries depend on the current user's role type and are rebuilt with fresh counts on every
 * bind. showFooter and hideFooter switch a trailing footer row, which exists only while contacts
 * is not empty, and refresh the whole list.
 */
package com.velrania.user.module.msg.adapter;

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
import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.module.contact.entity.ChatContactsHeaderVO;
import com.velrania.user.module.contact.entity.ContactHomeVO;
import com.velrania.user.module.contact.entity.ContactInfoVO;

import java.util.ArrayList;

public class ChatContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType picks one of these per position, and onCreateViewHolder inflates the
     * matching layout.
     */
    private static final int TYPE_CONTACT = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_HEADER = 3;
    /**
     * When true and contacts is not empty, getItemCount adds one trailing footer row.
     */
    private boolean footerVisible = false;
    private Activity activity;
    /**
     * Kept by reference, so changes the caller makes to this list appear after a notify call.
     */
    private ArrayList<ContactHomeVO> contacts;
    /**
     * Entries for the header's nested list: this list seeds each HeaderViewHolder's adapter when
     * it is created and is replaced with a new list on each header bind.
     */
    private ArrayList<ChatContactsHeaderVO> headerItems;
    private LayoutInflater inflater;


    public ChatContactsAdapter(Activity activity, ArrayList<ContactHomeVO> contacts) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.contacts = contacts;
        this.headerItems = new ArrayList<>();
        // Role types 1, 2–3 and 4–5 get five, six and four entries, all with a count of 0 until
        // the header is bound. Only roles 2 and 3 get the chat_icon_my_class entry, roles 4 and 5
        // lack the work_menu_ambition_icon entry, and any other role leaves the list empty.
        switch (UserSession.getCurrentUser(activity).getRole_type()){
            case 1:
                headerItems.add(new ChatContactsHeaderVO(R.drawable.address_book_group, "我的群组", 0));
                headerItems.add(new ChatContactsHeaderVO(R.drawable.work_menu_ambition_icon, "志同道合", 0));
                headerItems.add(new ChatContactsHeaderVO(R.drawable.chat_icon_care_me, "关注我的", 0));
                headerItems.add(new ChatContactsHeaderVO(R.drawable.chat_icon_care_them, "我关注的", 0));
                headerItems.add(new ChatContactsHeaderVO(R.drawable.address_book_blacklist_icon, "黑名单管理", 0));
                break;
            case 2:
            case 3:
                headerItems.add(new ChatContactsHeaderVO(R.drawable.address_book_group, "我的群组", 0));
                headerItems.add(new ChatContactsHeaderVO(R.drawable.work_menu_ambition_icon, "志同道合", 0));
                headerItems.add(new ChatContactsHeaderVO(R.drawable.chat_icon_care_me, "关注我的", 0));
                headerItems.add(new ChatContactsHeaderVO(R.drawable.chat_icon_care_them, "我关注的", 0));
                headerItems.add(new ChatContactsHeaderVO(R.drawable.chat_icon_my_class, "我的班级", 0));
                headerItems.add(new ChatContactsHeaderVO(R.drawable.address_book_blacklist_icon, "黑名单管理", 0));
                break;
            case 4:
            case 5:
                headerItems.add(new ChatContactsHeaderVO(R.drawable.address_book_group, "我的群组", 0));
                headerItems.add(new ChatContactsHeaderVO(R.drawable.chat_icon_care_me, "关注我的", 0));
                headerItems.add(new ChatContactsHeaderVO(R.drawable.chat_icon_care_them, "我关注的", 0));
                headerItems.add(new ChatContactsHeaderVO(R.drawable.address_book_blacklist_icon, "黑名单管理", 0));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: three contacts with the footer shown give a count of 4, so position 0 is the
        // header, 1 and 2 are contacts and 3 is the footer; with the footer hidden the count is 3.
        if(position == 0)
            return TYPE_HEADER;
        else if (!footerVisible || contacts.size() <= 0 || getItemCount() - 1 != position)
            return TYPE_CONTACT;
        else
            return TYPE_FOOTER;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER:
                // Each type inflates its own layout, and any type other than header or footer gets
                // the contact row.
                holder = new HeaderViewHolder(inflater.inflate(R.layout.item_chat_contacts_header, null));
                break;
            case TYPE_FOOTER:
                holder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                holder = new ContactViewHolder(inflater.inflate(R.layout.item_chat_contacts, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position is skipped because its holder has nothing to bind; other positions
        // are bound according to their holder type.
        if (!footerVisible || contacts.size() <= 0 || position != getItemCount() - 1) {
            if (holder instanceof ContactViewHolder) {
                // Uses the adapter position as the contacts index unchanged, so contact rows read
                // elements 1 onward.
                final ContactInfoVO contactInfo = contacts.get(position).getContactInfoVO();
                ContactViewHolder cvHolder = (ContactViewHolder) holder;
                // The listener is replaced on every bind so a recycled row always passes its
                // current uid to PraiseHelper.toUserHome.
                cvHolder.rlyChatContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PraiseHelper.toUserHome(activity, contactInfo.getUid());
                    }
                });
                cvHolder.headerLayout.setUid(contactInfo.getUid());
                cvHolder.headerLayout.setName(contactInfo.getUsername());
                cvHolder.headerLayout.setHeaderUrl(contactInfo.getUserImgUrl());
                cvHolder.nickView.setText(contactInfo.getUsername());
                cvHolder.schoolView.setText(contactInfo.getSchoolName());
                // Auth values 2 and 5 show the badge and every other value hides it, which also
                // clears a badge left over from a recycled row.
                if (2 == contactInfo.getAuth() || 5 == contactInfo.getAuth()) {
                    cvHolder.authIcon.setVisibility(View.VISIBLE);
                } else {
                    cvHolder.authIcon.setVisibility(View.GONE);
                }
                // Every contact row gets the same mutual-follow icon, grey colour and text.
                cvHolder.stateIcon.setImageResource(R.drawable.chat_care);
                cvHolder.stateText.setTextColor(Color.parseColor("#999999"));
                cvHolder.stateText.setText("相互关注");
            } else if (holder instanceof HeaderViewHolder) {
                int fansUsersCount = 0;
                int followUsersCount = 0;
                int classCount = 0;
                int blackListCount = 0;
                int groupCount = 0;
                // Counts are read from the contact's other-info object only when its type is 1;
                // otherwise every entry keeps a count of 0.
                if(contacts.get(position).getType() == 1){
                    contacts.get(position).getContactOtherInfoVO().getNewFriendCount();
                    fansUsersCount = contacts.get(position).getContactOtherInfoVO().getFansUsersCount();
                    followUsersCount = contacts.get(position).getContactOtherInfoVO().getFollowUsersCount();
                    classCount = contacts.get(position).getContactOtherInfoVO().getClassCount();
                    blackListCount = contacts.get(position).getContactOtherInfoVO().getBlackListCount();
                    groupCount = contacts.get(position).getContactOtherInfoVO().getGroupCount();
                }
                HeaderViewHolder hvHolder = (HeaderViewHolder) holder;
                // A new list is built and passed to the nested adapter on each bind, instead of
                // changing the list captured when the holder was created.
                headerItems = new ArrayList<>();
                DbUser userDB = UserSession.getCurrentUser(activity);
                // With no current user the list stays empty and the header shows no entries.
                if(null != userDB){
                    switch (userDB.getRole_type()){
                        case 1:
                            headerItems.add(new ChatContactsHeaderVO(R.drawable.address_book_group, "我的群组", groupCount));
                            headerItems.add(new ChatContactsHeaderVO(R.drawable.work_menu_ambition_icon, "志同道合", 0));
                            headerItems.add(new ChatContactsHeaderVO(R.drawable.chat_icon_care_me, "关注我的", fansUsersCount));
                            headerItems.add(new ChatContactsHeaderVO(R.drawable.chat_icon_care_them, "我关注的", followUsersCount));
                            headerItems.add(new ChatContactsHeaderVO(R.drawable.address_book_blacklist_icon, "黑名单管理", blackListCount));
                            break;
                        case 2:
                        case 3:
                            headerItems.add(new ChatContactsHeaderVO(R.drawable.address_book_group, "我的群组", groupCount));
                            headerItems.add(new ChatContactsHeaderVO(R.drawable.work_menu_ambition_icon, "志同道合", 0));
                            headerItems.add(new ChatContactsHeaderVO(R.drawable.chat_icon_care_me, "关注我的", fansUsersCount));
                            headerItems.add(new ChatContactsHeaderVO(R.drawable.chat_icon_care_them, "我关注的", followUsersCount));
                            headerItems.add(new ChatContactsHeaderVO(R.drawable.chat_icon_my_class, "我的班级", classCount));
                            headerItems.add(new ChatContactsHeaderVO(R.drawable.address_book_blacklist_icon, "黑名单管理", blackListCount));
                            break;
                        case 4:
                        case 5:
                            headerItems.add(new ChatContactsHeaderVO(R.drawable.address_book_group, "我的群组", groupCount));
                            headerItems.add(new ChatContactsHeaderVO(R.drawable.chat_icon_care_me, "关注我的", fansUsersCount));
                            headerItems.add(new ChatContactsHeaderVO(R.drawable.chat_icon_care_them, "我关注的", followUsersCount));
                            headerItems.add(new ChatContactsHeaderVO(R.drawable.address_book_blacklist_icon, "黑名单管理", blackListCount));
                            break;
                    }
                }
                hvHolder.adapter.setData(headerItems);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The footer counts only when contacts is not empty, so an empty list shows neither a
        // header nor a footer.
        return footerVisible && contacts.size() > 0 ? contacts.size() + 1 : contacts.size();
    }

    public void showFooter() {
        footerVisible = true;
        // notifyDataSetChanged rebinds every row, including the header, which rebuilds its
        // entries.
        notifyDataSetChanged();
    }

    public void hideFooter() {
        footerVisible = false;
        notifyDataSetChanged();
    }

    /**
     * Looks up the contact row's subviews once per inflated view so that binds can skip repeated
     * lookups.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlyChatContact;
        HeaderLayout headerLayout;
        TextView nickView;
        ImageView authIcon;
        TextView schoolView;
        LinearLayout stateLayout;
        ImageView stateIcon;
        TextView stateText;

        public ContactViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            rlyChatContact = (RelativeLayout) itemView.findViewById(R.id.rly_chat_contact);
            headerLayout = (HeaderLayout) itemView.findViewById(R.id.hl);
            nickView = (TextView) itemView.findViewById(R.id.tv_nick);
            authIcon = (ImageView) itemView.findViewById(R.id.iv_auth_icon);
            schoolView = (TextView) itemView.findViewById(R.id.tv_school);
            stateLayout = (LinearLayout) itemView.findViewById(R.id.lly_state);
            stateIcon = (ImageView) itemView.findViewById(R.id.iv_state);
            stateText = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * The nested list inside the header row; its adapter is created once per holder, using the
         * headerItems list that is current at that moment.
         */
        ListViewInScroll listView;
        ContactHeaderAdapter adapter;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            listView = (ListViewInScroll) itemView.findViewById(R.id.lvis_info);
            adapter = new ContactHeaderAdapter(activity, listView, headerItems);
            listView.setAdapter(adapter);
        }
    }

    /**
     * The footer holder has no views to bind, so its layout is shown as inflated.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
        }
    }
}
