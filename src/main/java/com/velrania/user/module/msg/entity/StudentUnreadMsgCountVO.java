/*
 * A single unread count with only a getter, so it reads 0 until filled.
 */
package com.velrania.user.module.msg.entity;

import java.io.Serializable;

public class StudentUnreadMsgCountVO implements Serializable {

    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
