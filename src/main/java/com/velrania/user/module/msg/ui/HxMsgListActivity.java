/*
 * Shows a title and hosts EaseConversationListFragment in R.id.fly_content. Its row taps go to
 * ChatActivity and its avatar taps to PraiseHelper.toUserHome. Both taps look up the needed user
 * through UserSession, the current user for a chat and the matching stored user for a home page.
 */
package com.velrania.user.module.msg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.common.helper.PraiseHelper;

/**
 * The IM conversation list (an EaseConversationListFragment): a tap opens the chat with the
 * conversation's user, a tap on the picture their page.
 */
public class HxMsgListActivity extends XybActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private EaseConversationListFragment conversationFragment;

    /**
     * Starts with a plain Intent and no extras, so the screen needs no arguments.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HxMsgListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hx_msg_list);
        // Binding must follow setContentView; otherwise the required tv_title lookup finds nothing
        // and throws.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.hx_msg_list_title);

        conversationFragment = new EaseConversationListFragment();
        // commit() runs later on the main thread, so the listeners below are set on the fragment
        // object before it is attached.
        getSupportFragmentManager().beginTransaction().add(R.id.fly_content, conversationFragment).commit();
        conversationFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            // getLastMessage() is used without a null check, so every listed conversation is
            // assumed to have at least one message.
            @Override
            public void onListItemClicked(EMConversation conversation) {
                // The chat partner is the user name on the conversation's last message.
                ChatActivity.startSingleActivity(context, UserSession.getCurrentUser(context),
                        conversation.getLastMessage().getUserName());
            }
        });
        conversationFragment.setConversationListAvatarClickListener(new EaseConversationListFragment.EaseConversationListAvatarClickListener() {
            @Override
            public void onAvatarClicked(String username) {
                // The page opens only if that user is among the users kept here.
                DbUser dbUser = UserSession.findUserByHxId(username);
                if (dbUser != null) {
                    // The page is opened by the app uid, not the IM user name, which is why the
                    // DbUser lookup is needed first.
                    PraiseHelper.toUserHome(context, dbUser.getUid());
                }
            }
        });
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        // Only the back button is bound here, so finish() closes this screen and returns to the
        // one below it.
        finish();
    }
}
