/*
 * Serializable row model for a question list: a numeric id, title and auth value alongside the
 * asker's profile fields, the question's summary and full content, post time, latest reply, reply
 * count and a pinned flag. Getters and setters are plain assignments with no checks or derived
 * values, and the long id and the String questionId are separate fields that no code here keeps in
 * step.
 */
package com.velrania.user.module.topic.entity;

import java.io.Serializable;

public class TopicListInfoVO implements Serializable {

    private long id;
    private String title;
    /**
     * auth is stored as given, and this class enforces no range or meaning for it.
     */
    private int auth;
    /** 头像 **/
    private String questionUserImgUrl;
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
    /** 问题内容摘要 **/
    private String questionContent;
    /** 问题内容 **/
    private String questionFullContent;

    /**
     * questionContent and questionFullContent are filled separately, and nothing here derives the
     * summary from the full text, so whoever builds the row must set both.
     */
    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    /**
     * This reads a field declared further down the class. Java lets methods refer to fields
     * declared later, so moving these declarations does not change behaviour.
     */
    public int getQuestionReplyCount() {
        return questionReplyCount;
    }

    public void setQuestionReplyCount(int questionReplyCount) {
        this.questionReplyCount = questionReplyCount;
    }

    /**
     * questionTop is a plain int, so an unset row reads 0; which values mean pinned is decided
     * outside this class.
     */
    public int getQuestionTop() {
        return questionTop;
    }

    public void setQuestionTop(int questionTop) {
        this.questionTop = questionTop;
    }

    /** 问题发表时间 **/
    private String questionTime;
    /** 问题最新回复 **/
    private String questionLastReply;
    /** 问题回复数量 **/
    private int questionReplyCount;
    /** 问题是否置顶 **/
    private int questionTop;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuestionFullContent() {
        return questionFullContent;
    }

    public void setQuestionFullContent(String questionFullContent) {
        this.questionFullContent = questionFullContent;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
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

    public String getQuestionUserImgUrl() {
        return questionUserImgUrl;
    }

    public void setQuestionUserImgUrl(String questionUserImgUrl) {
        this.questionUserImgUrl = questionUserImgUrl;
    }

    public String getQuestionUniName() {
        return questionUniName;
    }

    public void setQuestionUniName(String questionUniName) {
        this.questionUniName = questionUniName;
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
     * The latest reply is kept as a String and stays null if it is never set, unlike the int
     * count, which falls back to 0.
     */
    public String getQuestionLastReply() {
        return questionLastReply;
    }

    public void setQuestionLastReply(String questionLastReply) {
        this.questionLastReply = questionLastReply;
    }
}
