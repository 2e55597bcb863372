/*
 * Flat, serializable holder for a question's display data: who asked it, its id, title, body and
 * share link, when it was posted, and how many replies it has. Every member is a plain getter or
 * setter with no validation or derived values, so the code that fills it decides formats and
 * consistency.
 */
package com.velrania.user.module.topic.entity;

import java.io.Serializable;

public class TopicDetailVO implements Serializable{
    /** 头像 **/
    private String questionUserImgUrl;
    /** 问题的ShareUrl **/
    private String questionShareUrl;
    /** 提问时间戳 **/
    private long questionTimestamp;
    /** 提问人ID **/
    private String questionUid;
    /** 提问人姓名 **/
    private String questionUsername;
    /** 提问人学校 **/
    private String questionUniName;
    /** 问题ID **/
    private String questionId;
    /** 问题标题 **/
    private String questionTitle;
    /** 问题详情 **/
    private String questionBody;
    /** 问题发表时间 **/
    private String questionTime;
    /** 问题的回复数量 **/
    private int questionReplyCount;

    public String getQuestionUserImgUrl() {
        return questionUserImgUrl;
    }

    public void setQuestionUserImgUrl(String questionUserImgUrl) {
        this.questionUserImgUrl = questionUserImgUrl;
    }

    public String getQuestionShareUrl() {
        return questionShareUrl;
    }

    public void setQuestionShareUrl(String questionShareUrl) {
        this.questionShareUrl = questionShareUrl;
    }

    /**
     * The long timestamp and the String questionTime are independent fields, and setting one never
     * updates the other, so code that fills this object must set both when both are shown.
     */
    public long getQuestionTimestamp() {
        return questionTimestamp;
    }

    public void setQuestionTimestamp(long questionTimestamp) {
        this.questionTimestamp = questionTimestamp;
    }

    public String getQuestionUid() {
        return questionUid;
    }

    public void setQuestionUid(String questionUid) {
        this.questionUid = questionUid;
    }

    public String getQuestionUsername() {
        return questionUsername;
    }

    public void setQuestionUsername(String questionUsername) {
        this.questionUsername = questionUsername;
    }

    public String getQuestionUniName() {
        return questionUniName;
    }

    public void setQuestionUniName(String questionUniName) {
        this.questionUniName = questionUniName;
    }

    /**
     * Ids are held as Strings here, so comparing them between instances needs equals rather than
     * ==.
     */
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

    public String getQuestionBody() {
        return questionBody;
    }

    public void setQuestionBody(String questionBody) {
        this.questionBody = questionBody;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(String questionTime) {
        this.questionTime = questionTime;
    }

    /**
     * This is a primitive int, so an object whose count was never set reports 0 replies rather
     * than an unknown value.
     */
    public int getQuestionReplyCount() {
        return questionReplyCount;
    }

    public void setQuestionReplyCount(int questionReplyCount) {
        this.questionReplyCount = questionReplyCount;
    }
}
