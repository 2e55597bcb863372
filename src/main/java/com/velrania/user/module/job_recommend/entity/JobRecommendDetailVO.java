/*
 * Packages the full detail of one recommended job for a userTalentId. The outer object pairs that
 * id with a nested Info holding the posting, the company profile and aggregated review ratings.
 * Info is an inner class, so an instance is created through an existing outer object, for example
 * vo.new Info(), and then attached with setDetail. Rating getters turn null into 0f and the
 * old-review flag into false, while text fields, the profession list and the ScroeVO breakdowns
 * come back as stored, possibly null. Nothing here computes the ratings, counts or overall score;
 * callers fill them in.
 */
package com.velrania.user.module.job_recommend.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class JobRecommendDetailVO implements Serializable{

    /**
     * Plain identifier string, stored and returned unchanged with no format check.
     */
    private String userTalentId;
    /**
     * Null until setDetail is called; getDetail does not create an Info on demand.
     */
    private Info detail;

    public String getUserTalentId() {
        return userTalentId;
    }

    public void setUserTalentId(String userTalentId) {
        this.userTalentId = userTalentId;
    }

    public Info getDetail() {
        return detail;
    }

    public void setDetail(Info detail) {
        this.detail = detail;
    }

    /**
     * Being non-static, each Info keeps a reference to its enclosing JobRecommendDetailVO. Because
     * Info is Serializable, writing it with Java serialization also writes that enclosing object,
     * which is Serializable as well.
     */
    public class Info implements Serializable {
        private String entId;

        private String postId;

        /**
         * Primitive int, so it reads 0 until set, unlike the String and boxed fields, which read
         * null.
         */
        private int alreadySend;

        private String entName;

        private String postName;

        private String logoUrl;

        /**
         * Salary bounds are kept as text, with no parsing and no check that the floor is at or
         * below the upper value.
         */
        private String floorSalary;

        private String upperSalary;

        private String lowerEducation;

        /**
         * Two separate fields hold practice time, a type value and a display name; they are set
         * independently and nothing keeps them in step.
         */
        private String practiceTimeType;

        private String practiceTimeName;

        /**
         * welfares is one string, not a list, and this class does no splitting.
         */
        private String welfares;

        private String postDes;

        private String address;

        /**
         * Nature and scale each come as an id and name pair, set independently with no check that
         * the two match.
         */
        private String natureId;

        private String natureName;

        private String scaleId;

        private String scaleName;

        private String website;

        /**
         * The getter returns this same ArrayList and the setter stores the caller's list, so
         * changes made through either reference are visible here.
         */
        private ArrayList<String> professionList;

        private String locationName;

        private String displayTime;

        private String industryName;


        /**
         * Each of the first five rating dimensions pairs a Float value with a ScroeVO count
         * breakdown for levels one to five. The Float getters fall back to 0f, but the ScroeVO
         * getters may return null.
         */
        private Float promotionSystem;//晋升体系
        private ScroeVO promotionSystemScore;
        private Float enterpriseCulture;//企业文化
        private ScroeVO enterpriseCultureScore;
        private Float executiveEvaluation;//高管评价
        private ScroeVO executiveEvaluationScore;

        private Float welfareSalary;//福利待遇
        private ScroeVO welfareSalaryScore;

        private Float workLifeBalance;//工作与生活平衡
        private ScroeVO workLifeBalanceScore;

        /**
         * These three dimensions have a Float value but no ScroeVO breakdown, and their getters
         * also return 0f when unset; in JobCommentVO the same names are Integer fields.
         */
        private Float toCEOAttitude;//CEO支持度
        private Float companyFuture;//公司前景

        private Float recommendToFriend;//向朋友推荐指数

        /**
         * The overall score is text, unlike the Float dimensions, and has no null fallback.
         */
        private String score;//总体评分

        /**
         * Read through getOldEvaluate, which reports false rather than null when unset.
         */
        private Boolean oldEvaluate;//是否有旧版评价

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * A missing value and a stored 0 both read as 0f here; for example, an unset toCEOAttitude
         * gives 0.0.
         */
        public Float getToCEOAttitude() {
            return toCEOAttitude==null?0f:toCEOAttitude;
        }

        public void setToCEOAttitude(Float toCEOAttitude) {
            this.toCEOAttitude = toCEOAttitude;
        }

        public Float getRecommendToFriend() {
            return recommendToFriend==null?0f:recommendToFriend;
        }

        public void setRecommendToFriend(Float recommendToFriend) {
            this.recommendToFriend = recommendToFriend;
        }

        public Float getCompanyFuture() {
            return companyFuture==null?0f:companyFuture;
        }

        public void setCompanyFuture(Float companyFuture) {
            this.companyFuture = companyFuture;
        }

        public Float getEnterpriseCulture() {
            return enterpriseCulture==null?0f:enterpriseCulture;
        }

        public void setEnterpriseCulture(Float enterpriseCulture) {
            this.enterpriseCulture = enterpriseCulture;
        }

        public Float getPromotionSystem() {
            return promotionSystem==null?0f:promotionSystem;
        }

        public void setPromotionSystem(Float promotionSystem) {
            this.promotionSystem = promotionSystem;
        }

        /**
         * Returns null if no breakdown was set; ScroeVO defaults its counts to 0 only once an
         * instance exists.
         */
        public ScroeVO getPromotionSystemScore() {
            return promotionSystemScore;
        }

        public void setPromotionSystemScore(ScroeVO promotionSystemScore) {
            this.promotionSystemScore = promotionSystemScore;
        }

        public ScroeVO getEnterpriseCultureScore() {
            return enterpriseCultureScore;
        }

        public void setEnterpriseCultureScore(ScroeVO enterpriseCultureScore) {
            this.enterpriseCultureScore = enterpriseCultureScore;
        }

        public Float getExecutiveEvaluation() {
            return executiveEvaluation==null?0f:executiveEvaluation;
        }

        public void setExecutiveEvaluation(Float executiveEvaluation) {
            this.executiveEvaluation = executiveEvaluation;
        }

        public ScroeVO getExecutiveEvaluationScore() {
            return executiveEvaluationScore;
        }

        public void setExecutiveEvaluationScore(ScroeVO executiveEvaluationScore) {
            this.executiveEvaluationScore = executiveEvaluationScore;
        }

        public Float getWelfareSalary() {
            return welfareSalary==null?0f:welfareSalary;
        }

        public void setWelfareSalary(Float welfareSalary) {
            this.welfareSalary = welfareSalary;
        }

        public ScroeVO getWelfareSalaryScore() {
            return welfareSalaryScore;
        }

        public void setWelfareSalaryScore(ScroeVO welfareSalaryScore) {
            this.welfareSalaryScore = welfareSalaryScore;
        }

        public Float getWorkLifeBalance() {
            return workLifeBalance==null?0f:workLifeBalance;
        }

        public void setWorkLifeBalance(Float workLifeBalance) {
            this.workLifeBalance = workLifeBalance;
        }

        public ScroeVO getWorkLifeBalanceScore() {
            return workLifeBalanceScore;
        }

        public void setWorkLifeBalanceScore(ScroeVO workLifeBalanceScore) {
            this.workLifeBalanceScore = workLifeBalanceScore;
        }

        public Boolean getOldEvaluate() {
            return oldEvaluate==null?false:oldEvaluate;
        }

        public void setOldEvaluate(Boolean oldEvaluate) {
            this.oldEvaluate = oldEvaluate;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        /**
         * Returns the raw int, with no mapping to a Boolean done here.
         */
        public int getAlreadySend() {
            return alreadySend;
        }

        public void setAlreadySend(int alreadySend) {
            this.alreadySend = alreadySend;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        /**
         * entId and postId are plain strings and neither is checked for null or format, so an Info
         * can exist with both unset.
         */
        public String getEntId() {
            return entId;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getFloorSalary() {
            return floorSalary;
        }

        public void setFloorSalary(String floorSalary) {
            this.floorSalary = floorSalary;
        }

        public String getUpperSalary() {
            return upperSalary;
        }

        public void setUpperSalary(String upperSalary) {
            this.upperSalary = upperSalary;
        }

        public String getPracticeTimeType() {
            return practiceTimeType;
        }

        public void setPracticeTimeType(String practiceTimeType) {
            this.practiceTimeType = practiceTimeType;
        }

        public String getWelfares() {
            return welfares;
        }

        public void setWelfares(String welfares) {
            this.welfares = welfares;
        }

        public String getPostDes() {
            return postDes;
        }

        public void setPostDes(String postDes) {
            this.postDes = postDes;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getLowerEducation() {
            return lowerEducation;
        }

        public void setLowerEducation(String lowerEducation) {
            this.lowerEducation = lowerEducation;
        }

        public String getNatureId() {
            return natureId;
        }

        public void setNatureId(String natureId) {
            this.natureId = natureId;
        }

        public String getScaleId() {
            return scaleId;
        }

        public void setScaleId(String scaleId) {
            this.scaleId = scaleId;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public ArrayList<String> getProfessionList() {
            return professionList;
        }

        public void setProfessionList(ArrayList<String> professionList) {
            this.professionList = professionList;
        }

        public String getNatureName() {
            return natureName;
        }

        public void setNatureName(String natureName) {
            this.natureName = natureName;
        }

        public String getScaleName() {
            return scaleName;
        }

        public void setScaleName(String scaleName) {
            this.scaleName = scaleName;
        }

        public String getPracticeTimeName() {
            return practiceTimeName;
        }

        public void setPracticeTimeName(String practiceTimeName) {
            this.practiceTimeName = practiceTimeName;
        }

        /**
         * displayTime is text, and no date parsing or formatting happens in this class.
         */
        public String getDisplayTime() {
            return displayTime;
        }

        public void setDisplayTime(String displayTime) {
            this.displayTime = displayTime;
        }
    }
}
