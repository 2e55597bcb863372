/*
 * Holds the review data attached to a blog detail: reviewer identity and contact fields, the
 * review text, score and status, plus the scoring limits and the flags that govern what a review
 * must include. It is a plain Serializable bean whose getters return fields unchanged, so a value
 * set to null reads back as null even where the field starts with a default. It can also carry a
 * nested list of objects of its own type and a list of Id8NameVO entries, the same element type
 * MarkingStateAdapter renders.
 */
package com.velrania.user.module.blog.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.List;

public class BlogDetailReviewedInfoVO implements Serializable {

    private String         reviewedContent;
    /**
     * The score is kept as a String while the scoring limits below are Integers, so comparing them
     * requires parsing.
     */
    private String         reviewedFraction;
    private String         reviewedTeacherMobile;
    /**
     * Defaults to 0 when no value is set. The setter accepts null, and the getter then returns
     * null.
     */
    private Integer        reviewedStatus  = 0;
    private String         reviewedTeacherAvatar;
    private String         reviewedTeacherName;
    private String         reviewedTeacherChatId;
    private String         reviewedTime;
    private String         reviewedUserId;
    /**
     * Unlike minScoring, this has no default and reads as null until set.
     */
    private Integer       maxScoring;
    private Integer       minScoring    = 0;
    private Integer        needContent   = 0;
    private Integer        needMark      = 0;
    private Integer        isReviewers   = 0;
    private List<Id8NameVO> levelList;

    public Integer getIsReviewers() {
        return isReviewers;
    }

    public List<Id8NameVO> getLevelList() {
        return levelList;
    }

    /**
     * Returns the nested list exactly as stored, which is null if it was never set; no copy is
     * made.
     */
    public List<BlogDetailReviewedInfoVO> getList() {
        return list;
    }

    public Integer getMaxScoring() {
        return maxScoring;
    }

    public Integer getMinScoring() {
        return minScoring;
    }

    public Integer getNeedContent() {
        return needContent;
    }

    public Integer getNeedMark() {
        return needMark;
    }

    /**
     * Although declared among the methods, this is an ordinary field. It nests more objects of
     * this same type, and each of them may hold its own list.
     */
    private List<BlogDetailReviewedInfoVO> list;


    public String getReviewedContent() {
        return reviewedContent;
    }

    public String getReviewedFraction() {
        return reviewedFraction;
    }

    public Integer getReviewedStatus() {
        return reviewedStatus;
    }

    public String getReviewedTeacherAvatar() {
        return reviewedTeacherAvatar;
    }

    public String getReviewedTeacherChatId() {
        return reviewedTeacherChatId;
    }

    public String getReviewedTeacherMobile() {
        return reviewedTeacherMobile;
    }

    public String getReviewedTeacherName() {
        return reviewedTeacherName;
    }

    public String getReviewedTime() {
        return reviewedTime;
    }

    public String getReviewedUserId() {
        return reviewedUserId;
    }

    public void setIsReviewers(Integer isReviewers) {
        this.isReviewers = isReviewers;
    }

    public void setLevelList(List<Id8NameVO> levelList) {
        this.levelList = levelList;
    }

    public void setList(List<BlogDetailReviewedInfoVO> list) {
        this.list = list;
    }

    public void setMaxScoring(Integer maxScoring) {
        this.maxScoring = maxScoring;
    }

    public void setMinScoring(Integer minScoring) {
        this.minScoring = minScoring;
    }

    public void setNeedContent(Integer needContent) {
        this.needContent = needContent;
    }

    public void setNeedMark(Integer needMark) {
        this.needMark = needMark;
    }

    public void setReviewedContent(String reviewedContent) {
        this.reviewedContent = reviewedContent;
    }

    public void setReviewedFraction(String reviewedFraction) {
        this.reviewedFraction = reviewedFraction;
    }

    public void setReviewedStatus(Integer reviewedStatus) {
        this.reviewedStatus = reviewedStatus;
    }

    public void setReviewedTeacherAvatar(String reviewedTeacherAvatar) {
        this.reviewedTeacherAvatar = reviewedTeacherAvatar;
    }

    public void setReviewedTeacherChatId(String reviewedTeacherChatId) {
        this.reviewedTeacherChatId = reviewedTeacherChatId;
    }

    public void setReviewedTeacherMobile(String reviewedTeacherMobile) {
        this.reviewedTeacherMobile = reviewedTeacherMobile;
    }

    public void setReviewedTeacherName(String reviewedTeacherName) {
        this.reviewedTeacherName = reviewedTeacherName;
    }

    public void setReviewedTime(String reviewedTime) {
        this.reviewedTime = reviewedTime;
    }

    public void setReviewedUserId(String reviewedUserId) {
        this.reviewedUserId = reviewedUserId;
    }
}
