/*
 * Builds the contacts screen. Position 0 is a header row holding an inner list of shortcut
 * entries, later positions are contact rows, and a footer can be appended. Both the header row and
 * the contact rows read the same contacts list by adapter position, so entry 0 is the one whose
 * other-info supplies the header counts. Header entries depend on the session user's role type:
 * they are first built with zero counts in the constructor, handed to the inner
 * ChatContactsHeaderAdapter when the header holder is created, and rebuilt with real counts on
 * every header bind. Tapping a contact opens PersonOtherActivity for that user id.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.velrania.user.activity.PersonOtherActivity;
import com.velrania.user.bean.ChatContactsHeader;
import com.velrania.user.bean.ContactHome;
import com.velrania.user.bean.ContactInfo;
import com.velrania.user.db.accessor.UserSession;

import java.util.ArrayList;

public class ChatContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;
    static final int TYPE_HEADER = 3;
    Activity activity;
    LayoutInflater inflater;
    ArrayList<ContactHome> contacts;
    /**
     * Entries for the header row's inner list. The field is replaced by a fresh list on every
     * header bind, so a holder created later starts from the latest one.
     */
    ArrayList<ChatContactsHeader> headers;
    /**
     * When true and contacts is non-empty, one footer slot is counted after the last entry.
     */
    boolean footerVisible = false;

    public ChatContactsAdapter(Activity activity, ArrayList<ContactHome> contacts) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.contacts = contacts;
        this.headers = new ArrayList<ChatContactsHeader>();
        // Role type picks the entries: 1 gets four, 2 and 3 get five including the class entry,
        // and 4 gets six by adding the trainee entry; any other role leaves the list empty. Every
        // count starts at zero until the header row is bound.
        switch (UserSession.getUser(activity).getRole_type()) {
            case 2:
            case 3:
                headers.add(new ChatContactsHeader(R.drawable.chat_icon_new_friend, "新的朋友", 0));
                headers.add(new ChatContactsHeader(R.drawable.chat_icon_care_me, "关注我的", 0));
                headers.add(new ChatContactsHeader(R.drawable.chat_icon_care_them, "我关注的", 0));
                headers.add(new ChatContactsHeader(R.drawable.chat_icon_my_class, "我的班级", 0));
                headers.add(new ChatContactsHeader(R.drawable.address_book_blacklist_icon, "黑名单管理", 0));
                break;
            case 4:
                headers.add(new ChatContactsHeader(R.drawable.chat_icon_new_friend, "新的朋友", 0));
                headers.add(new ChatContactsHeader(R.drawable.chat_icon_care_me, "关注我的", 0));
                headers.add(new ChatContactsHeader(R.drawable.chat_icon_care_them, "我关注的", 0));
                headers.add(new ChatContactsHeader(R.drawable.chat_icon_my_class, "我的班级", 0));
                headers.add(new ChatContactsHeader(R.drawable.chat_contact_icon_trainee, "我的实习生", 0));
                headers.add(new ChatContactsHeader(R.drawable.address_book_blacklist_icon, "黑名单管理", 0));
                break;
            case 1:
                headers.add(new ChatContactsHeader(R.drawable.chat_icon_new_friend, "新的朋友", 0));
                headers.add(new ChatContactsHeader(R.drawable.chat_icon_care_me, "关注我的", 0));
                headers.add(new ChatContactsHeader(R.drawable.chat_icon_care_them, "我关注的", 0));
                headers.add(new ChatContactsHeader(R.drawable.address_book_blacklist_icon, "黑名单管理", 0));
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so it is always the header whatever the footer state; one
        // entry with the footer shown gives 2 items, 0 as header and 1 as footer.
        if (position == 0) return TYPE_HEADER;
        if (footerVisible && contacts.size() > 0 && getItemCount() - 1 == position)
            return TYPE_FOOTER;

        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_HEADER:
                viewHolder = new ListViewHolder(inflater.inflate(R.layout.item_chat_contacts_header, null));
                break;
            case TYPE_FOOTER:
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            case TYPE_ITEM:
            default:
                viewHolder = new ContactViewHolder(inflater.inflate(R.layout.item_chat_contacts, null));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The footer slot has no data, and returning here also avoids reading contacts at index
        // size.
        if (footerVisible && contacts.size() > 0 && position == getItemCount() - 1) return;

        if (viewHolder instanceof ContactViewHolder) {
            // Contact rows index contacts by the raw adapter position, because the header row
            // takes its data from entry 0 of the same list.
            final ContactInfo contactInfo = contacts.get(position).getContactInfo();
            ContactViewHolder holder = (ContactViewHolder) viewHolder;
            // Opens the other-person screen with the contact's uid under the "ID" extra.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, PersonOtherActivity.class);
                    intent.putExtra("ID", contactInfo.getUid());
                    activity.startActivity(intent);
                }
            });
            // The header view gets uid, name and image URL together.
            holder.headerLayout.setUid(contactInfo.getUid());
            holder.headerLayout.setName(contactInfo.getUsername());
            holder.headerLayout.setHeaderUrl(contactInfo.getUser_img_url());
            holder.nameText.setText(contactInfo.getUsername());
            holder.schoolText.setText(contactInfo.getSchool_name());
            // Auth values 2 and 5 show the badge; every other value hides it, which also clears a
            // badge left on a recycled row.
            if(2==contactInfo.getAuth()||5==contactInfo.getAuth()){
                holder.authIcon.setVisibility(View.VISIBLE);
            }else{
                holder.authIcon.setVisibility(View.GONE);
            }
            // Every contact row gets the same state icon, grey text colour and fixed label,
            // whatever the contact.
            holder.stateIcon.setImageResource(R.drawable.chat_care);
            holder.stateText.setTextColor(Color.parseColor("#999999"));
            holder.stateText.setText("相互关注");
        } else if (viewHolder instanceof ListViewHolder) {
            // Counts default to zero and are read from entry 0's other-info only when its type is
            // 1, so any other type shows zero on every header entry.
            int new_friend_count = 0;
            int fans_users_count = 0;
            int follow_users_count = 0;
            int class_count = 0;
            int black_list_count = 0;
            if(contacts.get(position).getType()==1) {
                new_friend_count = contacts.get(position).getContactOtherInfo().getNew_friend_count();
                fans_users_count = contacts.get(position).getContactOtherInfo().getFans_users_count();
                follow_users_count = contacts.get(position).getContactOtherInfo().getFollow_users_count();
                class_count = contacts.get(position).getContactOtherInfo().getClass_count();
                black_list_count = contacts.get(position).getContactOtherInfo().getBlack_list_count();
            }
            ListViewHolder holder = (ListViewHolder) viewHolder;
            // A new list replaces the field instead of clearing the old one, so the list the inner
            // adapter received at creation is not touched; setData below passes the new list to
            // the inner adapter.
            headers = new ArrayList<ChatContactsHeader>();
            // Same role split as the constructor but filled with counts; the trainee entry for
            // role 4 always shows 0, and any other role passes an empty list.
            switch (UserSession.getUser(activity).getRole_type()) {
                case 1:
                    headers.add(new ChatContactsHeader(R.drawable.chat_icon_new_friend, "新的朋友", new_friend_count));
                    headers.add(new ChatContactsHeader(R.drawable.chat_icon_care_me, "关注我的", fans_users_count));
                    headers.add(new ChatContactsHeader(R.drawable.chat_icon_care_them, "我关注的", follow_users_count));
                    headers.add(new ChatContactsHeader(R.drawable.address_book_blacklist_icon, "黑名单管理", black_list_count));
                    break;
                case 2:
                case 3:
                    headers.add(new ChatContactsHeader(R.drawable.chat_icon_new_friend, "新的朋友", new_friend_count));
                    headers.add(new ChatContactsHeader(R.drawable.chat_icon_care_me, "关注我的", fans_users_count));
                    headers.add(new ChatContactsHeader(R.drawable.chat_icon_care_them, "我关注的", follow_users_count));
                    headers.add(new ChatContactsHeader(R.drawable.chat_icon_my_class, "我的班级", class_count));
                    headers.add(new ChatContactsHeader(R.drawable.address_book_blacklist_icon, "黑名单管理", black_list_count));
                    break;
                case 4:
                    headers.add(new ChatContactsHeader(R.drawable.chat_icon_new_friend, "新的朋友", new_friend_count));
                    headers.add(new ChatContactsHeader(R.drawable.chat_icon_care_me, "关注我的", fans_users_count));
                    headers.add(new ChatContactsHeader(R.drawable.chat_icon_care_them, "我关注的", follow_users_count));
                    headers.add(new ChatContactsHeader(R.drawable.chat_icon_my_class, "我的班级", class_count));
                    headers.add(new ChatContactsHeader(R.drawable.chat_contact_icon_trainee, "我的实习生", 0));
                    headers.add(new ChatContactsHeader(R.drawable.address_book_blacklist_icon, "黑名单管理", black_list_count));
                    break;
            }
            holder.listAdapter.setData(headers);
        }
    }

    @Override
    public int getItemCount() {
        // Contacts includes the header's entry, so 5 entries with the footer shown give 6 rows:
        // header, 4 contacts and the footer.
        return (footerVisible && contacts.size() > 0) ? (contacts.size() + 1)
                : contacts.size();
    }

    /**
     * A full refresh is used because the item count grows by one at the end.
     */
    public void showFooter() {
        footerVisible = true;
        notifyDataSetChanged();
    }

    /**
     * A full refresh drops the trailing footer slot from the count.
     */
    public void hideFooter() {
        footerVisible = false;
        notifyDataSetChanged();
    }

    /**
     * Holds the footer layout only; no child views are bound.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
        }
    }

    /**
     * Uses the same row layout and view ids as the new-friend list rows.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        HeaderLayout headerLayout;
        TextView nameText;
        ImageView authIcon;
        TextView schoolText;
        LinearLayout stateLayout;
        ImageView stateIcon;
        TextView stateText;

        public ContactViewHolder(View view) {
            super(view);
            bindViews(view);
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

    /**
     * Header holder wrapping a ListViewInScroll whose ChatContactsHeaderAdapter is made once per
     * holder.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {

        ListViewInScroll listView;
        ChatContactsHeaderAdapter listAdapter;

        public ListViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            listView = (ListViewInScroll) view.findViewById(R.id.lvis_info);
            // Built from whatever headers list is current when the holder is created; later binds
            // update it through setData instead of replacing the adapter.
            listAdapter = new ChatContactsHeaderAdapter(activity, listView, headers);
            listView.setAdapter(listAdapter);
        }
    }

}
