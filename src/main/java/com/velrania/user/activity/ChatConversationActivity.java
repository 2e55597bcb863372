/*
 * Shows the chat conversation list by putting the chat SDK's conversation-list fragment into the
 * fly_content container. Tapping a row opens ChatActivity for that conversation's peer. Tapping an
 * avatar opens a profile when the user is stored locally. Each onResume asks the chat client how
 * many conversations exist and shows either the empty placeholder or the fragment container. The
 * toolbar's right-hand text opens the contacts screen.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;

public class ChatConversationActivity extends BaseActivity implements View.OnClickListener {
    EaseConversationListFragment conversationFragment;
    LinearLayout emptyLayout;
    FrameLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_conversation);
        // The views must be found before onResume runs, because onResume switches their
        // visibility.
        initViews();
        conversationFragment = new EaseConversationListFragment();
        // The fragment goes into fly_content, the same container that onResume hides when there
        // are no conversations.
        getSupportFragmentManager().beginTransaction().add(R.id.fly_content, conversationFragment).commit();
        conversationFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                // The peer id passed to ChatActivity is the user name on the conversation's last
                // message.
                startActivity(new Intent(ChatConversationActivity.this.context, ChatActivity.class).putExtra("userId", conversation.getLastMessage().getUserName()));
            }
        });
        conversationFragment.setConversationListAvatarClickListener(new EaseConversationListFragment.EaseConversationListAvatarClickListener() {
            @Override
            public void onAvatarClicked(String username) {
                // A tap on the picture opens the profile only if that user name is found among
                // locally stored users; otherwise the tap does nothing.
                DbUser dbUser = UserSession.findUser(username);
                if (dbUser != null) {
                    Intent intent = new Intent(context, PersonOtherActivity.class);
                    intent.putExtra("ID", dbUser.getUid());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The count is read again on every resume, so coming back from a first chat switches from
        // the placeholder to the list.
        if (EMClient.getInstance().chatManager().getAllConversations().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        initToolbar();

        emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);
        contentLayout = (FrameLayout) findViewById(R.id.fly_content);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");//加了这一句，toolbar中的title就显示不出来
        setSupportActionBar(toolbar);//toolbar替换actionbar

        TextView textTitle = (TextView) findViewById(R.id.tv_title);
        textTitle.setText("消息");

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.lly_back);
        backLayout.setOnClickListener(this);

        // The right-hand toolbar text is shown and routed through onClick to open the contacts
        // screen.
        TextView contactsText = (TextView) findViewById(R.id.tv_right);
        contactsText.setText("通讯录");
        contactsText.setVisibility(View.VISIBLE);
        contactsText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back: {
                goBack();
                break;
            }
            case R.id.tv_right: {
                openContacts();
                break;
            }
        }
    }

    private void openContacts() {
        startActivity(new Intent(context, ChatContactsActivity.class));
    }

    private void goBack() {
        finish();
    }
}
