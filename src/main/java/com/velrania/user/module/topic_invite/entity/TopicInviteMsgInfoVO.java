/*
 * Serializable data holder for one topic-invite reminder summary. It carries a numeric type with
 * its text explanation, an unread count, the message content, a display time as text and a
 * separate numeric time for ordering. Each field has a plain getter and setter with no checks, so
 * numbers that are never set stay 0 and strings that are never set stay null.
 */
package com.velrania.user.module.topic_invite.entity;

import java.io.Serializable;

/**
 * 话题邀请信息VO
 * @package com.velrania.user.module.topic_invite.entity
 */

public class TopicInviteMsgInfoVO implements Serializable {
    private int reminderType;//类型
    private String reminderTypeExplain;//类型说明
    private int reminderMsgCount;//未读消息数量
    private String msgContent;//消息内容
    private String reminderMsgTime;//邀请时间
    /**
     * Kept apart from reminderMsgTime, which is a String. As a long it compares numerically, so in
     * an ascending sort a larger value places the entry later.
     */
    private long reminderSortTime;//用于排序时间戳

    public int getReminderType() {
        return reminderType;
    }

    public void setReminderType(int reminderType) {
        this.reminderType = reminderType;
    }

    public String getReminderTypeExplain() {
        return reminderTypeExplain;
    }

    public void setReminderTypeExplain(String reminderTypeExplain) {
        this.reminderTypeExplain = reminderTypeExplain;
    }

    public int getReminderMsgCount() {
        return reminderMsgCount;
    }

    public void setReminderMsgCount(int reminderMsgCount) {
        this.reminderMsgCount = reminderMsgCount;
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

    public long getReminderSortTime() {
        return reminderSortTime;
    }

    public void setReminderSortTime(long reminderSortTime) {
        this.reminderSortTime = reminderSortTime;
    }

}
