/*
 * Bean for one reply: its question's id, title and asker's picture, plus the replier's details,
 * text, time and counters. It has a getter and setter per field and no logic. TopicReplyListInfoVO
 * extends it unchanged, so the reply lists from TopicApi2 and TopicReplyApi are parsed into these
 * same fields. Serializable lets a reply be passed in an Intent extra or a Bundle.
 */
package com.velrania.user.module.topic.entity;


import java.io.Serializable;

/**
 * A reply to a question in a person's dynamics list.
 */
public class TopicReplyVO implements Serializable {

    /**
     * Kept as a plain int. Like every int and long field here, it reads 0 when the parsed JSON
     * leaves it out, because Gson keeps Java defaults for missing keys.
     */
    private int auth;
    /**
     * questionId ties the reply to the question it answers, and questionTitle and
     * questionUserImgUrl describe that question for display.
     */
    private String questionId;
    private String questionTitle;
    private String questionUserImgUrl;
    /**
     * replyId identifies the reply itself, and replyUid identifies its author. The name, picture
     * and uni fields that follow belong to that author.
     */
    private String replyId;
    private String replyUid;
    private String replyUsername;
    private String replyUserImgUrl;
    private String replyUniName;
    /**
     * Time comes in two forms: replyTime as text and replyTimestamp as a long. Nothing here keeps
     * the two in step.
     */
    private String replyTime;
    private long replyTimestamp;
    /**
     * Two bodies are kept, replyBody and replyFullBody, each with its own setter. Neither is
     * derived from the other in this class.
     */
    private String replyBody;
    private String replyFullBody;
    /**
     * The counters are plain ints with setters, so a screen can change them in place without
     * reloading the reply.
     */
    private int replyCommentCount;
    private int replyLikeCount;
    private int replyUserPraise;

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getQuestionUserImgUrl() {
        return questionUserImgUrl;
    }

    public void setQuestionUserImgUrl(String questionUserImgUrl) {
        this.questionUserImgUrl = questionUserImgUrl;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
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

    public String getReplyUserImgUrl() {
        return replyUserImgUrl;
    }

    public void setReplyUserImgUrl(String replyUserImgUrl) {
        this.replyUserImgUrl = replyUserImgUrl;
    }

    public String getReplyUniName() {
        return replyUniName;
    }

    public void setReplyUniName(String replyUniName) {
        this.replyUniName = replyUniName;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public long getReplyTimestamp() {
        return replyTimestamp;
    }

    public void setReplyTimestamp(long replyTimestamp) {
        this.replyTimestamp = replyTimestamp;
    }

    public String getReplyBody() {
        return replyBody;
    }

    public void setReplyBody(String replyBody) {
        this.replyBody = replyBody;
    }

    public String getReplyFullBody() {
        return replyFullBody;
    }

    public void setReplyFullBody(String replyFullBody) {
        this.replyFullBody = replyFullBody;
    }

    public int getReplyCommentCount() {
        return replyCommentCount;
    }

    public void setReplyCommentCount(int replyCommentCount) {
        this.replyCommentCount = replyCommentCount;
    }

    public int getReplyLikeCount() {
        return replyLikeCount;
    }

    public void setReplyLikeCount(int replyLikeCount) {
        this.replyLikeCount = replyLikeCount;
    }

    public int getReplyUserPraise() {
        return replyUserPraise;
    }

    public void setReplyUserPraise(int replyUserPraise) {
        this.replyUserPraise = replyUserPraise;
    }

}
