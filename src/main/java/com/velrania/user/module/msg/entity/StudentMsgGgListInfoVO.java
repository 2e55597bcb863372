/*
 * Three strings for one item of the list: the message text, the announcement title and its
 * creation time. The time is kept as text, so nothing here can order or compare items by it. Each
 * field is null until its setter runs.
 */
package com.velrania.user.module.msg.entity;

import java.io.Serializable;

/**
 * An announcement message of the practice messages (MsgPracticeGgFragment).
 */
public class StudentMsgGgListInfoVO implements Serializable {

    private String msgContent;
    private String reminderAnnoucementTitle;
    private String reminderCreateTime;

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getReminderAnnoucementTitle() {
        return reminderAnnoucementTitle;
    }

    public void setReminderAnnoucementTitle(String reminderAnnoucementTitle) {
        this.reminderAnnoucementTitle = reminderAnnoucementTitle;
    }

    public String getReminderCreateTime() {
        return reminderCreateTime;
    }

    public void setReminderCreateTime(String reminderCreateTime) {
        this.reminderCreateTime = reminderCreateTime;
    }
}
