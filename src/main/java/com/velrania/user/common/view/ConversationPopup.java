/*
 * Bottom menu for one chat in the message list. show stores the conversation and opens the popup,
 * and a tap on delete removes that conversation and tells the list through RxBus.
 */
package com.velrania.user.common.view;

import android.app.Activity;
import android.view.View;

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.BottomMenuPopup;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxMsg;

/**
 * Long-press menu of a chat in the message list: "删除该聊天" deletes the conversation with its
 * messages and posts MSG_EVENT, so the list reloads without it.
 */
public class ConversationPopup extends BottomMenuPopup {

    /**
     * Null until show is called, so a delete tap before any show does nothing.
     */
    private EMConversation conversation;

    public ConversationPopup(Activity activity, View anchorView) {
        super(activity, anchorView, R.layout.view_pop_conversation, R.id.tv_delete, R.id.tv_cancel);
    }

    public void show(EMConversation conversation) {
        this.conversation = conversation;
        showPopup();
    }

    @Override
    protected void onItemClick(int viewId) {
        if (viewId == R.id.tv_delete && conversation != null) {
            // The true flag makes the chat SDK delete the stored messages together with the
            // conversation.
            EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
            // Posted right after the delete call returns.
            RxBus.getInstance().post("MSG_EVENT", new RxMsg(1));
        }
    }
}
