package com.hyphenate.chat;

/**
 * Stand-in for the IM SDK's EMChatRoomManager. Chat rooms live on the IM service, which is not
 * here: no room is known, so getChatRoom answers null (the callers then show the room id).
 */
public class EMChatRoomManager {

    EMChatRoomManager() {
    }

    public EMChatRoom getChatRoom(String roomId) {
        return null;
    }
}
