/*
 * Carries a company's profile and rating data: name, industry, logo, introduction, advantage text,
 * an overall score, a string hot score, an evaluation count and several per-aspect ratings. Five
 * of the aspect ratings are stored twice, once as a Float and once as a companion ScroeVO, and the
 * setters fill each member independently. Several getters turn a null field into a neutral value
 * (false, 0F, 0 or 0L), so readers of those never see null. The remaining getters, including
 * toCEOAttitude, recommendToFriend, companyFuture and all ScroeVO and String members, return null
 * when unset.
 */
package com.velrania.user.module.home.entity;

import com.velrania.user.module.job_recommend.entity.ScroeVO;

import java.io.Serializable;

public class GoodCompanyVO implements Serializable {

    /**
     * Boxed Boolean, so it can be null; getOld hides that by reporting false.
     */
    private Boolean old;
    private String advantage;
    private Float enterpriseCulture;
    /**
     * Each ScroeVO companion is set separately from its Float rating; nothing in this class keeps
     * the two in agreement, so a caller updating one must update the other.
     */
    private ScroeVO enterpriseCultureScore;
    private Float executiveEvaluation;
    private ScroeVO executiveEvaluationScore;
    private Float promotionSystem;
    private ScroeVO promotionSystemScore;
    private Float welfareSalary;
    private ScroeVO welfareSalaryScore;
    private Float workLifeBalance;
    private ScroeVO workLifeBalanceScore;
    /**
     * Unlike the five aspect ratings above, these three Floats have no null fallback in their
     * getters and can return null.
     */
    private Float toCEOAttitude;
    private Float recommendToFriend;
    private Float companyFuture;
    private Long id;
    private String industry;
    private Integer evaluateCount;
    private String introduction;
    private String logoUrl;
    private String name;
    /**
     * score is numeric, with a 0F fallback, while hotScore below is a String and has no fallback.
     */
    private Float score;
    private String hotScore;

    /**
     * Maps null to false, so an unset flag and an explicit false read the same: new
     * GoodCompanyVO().getOld() returns false.
     */
    public Boolean getOld() {
        if (old == null) {
            return false;
        }
        return old;
    }

    public void setOld(Boolean old) {
        this.old = old;
    }

    public ScroeVO getEnterpriseCultureScore() {
        return enterpriseCultureScore;
    }

    public void setEnterpriseCultureScore(ScroeVO enterpriseCultureScore) {
        this.enterpriseCultureScore = enterpriseCultureScore;
    }

    public ScroeVO getExecutiveEvaluationScore() {
        return executiveEvaluationScore;
    }

    public void setExecutiveEvaluationScore(ScroeVO executiveEvaluationScore) {
        this.executiveEvaluationScore = executiveEvaluationScore;
    }

    public ScroeVO getPromotionSystemScore() {
        return promotionSystemScore;
    }

    public void setPromotionSystemScore(ScroeVO promotionSystemScore) {
        this.promotionSystemScore = promotionSystemScore;
    }

    public ScroeVO getWelfareSalaryScore() {
        return welfareSalaryScore;
    }

    public void setWelfareSalaryScore(ScroeVO welfareSalaryScore) {
        this.welfareSalaryScore = welfareSalaryScore;
    }

    public ScroeVO getWorkLifeBalanceScore() {
        return workLifeBalanceScore;
    }

    public void setWorkLifeBalanceScore(ScroeVO workLifeBalanceScore) {
        this.workLifeBalanceScore = workLifeBalanceScore;
    }

    /**
     * Plain pass-through: a never-set value comes back as null, not 0F.
     */
    public Float getToCEOAttitude() {
        return toCEOAttitude;
    }

    public void setToCEOAttitude(Float toCEOAttitude) {
        this.toCEOAttitude = toCEOAttitude;
    }

    public Float getRecommendToFriend() {
        return recommendToFriend;
    }

    public void setRecommendToFriend(Float recommendToFriend) {
        this.recommendToFriend = recommendToFriend;
    }

    public Float getCompanyFuture() {
        return companyFuture;
    }

    public void setCompanyFuture(Float companyFuture) {
        this.companyFuture = companyFuture;
    }


    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    /**
     * Null reads as 0F, so a missing rating and a real zero rating look identical to callers.
     */
    public Float getEnterpriseCulture() {
        if (enterpriseCulture == null) {
            return 0F;
        }
        return enterpriseCulture;
    }

    public void setEnterpriseCulture(Float enterpriseCulture) {
        this.enterpriseCulture = enterpriseCulture;
    }

    /**
     * Null reads as 0, so an object built without a count reports zero evaluations.
     */
    public Integer getEvaluateCount() {
        if (evaluateCount == null) {
            return 0;
        }
        return evaluateCount;
    }

    public void setEvaluateCount(Integer evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public Float getExecutiveEvaluation() {
        if (executiveEvaluation == null) {
            return 0F;
        }
        return executiveEvaluation;
    }

    public void setExecutiveEvaluation(Float executiveEvaluation) {
        this.executiveEvaluation = executiveEvaluation;
    }

    public String getHotScore() {
        return hotScore;
    }

    public void setHotScore(String hotScore) {
        this.hotScore = hotScore;
    }

    /**
     * Null reads as 0L, so callers cannot tell an unset id from an id of 0 through this getter.
     */
    public Long getId() {
        if (id == null) {
            return 0L;
        }
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Float getPromotionSystem() {
        if (promotionSystem == null) {
            return 0F;
        }
        return promotionSystem;
    }

    public void setPromotionSystem(Float promotionSystem) {
        this.promotionSystem = promotionSystem;
    }

    /**
     * Same fallback as the aspect ratings: setScore(null) followed by getScore() yields 0F.
     */
    public Float getScore() {
        if (score == null) {
            return 0F;
        }
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    /**
     * Falls back to 0F on null, like the other aspect ratings that have a ScroeVO companion.
     */
    public Float getWelfareSalary() {
        if (welfareSalary == null) {
            return 0F;
        }
        return welfareSalary;
    }

    public void setWelfareSalary(Float welfareSalary) {
        this.welfareSalary = welfareSalary;
    }

    public Float getWorkLifeBalance() {
        if (workLifeBalance == null) {
            return 0F;
        }
        return workLifeBalance;
    }

    public void setWorkLifeBalance(Float workLifeBalance) {
        this.workLifeBalance = workLifeBalance;
    }
}
