/*
 * Pairs a conversation object with a long timestamp so a list can be ordered by that number alone.
 * It has no comparator of its own, and lastTime is 0 until set. Unlike the other beans here, it is
 * not Serializable.
 */
package com.velrania.user.module.msg.entity;

import com.hyphenate.chat.EMConversation;

/**
 * An IM conversation of the message list with the time of its last message, by which the list
 * is sorted.
 */
public class MsgHxConverVO {

    private EMConversation emConversation;
    private long lastTime;

    public EMConversation getEmConversation() {
        return emConversation;
    }

    public void setEmConversation(EMConversation emConversation) {
        this.emConversation = emConversation;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
