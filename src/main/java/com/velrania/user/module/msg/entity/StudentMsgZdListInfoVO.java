/*
 * Holds one guidance item's id, teacher name, two text fields (msgContent and reminderContent),
 * creation time and an attachment flag, all as plain properties.
 */
package com.velrania.user.module.msg.entity;

import java.io.Serializable;

/**
 * A guidance message of the practice messages (MsgPracticeZdFragment): a teacher's message,
 * which may carry file attachments (exist) shown on its detail screen.
 */
public class StudentMsgZdListInfoVO implements Serializable {

    /**
     * The only field that identifies the item; the other strings are text to show, and none of
     * them is checked here.
     */
    private String id;
    private String teacherName;
    private String msgContent;
    /**
     * Nothing here ties this field to msgContent; each of the two is stored and returned exactly
     * as given.
     */
    private String reminderContent;
    private String reminderCreateTime;
    /**
     * Primitive, so it is false until set, and an item reports no attachments unless the flag was
     * set to true.
     */
    private boolean exist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getReminderContent() {
        return reminderContent;
    }

    public void setReminderContent(String reminderContent) {
        this.reminderContent = reminderContent;
    }

    public String getReminderCreateTime() {
        return reminderCreateTime;
    }

    public void setReminderCreateTime(String reminderCreateTime) {
        this.reminderCreateTime = reminderCreateTime;
    }

    public boolean getExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
