/*
 * Serializable holder for a career-talk lookup result: ids, name, inviter, picture URL, start
 * time, status, type and a set of flags. The flags and remainNum use wrapper types, so each reads
 * as null when not set, while status and type are primitives that default to 0. No method does
 * more than get or set one field.
 */
package com.velrania.user.module.preach_meeting.entity;

import java.io.Serializable;

public class DetailForCodeBean implements Serializable {

    private String careerTalkId;
    /**
     * This and the other Boolean flags read as null when absent, and unboxing null in a condition
     * throws, so callers must check for null before testing them.
     */
    private Boolean copySelf;
    private String enterpriseId;
    private String inviter;
    private String name;
    private Boolean noActive;
    private Boolean noLogin;
    private Boolean overLimit;
    private String picUrl;
    /**
     * An Integer, so null and 0 are separate states that callers have to tell apart.
     */
    private Integer remainNum;
    private Boolean schoolNotMatch;
    private String startTime;
    /**
     * A primitive int, so a missing value reads as 0 and can't be told apart from a real 0.
     */
    private int status;
    private Boolean streamEnd;
    /**
     * Also a primitive int, with the same default of 0 when absent.
     */
    private int type;
    private Boolean complete;

    public String getCareerTalkId() {
        return careerTalkId;
    }

    public Boolean getComplete() {
        return complete;
    }

    public Boolean getCopySelf() {
        return copySelf;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getInviter() {
        return inviter;
    }

    public String getName() {
        return name;
    }

    public Boolean getNoActive() {
        return noActive;
    }

    public Boolean getNoLogin() {
        return noLogin;
    }

    public Boolean getOverLimit() {
        return overLimit;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public Integer getRemainNum() {
        return remainNum;
    }

    public Boolean getSchoolNotMatch() {
        return schoolNotMatch;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public Boolean getStreamEnd() {
        return streamEnd;
    }

    public int getType() {
        return type;
    }

    public void setCareerTalkId(String careerTalkId) {
        this.careerTalkId = careerTalkId;
    }

    public void setComplete(Boolean complete) {
        this.complete = complete;
    }

    public void setCopySelf(Boolean copySelf) {
        this.copySelf = copySelf;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoActive(Boolean noActive) {
        this.noActive = noActive;
    }

    public void setNoLogin(Boolean noLogin) {
        this.noLogin = noLogin;
    }

    public void setOverLimit(Boolean overLimit) {
        this.overLimit = overLimit;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRemainNum(Integer remainNum) {
        this.remainNum = remainNum;
    }

    public void setSchoolNotMatch(Boolean schoolNotMatch) {
        this.schoolNotMatch = schoolNotMatch;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStreamEnd(Boolean streamEnd) {
        this.streamEnd = streamEnd;
    }

    public void setType(int type) {
        this.type = type;
    }
}
