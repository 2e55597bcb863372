/*
 * Three plain values behind one message-page entry. reminderSortTime is a long and
 * reminderMsgCount an int, and both are 0 until set. An entry never filled in therefore has a
 * lower sort time than any real timestamp, and an unread count of zero.
 */
package com.velrania.user.module.msg.entity;

import java.io.Serializable;

/**
 * The recruiting assistant's entry of the message page: its last message, unread count and
 * sort time.
 */
public class RecruitConverVO implements Serializable {

    private String reminderMsgContent;
    private int reminderMsgCount;
    private long reminderSortTime;

    public String getReminderMsgContent() {
        return reminderMsgContent;
    }

    public void setReminderMsgContent(String reminderMsgContent) {
        this.reminderMsgContent = reminderMsgContent;
    }

    public int getReminderMsgCount() {
        return reminderMsgCount;
    }

    public void setReminderMsgCount(int reminderMsgCount) {
        this.reminderMsgCount = reminderMsgCount;
    }

    public long getReminderSortTime() {
        return reminderSortTime;
    }

    public void setReminderSortTime(long reminderSortTime) {
        this.reminderSortTime = reminderSortTime;
    }
}
