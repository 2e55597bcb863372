/*
 * Holds one employee review of a company: text parts, five Float dimension ratings, three Integer
 * answers, and like data for the current viewer. Most numeric and Boolean getters replace null
 * with 0, 0f or false, so a reader never meets null from them. The text fields, id, createTime and
 * the isZK flag come back exactly as stored. Because of that substitution, an unset rating and an
 * explicit zero look the same to callers.
 */
package com.velrania.user.module.job_recommend.entity;

import java.io.Serializable;

public class JobCommentVO implements Serializable {
    /**
     * Starts as true for every new instance and only setZK changes it; setZK(null) makes getZK
     * return null, since that getter has no null fallback.
     */
    private Boolean isZK = true;//+- 体验/总体评论
    private Long id;
    private String createTime;
    private String introduction;
    private Boolean old;// 是否离职
    /**
     * The five Float ratings below may be stored as null, but each getter turns null into 0f; for
     * example, a review with no welfareSalary value reports 0.0 from getWelfareSalary.
     */
    private Float promotionSystem;// 晋升体系
    private Float enterpriseCulture;// 企业文化
    private Float executiveEvaluation;// 高管评价
    private Float welfareSalary;// 福利薪资
    private Float workLifeBalance;//工作与生活的平衡
    /**
     * These three answers are whole numbers rather than floats, and their getters also return 0
     * when unset.
     */
    private Integer companyFuture;// 公司前景
    private Integer toCEOAttitude;// 对CEO的评价
    private Integer recommendToFriend;// 是否推荐给朋友
    private String advantage;// 体验的优点/总体的优点
    private String shortcoming;// 体验的缺点/总体的缺点
    private String suggestion; // 意见或者建议
    /**
     * likeCount and userPraise default to 0 through their getters; userPraise is an Integer, so
     * its yes or no meaning is carried as a number, not a Boolean.
     */
    private Integer likeCount;// 点赞数
    private Integer userPraise;// 当前用户是否点赞

    /**
     * The accessor pair is named getZK/setZK, not getIsZK, so property-based tools derive the name
     * from ZK rather than from the field name isZK.
     */
    public Boolean getZK() {
        return isZK;
    }

    public void setZK(Boolean ZK) {
        isZK = ZK;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Returns false when the departure flag was never set.
     */
    public Boolean getOld() {
        return old==null?false:old;
    }

    public void setOld(Boolean old) {
        this.old = old;
    }

    public Float getPromotionSystem() {
        return promotionSystem==null?0f:promotionSystem;
    }

    public void setPromotionSystem(Float promotionSystem) {
        this.promotionSystem = promotionSystem;
    }

    public Float getEnterpriseCulture() {
        return enterpriseCulture==null?0f:enterpriseCulture;
    }

    public void setEnterpriseCulture(Float enterpriseCulture) {
        this.enterpriseCulture = enterpriseCulture;
    }

    public Float getExecutiveEvaluation() {
        return executiveEvaluation==null?0f:executiveEvaluation;
    }

    public void setExecutiveEvaluation(Float executiveEvaluation) {
        this.executiveEvaluation = executiveEvaluation;
    }

    public Float getWelfareSalary() {
        return welfareSalary==null?0f:welfareSalary;
    }

    public void setWelfareSalary(Float welfareSalary) {
        this.welfareSalary = welfareSalary;
    }

    public Float getWorkLifeBalance() {
        return workLifeBalance==null?0f:workLifeBalance;
    }

    public void setWorkLifeBalance(Float workLifeBalance) {
        this.workLifeBalance = workLifeBalance;
    }

    public Integer getCompanyFuture() {
        return companyFuture==null?0:companyFuture;
    }

    public void setCompanyFuture(Integer companyFuture) {
        this.companyFuture = companyFuture;
    }

    public Integer getToCEOAttitude() {
        return toCEOAttitude==null?0:toCEOAttitude;
    }

    public void setToCEOAttitude(Integer toCEOAttitude) {
        this.toCEOAttitude = toCEOAttitude;
    }

    public Integer getRecommendToFriend() {
        return recommendToFriend==null?0:recommendToFriend;
    }

    public void setRecommendToFriend(Integer recommendToFriend) {
        this.recommendToFriend = recommendToFriend;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getShortcoming() {
        return shortcoming;
    }

    public void setShortcoming(String shortcoming) {
        this.shortcoming = shortcoming;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public Integer getLikeCount() {
        return likeCount==null?0:likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getUserPraise() {
        return userPraise==null?0:userPraise;
    }

    public void setUserPraise(Integer userPraise) {
        this.userPraise = userPraise;
    }
}
