/*
 * Holds the display fields of one question entry: time, ids, title, content, author details,
 * counts and a top flag. It is a serializable bean of independent getters and setters with no
 * checks or conversions. Some data is carried in two shapes: a reply count as an int beside a
 * comment count as a String, and title and id beside questionTitle and questionId, with nothing
 * linking the pairs.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

public class PersonDynamicTopicVO implements Serializable {
    //发表时间
    private String questionTime;
    //动态的ID
    private String questionId;
    //动态的标题
    private String questionTitle;
    //动态的内容
    private String questionContent;
    //评论条数
    private int questionReplyCount;
    //动态发表人的uid
    private String questionUid;
    //动态发表人的名字
    private String questionUsername;
    //动态发表人的大学名
    private String questionUniName;

    /**
     * Kept as a String, unlike the int questionReplyCount; nothing converts between the two or
     * keeps them equal.
     */
    private String questionCommentCount;

    /**
     * An int rather than a boolean, so the class places no limit on which values a caller stores;
     * it reads as 0 until set.
     */
    private int questionTop;
    private String questionUserImgUrl;
    /**
     * Separate from questionTitle; setting one leaves the other unchanged, so a caller must fill
     * whichever one its reader expects.
     */
    private String title;
    /**
     * Separate from questionId in the same way; both are Strings and neither setter touches the
     * other.
     */
    private String id;

    public int getQuestionTop() {
        return questionTop;
    }

    public void setQuestionTop(int questionTop) {
        this.questionTop = questionTop;
    }

    public String getQuestionUserImgUrl() {
        return questionUserImgUrl;
    }

    public void setQuestionUserImgUrl(String questionUserImgUrl) {
        this.questionUserImgUrl = questionUserImgUrl;
    }

    public String getQuestionCommentCount() {
        return questionCommentCount;
    }

    public void setQuestionCommentCount(String questionCommentCount) {
        this.questionCommentCount = questionCommentCount;
    }


    public String getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(String questionTime) {
        this.questionTime = questionTime;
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

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    /**
     * A primitive, so an object whose count was never set reports 0 rather than null.
     */
    public int getQuestionReplyCount() {
        return questionReplyCount;
    }

    public void setQuestionReplyCount(int questionReplyCount) {
        this.questionReplyCount = questionReplyCount;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
