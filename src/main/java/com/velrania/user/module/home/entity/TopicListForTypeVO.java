/*
 * Holds one question entry for a list: its title, three content forms, author name, uid, image and
 * uni name, a reply count, an int viewpoint, two time fields, and image and share URLs. Each field
 * is stored and returned through its own accessor with no parsing or check. The String
 * questionTime and the long questionTimestamp sit side by side, and nothing makes them agree.
 * questionContent, questionFullContent and questionWebContent are also independent, so setting one
 * leaves the others as they were.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

/**
 * 分类热点话题列表vo
 */
public class TopicListForTypeVO implements Serializable {
    private String questionTitle;
    /**
     * Read and returned as given; it is 0 until setViewpoint runs.
     */
    private int viewpoint;
    private String questionTime;
    private String questionContent;
    /**
     * Held as a String, like questionId, so ids here are compared as text, not as numbers.
     */
    private String questionUid;
    private long questionTimestamp;
    private String questionFullContent;
    private String questionUserImgUrl;
    /**
     * An int with no listed values in this class; it reads 0 until setAuth runs.
     */
    private int auth;
    private String questionUsername;
    private String questionId;
    private String questionWebContent;
    /**
     * Changes only through setQuestionReplyCount, so nothing here keeps it in step with any actual
     * replies.
     */
    private int questionReplyCount;
    private String questionImgUrl;
    /**
     * Null until set; no check is made that the string is a well-formed URL.
     */
    private String questionShareUrl;
    private String questionUniName;

    public int getAuth() {
        return auth;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getQuestionFullContent() {
        return questionFullContent;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionImgUrl() {
        return questionImgUrl;
    }

    public int getQuestionReplyCount() {
        return questionReplyCount;
    }

    public String getQuestionShareUrl() {
        return questionShareUrl;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public long getQuestionTimestamp() {
        return questionTimestamp;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getQuestionUid() {
        return questionUid;
    }

    public String getQuestionUniName() {
        return questionUniName;
    }

    public String getQuestionUserImgUrl() {
        return questionUserImgUrl;
    }

    public String getQuestionUsername() {
        return questionUsername;
    }

    public String getQuestionWebContent() {
        return questionWebContent;
    }

    public int getViewpoint() {
        return viewpoint;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionFullContent(String questionFullContent) {
        this.questionFullContent = questionFullContent;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionImgUrl(String questionImgUrl) {
        this.questionImgUrl = questionImgUrl;
    }

    public void setQuestionReplyCount(int questionReplyCount) {
        this.questionReplyCount = questionReplyCount;
    }

    public void setQuestionShareUrl(String questionShareUrl) {
        this.questionShareUrl = questionShareUrl;
    }

    public void setQuestionTime(String questionTime) {
        this.questionTime = questionTime;
    }

    public void setQuestionTimestamp(long questionTimestamp) {
        this.questionTimestamp = questionTimestamp;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setQuestionUid(String questionUid) {
        this.questionUid = questionUid;
    }

    public void setQuestionUniName(String questionUniName) {
        this.questionUniName = questionUniName;
    }

    public void setQuestionUserImgUrl(String questionUserImgUrl) {
        this.questionUserImgUrl = questionUserImgUrl;
    }

    public void setQuestionUsername(String questionUsername) {
        this.questionUsername = questionUsername;
    }

    public void setQuestionWebContent(String questionWebContent) {
        this.questionWebContent = questionWebContent;
    }

    public void setViewpoint(int viewpoint) {
        this.viewpoint = viewpoint;
    }
}
