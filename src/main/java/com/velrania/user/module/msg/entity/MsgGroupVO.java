/*
 * Holds a group's name with two int counters. The counters are primitives, so they read 0 until
 * set, and nothing here rejects negative values or keeps the name non-null.
 */
package com.velrania.user.module.msg.entity;

import java.io.Serializable;

/**
 * A chat group of the current user, as the group list shows it.
 */
public class MsgGroupVO implements Serializable {

    private String name;
    private int memberCount;
    private int unreadMsg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getUnreadMsg() {
        return unreadMsg;
    }

    public void setUnreadMsg(int unreadMsg) {
        this.unreadMsg = unreadMsg;
    }
}
