package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM SDK's EMClient (com.hyphenate.chat.EMClient). The real SDK talks to the IM
 * service through native libraries; here the IM service is kept in memory for as long as the app
 * runs: the first login of an account registers it with its password, later logins must give the
 * same password, and each account's conversations and messages are kept (see EMChatManager).
 * Callbacks are answered at once, on the calling thread.
 */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final Map<String, String> accounts = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager();
    private final EMCallManager callManager = new EMCallManager();
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Starts the client; the in-memory IM service needs nothing from the options. */
    public void init(android.content.Context context, EMOptions options) {
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(EMError.INVALID_USER_NAME, "username is empty");
            return;
        }
        if (password == null || password.isEmpty()) {
            callback.onError(EMError.INVALID_PASSWORD, "password is empty");
            return;
        }
        if (currentUser != null) {
            callback.onError(EMError.USER_ALREADY_LOGIN, "already logged in as " + currentUser);
            return;
        }
        String known = accounts.get(username);
        if (known != null && !known.equals(password)) {
            callback.onError(EMError.USER_AUTHENTICATION_FAILED, "wrong username or password");
            return;
        }
        accounts.put(username, password);
        currentUser = username;
        callback.onSuccess();
        for (EMConnectionListener listener : new ArrayList<>(connectionListeners)) {
            listener.onConnected();
        }
    }

    /**
     * unbindToken is ignored and 0 is always returned; there is no push token to unbind here.
     */
    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        // True only while this process holds a login, unlike the SDK, which also remembers a login
        // across app restarts when auto-login is on.
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
