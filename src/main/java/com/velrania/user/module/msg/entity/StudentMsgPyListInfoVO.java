/*
 * Holds the message text, the journal title and the creation time as strings, and the journal type
 * as an int, with no logic beyond get and set.
 */
package com.velrania.user.module.msg.entity;

import java.io.Serializable;

/**
 * A review message of the practice messages (MsgPracticePyFragment): a teacher reviewed a
 * journal (blog type 0 daily, 1 weekly, 2 monthly).
 */
public class StudentMsgPyListInfoVO implements Serializable {

    private String msgContent;
    private String reminderBlogTitle;
    /**
     * Primitive int, so an unset type reads 0, the same value as the daily code. A missing type
     * therefore cannot be told apart from a daily journal.
     */
    private int reminderBlogType;
    private String reminderCreateTime;

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getReminderBlogTitle() {
        return reminderBlogTitle;
    }

    public void setReminderBlogTitle(String reminderBlogTitle) {
        this.reminderBlogTitle = reminderBlogTitle;
    }

    public int getReminderBlogType() {
        return reminderBlogType;
    }

    public void setReminderBlogType(int reminderBlogType) {
        this.reminderBlogType = reminderBlogType;
    }

    public String getReminderCreateTime() {
        return reminderCreateTime;
    }

    public void setReminderCreateTime(String reminderCreateTime) {
        this.reminderCreateTime = reminderCreateTime;
    }
}
