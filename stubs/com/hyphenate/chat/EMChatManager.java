package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM SDK's EMChatManager. There is no IM server here: each user's
 * conversations are kept in memory for as long as the app runs. A sent message goes into the
 * sender's conversation and, as a received copy, into the receiver's; when the receiver is the
 * signed-in user the message listeners are told.
 */
public class EMChatManager {

    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();

    EMChatManager() {
    }

    private Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> map = store.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            store.put(user, map);
        }
        return map;
    }

    private EMConversation conversation(String user, String id, EMConversation.EMConversationType type) {
        Map<String, EMConversation> map = conversationsOf(user);
        EMConversation conversation = map.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            map.put(id, conversation);
        }
        return conversation;
    }

    private static EMConversation.EMConversationType typeOf(EMMessage message) {
        switch (message.getChatType()) {
            case GroupChat:
                return EMConversation.EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversation.EMConversationType.ChatRoom;
            default:
                return EMConversation.EMConversationType.Chat;
        }
    }

    /**
     * The signed-in user's conversations, by conversation id; empty when no one is signed in.
     */
    public Map<String, EMConversation> getAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return Collections.emptyMap();
        }
        return new LinkedHashMap<>(conversationsOf(user));
    }

    /** Conversations are already in memory; nothing to load. */
    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id) {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? null : conversationsOf(user).get(id);
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Sends a message of the signed-in user. Without a signed-in user it fails (status FAIL).
     */
    public void sendMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        EMConversation.EMConversationType type = typeOf(message);
        conversation(user, message.getTo(), type).add(message);
        message.setStatus(EMMessage.Status.SUCCESS);
        // Only one-to-one chats reach another user; group and chat room messages stay in the
        // sender's conversation, whereas the IM service passes them to the other members; the
        // status is set at once rather than after the server answers.
        if (type == EMConversation.EMConversationType.Chat && !user.equals(message.getTo())) {
            deliver(message.getTo(), message.receivedCopy());
        }
    }

    /**
     * A message that arrives for the given user: kept in that user's conversation, and passed
     * to the listeners when that user is signed in.
     */
    void deliver(String receiver, EMMessage copy) {
        conversation(receiver, copy.getUserName(), typeOf(copy)).add(copy);
        // A message for a user who is not signed in is only stored, and no listener hears of it
        // when that user logs in later, unlike the SDK, which hands such messages to
        // onMessageReceived after login.
        if (receiver.equals(EMClient.getInstance().getCurrentUser())) {
            List<EMMessage> batch = Collections.singletonList(copy);
            for (EMMessageListener listener : new ArrayList<>(listeners)) {
                listener.onMessageReceived(batch);
            }
        }
    }

    /** Removes one of the signed-in user's conversations (messages kept in memory go with it). */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        // deleteMessages is ignored: the conversation and its messages go either way, unlike the
        // SDK, which keeps stored messages when it is false.
        String user = EMClient.getInstance().getCurrentUser();
        return user != null && conversationsOf(user).remove(id) != null;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
