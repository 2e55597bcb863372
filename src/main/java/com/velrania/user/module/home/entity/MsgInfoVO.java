/*
 * Mutable bean for one bangdi notice: who sent it, the sender's name and picture, the title, text
 * and time, the two type codes and a data id. It stores values only and checks none of them.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

/**
 * A bangdi notice (a praise or comment on the user's blog or question): noticeType 1 blog, 2 question;
 * reminderType 20 and 23 are praises.
 */
public class MsgInfoVO implements Serializable {

    /**
     * creator and sendMsgUid are separate fields with separate setters, and nothing here keeps
     * them equal.
     */
    private String creator;
    private String sendMsgUid;
    private String username;
    private String userImgUrl;
    private String msgTitle;
    private String content;
    /**
     * createTime is kept as the text it was given and is not parsed into a date.
     */
    private String createTime;
    /**
     * Both type codes are ints, so a notice whose codes were never set reads 0, which matches none
     * of the values listed above.
     */
    private int reminderType;
    private int noticeType;
    private String dataId;

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getSendMsgUid() {
        return sendMsgUid;
    }

    public void setSendMsgUid(String sendMsgUid) {
        this.sendMsgUid = sendMsgUid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getReminderType() {
        return reminderType;
    }

    public void setReminderType(int reminderType) {
        this.reminderType = reminderType;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

}
