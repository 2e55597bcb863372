package com.hyphenate.chat;

/**
 * Stand-in for the IM SDK's EMChatRoom: a chat room's name.
 */
public class EMChatRoom {

    private final String name;

    EMChatRoom(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
