/*
 * A flat bean with one getter and setter per field and no other behaviour. The fields fall into
 * groups by prefix: the sender (sendMsgUid, username, userImgUrl, userSchool), the message itself
 * (content, contentImgs), the item replied to (reply*), the inviter (invite*) and the target post
 * (data*). The message, the reply and the post each have their own deleted flag. A view can
 * therefore mark any one part as removed while the others still show.
 */
package com.velrania.user.module.msg.entity;

import java.util.List;

import java.io.Serializable;

/**
 * A community message (a comment, reply, like or invitation on a post): who sent it, what it says, and the post (data) it is about.
 */
public class BangdiMsgBean implements Serializable {

    /**
     * Kept as a String, and nothing here checks it against a fixed set of values, so any kind that
     * is set is stored as is.
     */
    private String type;
    private String commentId;
    private String sendMsgUid;
    private String username;
    private String userImgUrl;
    private String userSchool;
    private String createTime;
    private String content;
    /**
     * May be null as well as empty, because the field has no initial value.
     */
    private List<String> contentImgs;
    /**
     * Primitive, so it is false unless set; the same holds for replyDelete and dataDelete.
     */
    private boolean contentDelete;
    private String replyUid;
    private String replyUsername;
    private String replyContent;
    private List<String> replyImgs;
    /**
     * Boxed, unlike the boolean flags, so null means not set. Unboxing it into an int without a
     * null check throws NullPointerException.
     */
    private Integer replyQuestionType;
    private boolean replyDelete;
    private String inviteUid;
    private String inviteUsername;
    private String dataTitle;
    private String dataContent;
    private String dataImgUrl;
    private boolean dataDelete;
    /**
     * Not derived from any other field here; it is only stored and returned, and nothing in this
     * class fills it from content or replyContent.
     */
    private String tempCommentContent;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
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

    public String getUserSchool() {
        return userSchool;
    }

    public void setUserSchool(String userSchool) {
        this.userSchool = userSchool;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this bean's
     * contents too.
     */
    public List<String> getContentImgs() {
        return contentImgs;
    }

    /**
     * Stores the given list without copying, so later changes made through the caller's reference
     * show up here.
     */
    public void setContentImgs(List<String> contentImgs) {
        this.contentImgs = contentImgs;
    }

    public boolean isContentDelete() {
        return contentDelete;
    }

    public void setContentDelete(boolean contentDelete) {
        this.contentDelete = contentDelete;
    }

    public String getReplyUid() {
        return replyUid;
    }

    public void setReplyUid(String replyUid) {
        this.replyUid = replyUid;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    /**
     * Like getContentImgs, this hands out the stored list itself, so changes made through it
     * affect this bean.
     */
    public List<String> getReplyImgs() {
        return replyImgs;
    }

    public void setReplyImgs(List<String> replyImgs) {
        this.replyImgs = replyImgs;
    }

    public Integer getReplyQuestionType() {
        return replyQuestionType;
    }

    public void setReplyQuestionType(Integer replyQuestionType) {
        this.replyQuestionType = replyQuestionType;
    }

    public boolean isReplyDelete() {
        return replyDelete;
    }

    public void setReplyDelete(boolean replyDelete) {
        this.replyDelete = replyDelete;
    }

    public String getInviteUid() {
        return inviteUid;
    }

    public void setInviteUid(String inviteUid) {
        this.inviteUid = inviteUid;
    }

    public String getInviteUsername() {
        return inviteUsername;
    }

    public void setInviteUsername(String inviteUsername) {
        this.inviteUsername = inviteUsername;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }

    public String getDataContent() {
        return dataContent;
    }

    public void setDataContent(String dataContent) {
        this.dataContent = dataContent;
    }

    public String getDataImgUrl() {
        return dataImgUrl;
    }

    public void setDataImgUrl(String dataImgUrl) {
        this.dataImgUrl = dataImgUrl;
    }

    public boolean isDataDelete() {
        return dataDelete;
    }

    public void setDataDelete(boolean dataDelete) {
        this.dataDelete = dataDelete;
    }

    public String getTempCommentContent() {
        return tempCommentContent;
    }

    public void setTempCommentContent(String tempCommentContent) {
        this.tempCommentContent = tempCommentContent;
    }
}
