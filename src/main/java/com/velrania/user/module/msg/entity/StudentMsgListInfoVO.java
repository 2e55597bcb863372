/*
 * Four string properties describe one kind's row. None of them is parsed or checked, so the kind
 * code, the time and even the unread count are stored and returned as text.
 */
package com.velrania.user.module.msg.entity;

import java.io.Serializable;

/**
 * One kind of the student's practice messages (reviews "3", guidance "5", announcements "6"):
 * its last message, its time and how many are unread.
 */
public class StudentMsgListInfoVO implements Serializable {

    private String reminderType;
    private String msgContent;
    private String reminderMsgTime;
    /**
     * A count held as text, so a caller must parse it. Integer.parseInt throws
     * NumberFormatException on a null, empty or non-numeric value.
     */
    private String reminderMsgCount;

    public String getReminderType() {
        return reminderType;
    }

    public void setReminderType(String reminderType) {
        this.reminderType = reminderType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getReminderMsgTime() {
        return reminderMsgTime;
    }

    public void setReminderMsgTime(String reminderMsgTime) {
        this.reminderMsgTime = reminderMsgTime;
    }

    public String getReminderMsgCount() {
        return reminderMsgCount;
    }

    public void setReminderMsgCount(String reminderMsgCount) {
        this.reminderMsgCount = reminderMsgCount;
    }
}
