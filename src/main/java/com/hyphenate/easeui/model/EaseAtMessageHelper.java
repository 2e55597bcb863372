/*
 * Answers whether a group conversation holds an unread message that mentions the signed-in user.
 * It reads each message's em_at_list attribute from the chat client's local conversation, and it
 * has no state of its own beyond the shared instance.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * Mentions (@) in group chats: a group message names the members it mentions in its "em_at_list"
 * attribute (comma separated IM accounts, or "ALL").
 */
public class EaseAtMessageHelper {

    public static final String AT_LIST_ATTRIBUTE = "em_at_list";

    private static EaseAtMessageHelper instance;

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    /**
     * Whether the group's conversation holds an unread message that mentions the signed-in user.
     */
    public boolean hasAtMeMsg(String groupId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId);
        String me = EMClient.getInstance().getCurrentUser();
        if (conversation == null || me == null) {
            return false;
        }
        // Walks every message the conversation has loaded and skips the ones already read. A
        // message without the attribute reads as an empty list and matches no one.
        for (EMMessage message : conversation.getAllMessages()) {
            if (!message.isUnread()) {
                continue;
            }
            String atList = message.getStringAttribute(AT_LIST_ATTRIBUTE, "");
            for (String name : atList.split(",")) {
                // Each name is trimmed, so "a, b" matches both a and b. ALL matches in any letter
                // case, but the user's own id must match exactly.
                if ("ALL".equalsIgnoreCase(name.trim()) || me.equals(name.trim())) {
                    return true;
                }
            }
        }
        return false;
    }
}
