/*
 * Binds the contact header rows to a ListView and routes taps on them. The constructor stores the
 * rows and installs the item click listener on the given ListView. open chooses a destination
 * screen from the row's icon resource alone. getView fills the icon, name and count into a row
 * view that may be reused.
 */
package com.velrania.user.module.msg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.module.contact.entity.ChatContactsHeaderVO;
import com.velrania.user.module.contact.ui.ChatBlackActivity;
import com.velrania.user.module.contact.ui.ChatCareMeActivity;
import com.velrania.user.module.contact.ui.ChatCareThemActivity;
import com.velrania.user.module.contact.ui.ChatMyClassActivity;

import java.util.List;

/**
 * The entries at the head of the contacts (groups, like-minded, fans, followed, class, blacklist),
 * each with its count; a tap opens the entry's list where the app has a screen for it.
 */
public class ContactHeaderAdapter extends BaseAdapter {

    private Activity activity;
    private List<ChatContactsHeaderVO> items;

    public ContactHeaderAdapter(Activity activity, ListView listView, List<ChatContactsHeaderVO> items) {
        this.activity = activity;
        this.items = items;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener reads ContactHeaderAdapter.this.items, not the constructor
                // argument, so taps follow the list last passed to setData.
                open(ContactHeaderAdapter.this.items.get(position));
            }
        });
    }

    public void setData(List<ChatContactsHeaderVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private void open(ChatContactsHeaderVO item) {
        Class<?> screen;
        // The icon is the only key. The nested test maps the four known icons to 1 to 4 and any
        // other icon to 0, which the default case drops. For example, a row with
        // chat_icon_my_class opens ChatMyClassActivity.
        switch (item.getIcon() == R.drawable.chat_icon_care_me ? 1
                : item.getIcon() == R.drawable.chat_icon_care_them ? 2
                : item.getIcon() == R.drawable.chat_icon_my_class ? 3
                : item.getIcon() == R.drawable.address_book_blacklist_icon ? 4 : 0) {
            case 1:
                screen = ChatCareMeActivity.class;
                break;
            case 2:
                screen = ChatCareThemActivity.class;
                break;
            case 3:
                screen = ChatMyClassActivity.class;
                break;
            case 4:
                screen = ChatBlackActivity.class;
                break;
            default:
                // Groups and like-minded have no list screen here.
                return;
        }
        activity.startActivity(new Intent(activity, screen));
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView can show the adapter before setData
        // supplies rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is. Its icon, name, count text and count visibility
            // are all set below on every call, so nothing from its previous row remains.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_contact_header, parent, false);
        }
        ChatContactsHeaderVO item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(item.getIcon());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getName());
        TextView countView = (TextView) convertView.findViewById(R.id.tv_count);
        countView.setText(String.valueOf(item.getCount()));
        // A count of zero or less hides the badge: 0 shows nothing, while 3 shows "3". The text is
        // set in either case.
        countView.setVisibility(item.getCount() > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
