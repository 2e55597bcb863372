/*
 * Serializable holder of one received invitation. MsgTopicInvitePresenterImpl parses pages of it
 * with a default Gson, which writes these private fields by name, so the field names must match
 * the keys in the server's JSON.
 */
package com.velrania.user.module.topic_invite.entity;

import java.io.Serializable;

/**
 * An invitation the user received to answer a question: who invited them, when, and the question.
 */
public class TopicInviteInfoVO implements Serializable {
    private String uid;
    private String userName;
    private String avatar;
    private String title;
    /**
     * paperTime is kept as the server's string and is never parsed here.
     */
    private String paperTime;
    /**
     * queId and queTitle describe the question, kept apart from the inviter's uid, userName,
     * avatar and title.
     */
    private String queId;
    private String queTitle;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPaperTime() {
        return paperTime;
    }

    public void setPaperTime(String paperTime) {
        this.paperTime = paperTime;
    }

    public String getQueId() {
        return queId;
    }

    public void setQueId(String queId) {
        this.queId = queId;
    }

    public String getQueTitle() {
        return queTitle;
    }

    public void setQueTitle(String queTitle) {
        this.queTitle = queTitle;
    }
}
