/*
 * Serializable holder that getPostDetail fills from the server's answer for one post. It holds the
 * industry and location ids beside their names, the company's and trainer's contacts, pay, dates,
 * street, duties and the proof image path. Every value keeps the server's form without checks, so
 * dates stay text and ids stay as given. Anything missing from the answer stays null.
 */
package com.velrania.user.module.reg.entity;

import java.io.Serializable;

/**
 * A post the student filled in (企业岗位): the company's contacts, the trainer, pay, dates, places,
 * duties and the proof image.
 */
public class PostDetailVO implements Serializable {

    // 岗位申请id
    private Long summaryPostId;
    // 行业id
    private String industryId;
    // 行业名称
    private String industryName;
    // 企业联系人
    private String linkman;
    // 企业电话
    private String enterpriseTel;
    // 企业邮箱
    private String enterpriseEmail;
    // 企业指导老师
    private String trainer;
    // 指导老师电话
    private String trainerTel;
    // 岗位待遇
    private Integer emolument;
    // 开始日期
    private String startDate;
    // 结束日期
    private String endDate;
    // 岗位地点id
    private String locationId;
    // 岗位地点
    private String locationName;
    // 企业地址
    private String street;
    // 岗位职责
    private String responsibilities;
    // 岗位证明图片
    private String imgPath;

    /**
     * A Long rather than a long, so a post without an id reads as null, and unboxing that into a
     * long throws NullPointerException.
     */
    public Long getSummaryPostId() {
        return summaryPostId;
    }

    public void setSummaryPostId(Long summaryPostId) {
        this.summaryPostId = summaryPostId;
    }

    /**
     * industryId and industryName are separate fields that nothing here keeps in step; setting one
     * leaves the other as it was.
     */
    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getEnterpriseTel() {
        return enterpriseTel;
    }

    public void setEnterpriseTel(String enterpriseTel) {
        this.enterpriseTel = enterpriseTel;
    }

    public String getEnterpriseEmail() {
        return enterpriseEmail;
    }

    public void setEnterpriseEmail(String enterpriseEmail) {
        this.enterpriseEmail = enterpriseEmail;
    }

    public String getTrainer() {
        return trainer;
    }

    public void setTrainer(String trainer) {
        this.trainer = trainer;
    }

    public String getTrainerTel() {
        return trainerTel;
    }

    public void setTrainerTel(String trainerTel) {
        this.trainerTel = trainerTel;
    }

    /**
     * emolument is an Integer, so a missing amount stays null. Assigning getEmolument() to an int
     * then throws NullPointerException.
     */
    public Integer getEmolument() {
        return emolument;
    }

    public void setEmolument(Integer emolument) {
        this.emolument = emolument;
    }

    /**
     * Both dates are plain strings, so no order between startDate and endDate is kept.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getResponsibilities() {
        return responsibilities;
    }

    public void setResponsibilities(String responsibilities) {
        this.responsibilities = responsibilities;
    }

    /**
     * imgPath is kept exactly as the answer gives it; nothing here loads or checks the image.
     */
    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
