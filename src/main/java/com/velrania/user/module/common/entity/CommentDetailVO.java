/*
 * Data object for one comment or reply on a blog post, filled through setters and read through
 * getters. isReply defaults to 0. When it is 1, the reply-target getters fall back to the
 * comment-target fields if replayToUid is null or empty, so a reply record without its own target
 * still names someone.
 */
package com.velrania.user.module.common.entity;

import com.dorvabex.utils.StringUtils;

import java.io.Serializable;

/**
 * commentToUid and commentToUsername are also the fallbacks of getReplayToUid and
 * getReplayToUsername.
 */
public class CommentDetailVO implements Serializable {

    private String anonym;
    private String blogsId;
    private String commentBody;
    private String commentId;
    private String commentTime;
    private String commentToUid;
    private String commentToUsername;
    private String commentUid;
    private String commentUserImgUrl;
    private String commentUsername;
    /**
     * Stored as Integer but written only through setIsReply(int), which autoboxes, and it starts
     * at 0, so the unboxing in getIsReply and in the comparisons never meets null.
     */
    private Integer isReply = 0;
    private String replayId;
    private String replayToUid;
    private String replayToUsername;
    private String tempCommentContent;

    public String getAnonym() {
        return anonym;
    }

    public String getBlogsId() {
        return blogsId;
    }

    public String getCommentBody() {
        return commentBody;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentUid() {
        return commentUid;
    }

    public String getCommentUserImgUrl() {
        return commentUserImgUrl;
    }

    public String getCommentUsername() {
        return commentUsername;
    }

    public int getIsReply() {
        return isReply;
    }

    public String getReplayId() {
        return replayId;
    }

    public String getCommentToUid() {
        return commentToUid;
    }

    public String getCommentToUsername() {
        return commentToUsername;
    }

    /**
     * With isReply 1 and replayToUid null or empty, this returns commentToUid. With isReply 0, it
     * returns replayToUid as stored, even when that is empty.
     */
    public String getReplayToUid() {
        if(isReply == 1 && StringUtils.isNullOrEmpty(replayToUid)){
            return commentToUid;
        }
        return replayToUid;
    }

    /**
     * The fallback is decided by replayToUid, not by replayToUsername. This means the uid and the
     * username always come from the same pair of fields, and with isReply 1, a set uid and an
     * empty username, the empty username is returned.
     */
    public String getReplayToUsername() {
        if(isReply ==1 && StringUtils.isNullOrEmpty(replayToUid)){
            return commentToUsername;
        }
        return replayToUsername;
    }

    public String getTempCommentContent() {
        return tempCommentContent;
    }

    public void setAnonym(String anonym) {
        this.anonym = anonym;
    }

    public void setBlogsId(String blogsId) {
        this.blogsId = blogsId;
    }

    public void setCommentBody(String commentBody) {
        this.commentBody = commentBody;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setCommentToUid(String commentToUid) {
        this.commentToUid = commentToUid;
    }

    public void setCommentToUsername(String commentToUsername) {
        this.commentToUsername = commentToUsername;
    }

    public void setCommentUid(String commentUid) {
        this.commentUid = commentUid;
    }

    public void setCommentUserImgUrl(String commentUserImgUrl) {
        this.commentUserImgUrl = commentUserImgUrl;
    }

    public void setCommentUsername(String commentUsername) {
        this.commentUsername = commentUsername;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public void setReplayId(String replayId) {
        this.replayId = replayId;
    }

    public void setReplayToUid(String replayToUid) {
        this.replayToUid = replayToUid;
    }

    public void setReplayToUsername(String replayToUsername) {
        this.replayToUsername = replayToUsername;
    }

    public void setTempCommentContent(String tempCommentContent) {
        this.tempCommentContent = tempCommentContent;
    }
}
