/*
 * Serializable value object for one comment on a post: who wrote it, its text, id and time, and,
 * for a reply, the id, uid and name it answers. It holds no logic; each field is read and written
 * through its own getter and setter, with no checks or defaults beyond those of Java. Being
 * Serializable lets it be stored in Intent extras or a Bundle.
 */
package com.velrania.user.module.dynamic.entity;

import java.io.Serializable;

public class DynamicCommentVO implements Serializable {

    /**
     * Stored as a String, not a boolean, and passed through exactly as set.
     */
    private String anonym;
    private String commentBody;
    private String commentId;
    private String commentTime;
    private String commentUid;
    private String commentUserImgUrl;
    private String commentUsername;
    /**
     * The only primitive field, so it reads 0 until set, while every String field reads null until
     * set.
     */
    private int isReply;
    /**
     * The reply fields only have meaning together with isReply; nothing here checks that they
     * agree.
     */
    private String replayId;
    private String replayToUid;
    private String replayToUsername;

    public String getAnonym() {
        return anonym;
    }

    public void setAnonym(String anonym) {
        this.anonym = anonym;
    }

    public String getCommentBody() {
        return commentBody;
    }

    public void setCommentBody(String commentBody) {
        this.commentBody = commentBody;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommentUid() {
        return commentUid;
    }

    public void setCommentUid(String commentUid) {
        this.commentUid = commentUid;
    }

    public String getCommentUserImgUrl() {
        return commentUserImgUrl;
    }

    public void setCommentUserImgUrl(String commentUserImgUrl) {
        this.commentUserImgUrl = commentUserImgUrl;
    }

    public String getCommentUsername() {
        return commentUsername;
    }

    public void setCommentUsername(String commentUsername) {
        this.commentUsername = commentUsername;
    }

    public int getIsReply() {
        return isReply;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public String getReplayId() {
        return replayId;
    }

    public void setReplayId(String replayId) {
        this.replayId = replayId;
    }

    public String getReplayToUid() {
        return replayToUid;
    }

    public void setReplayToUid(String replayToUid) {
        this.replayToUid = replayToUid;
    }

    public String getReplayToUsername() {
        return replayToUsername;
    }

    public void setReplayToUsername(String replayToUsername) {
        this.replayToUsername = replayToUsername;
    }
}
