/*
 * Serializable holder for one career-talk detail record: view and sign-up counts, match flags,
 * sign-up and collect state, media URLs, two ExpBag content strings, status and the list of job
 * posts. It has no logic, and every field is read and written through a plain getter or setter.
 * Most flags and counts are wrapper types and so may be null, while complete is a primitive
 * boolean exposed as isComplete. The posts list holds PostListBean items, the same type the
 * job-list adapters bind, and is stored and returned without copying.
 */
package com.velrania.user.module.preach_meeting.entity;

import java.io.Serializable;
import java.util.List;

public class PreachMeetingDetailBean implements Serializable {

    /**
     * browseCount and browseIngNum are Long, so either may be null; check before showing or
     * comparing them.
     */
    private Long browseCount;
    private Long browseIngNum;
    /**
     * The three match flags for city, profession and school are boxed and may each be null on its
     * own.
     */
    private Boolean cityMatch;
    /**
     * The only primitive flag here: it defaults to false and can't be null, unlike the Boolean
     * flags around it.
     */
    private boolean complete;
    private String content;
    private String defaultLabel;
    private String enterpriseId;
    private String firstExpBagContent;
    /**
     * These boxed state flags read as null when never set, which is a separate state from false.
     */
    private Boolean hasCollect;
    private Boolean hasExpBag;
    private Boolean hasSignup;
    private String id;
    private String logoUrl;
    private String name;
    private String picUrl;
    private String preVideoUrl;
    private Boolean professionMatch;
    private String recordVideoUrl;
    private Boolean schoolMatch;
    private String secondExpBagContent;
    private Long signupCount;
    private String startTime;
    /**
     * An Integer, so null is distinct from any numeric status; the code here gives its values no
     * meaning.
     */
    private Integer status;
    private String userId;
    /**
     * Stored by reference, so changes made through the returned list, such as toggling isSelected
     * on a PostListBean, show up in this bean too.
     */
    private List<PostListBean> posts;

    public Long getBrowseCount() {
        return browseCount;
    }

    public Long getBrowseIngNum() {
        return browseIngNum;
    }

    public Boolean getCityMatch() {
        return cityMatch;
    }

    public String getContent() {
        return content;
    }

    public String getDefaultLabel() {
        return defaultLabel;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getFirstExpBagContent() {
        return firstExpBagContent;
    }

    public Boolean getHasCollect() {
        return hasCollect;
    }

    public Boolean getHasExpBag() {
        return hasExpBag;
    }

    public Boolean getHasSignup() {
        return hasSignup;
    }

    public String getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<PostListBean> getPosts() {
        return posts;
    }

    public String getPreVideoUrl() {
        return preVideoUrl;
    }

    public Boolean getProfessionMatch() {
        return professionMatch;
    }

    public String getRecordVideoUrl() {
        return recordVideoUrl;
    }

    public Boolean getSchoolMatch() {
        return schoolMatch;
    }

    public String getSecondExpBagContent() {
        return secondExpBagContent;
    }

    public Long getSignupCount() {
        return signupCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Uses the is- prefix because complete is a primitive boolean, while the boxed flags use get-
     * getters.
     */
    public boolean isComplete() {
        return complete;
    }

    public void setBrowseCount(Long browseCount) {
        this.browseCount = browseCount;
    }

    public void setBrowseIngNum(Long browseIngNum) {
        this.browseIngNum = browseIngNum;
    }

    public void setCityMatch(Boolean cityMatch) {
        this.cityMatch = cityMatch;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDefaultLabel(String defaultLabel) {
        this.defaultLabel = defaultLabel;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setFirstExpBagContent(String firstExpBagContent) {
        this.firstExpBagContent = firstExpBagContent;
    }

    public void setHasCollect(Boolean hasCollect) {
        this.hasCollect = hasCollect;
    }

    public void setHasExpBag(Boolean hasExpBag) {
        this.hasExpBag = hasExpBag;
    }

    public void setHasSignup(Boolean hasSignup) {
        this.hasSignup = hasSignup;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Replaces the reference only; the old list is neither cleared nor copied.
     */
    public void setPosts(List<PostListBean> posts) {
        this.posts = posts;
    }

    public void setPreVideoUrl(String preVideoUrl) {
        this.preVideoUrl = preVideoUrl;
    }

    public void setProfessionMatch(Boolean professionMatch) {
        this.professionMatch = professionMatch;
    }

    public void setRecordVideoUrl(String recordVideoUrl) {
        this.recordVideoUrl = recordVideoUrl;
    }

    public void setSchoolMatch(Boolean schoolMatch) {
        this.schoolMatch = schoolMatch;
    }

    public void setSecondExpBagContent(String secondExpBagContent) {
        this.secondExpBagContent = secondExpBagContent;
    }

    public void setSignupCount(Long signupCount) {
        this.signupCount = signupCount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
